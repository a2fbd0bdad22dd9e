/*
 * Shows each Jgxc as a row with its id, roll code and process name. Each call inflates a new
 * rhcl_items_layout row and leaves the Jgxc as the row's tag; setOnClickListener only stores the
 * listener in clickListener.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.kaida_model.Jgxc;

public class RhclAdapter extends ArrayListAdapter<Jgxc> {

	View.OnClickListener clickListener;
	public RhclAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Jgxc model = getItem(position);
		// convertView is ignored, so each call inflates a new row with a null root.
		View view = mContext.getLayoutInflater().inflate(R.layout.rhcl_items_layout, null);
		ViewHolder holder = new ViewHolder();
		holder.tv_numb = (TextView)view.findViewById(R.id.tv_numb);
		holder.tv_barcode = (TextView)view.findViewById(R.id.tv_barcode);
		holder.tv_type = (TextView)view.findViewById(R.id.tv_type);
		holder.tv_press = (TextView)view.findViewById(R.id.tv_press);
		view.setTag(holder);

		holder.tv_numb.setText(model.getId());
		holder.tv_barcode.setText(model.getRollCode());
		holder.tv_press.setText(model.getProcessName());
		// Replaces the holder tag set above, so code reading the row's tag gets the Jgxc.
		view.setTag(model);
		return view;
	}
	public void setOnClickListener(View.OnClickListener l) {
		clickListener = l;
	}
	static class ViewHolder {
		public TextView tv_numb;
		public TextView tv_barcode;
		public TextView tv_type;
		public TextView tv_press;
	}
}
