/*
 * Shows each Jgxc record as a row with its id, roll code, and process name above start time. Each
 * call inflates a new row, and the row's tag ends up as the item itself.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.kaida_model.Jgxc;

public class JgxcAdapter  extends ArrayListAdapter<Jgxc> {

	View.OnClickListener clickListener;

	public JgxcAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Jgxc	item = getItem(position);
		LayoutInflater layoutInflater	=mContext.getLayoutInflater();
		convertView=layoutInflater.inflate(R.layout.jgxc_items_layout,null);
		ViewHolder holder=new ViewHolder();
		holder.tv_numb=(TextView) convertView.findViewById(R.id.tv_numb);
		holder.tv_barcode=(TextView) convertView.findViewById(R.id.tv_barcode);
		holder.tv_type=(TextView) convertView.findViewById(R.id.tv_type);
		holder.tv_press=(TextView) convertView.findViewById(R.id.tv_press);
		convertView.setTag(holder);
		holder.tv_numb.setText(item.getId());
		holder.tv_barcode.setText(item.getRollCode());

		// Joins process name and start time with a newline so they fill two lines of one view.
		holder.tv_press.setText(item.getProcessName()+"\n"+item.getStartTime());
		// Overwrites the holder tag, so readers of the row tag get the Jgxc item.
		convertView.setTag(item);

		return convertView;
	}

	public void setOnClickListener(View.OnClickListener click){
		this.clickListener=click;
	}

	static class ViewHolder{
		public TextView tv_numb;
		public TextView tv_barcode;
		public TextView tv_type;
		public TextView tv_press;
	}
}
