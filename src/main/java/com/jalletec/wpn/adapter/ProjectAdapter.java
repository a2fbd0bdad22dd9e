/*
 * Shows each QcP by name in common_data_items_view rows, reusing recycled rows through the holder
 * tag and hiding the description line.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.kaida_model.QcP;

public class ProjectAdapter extends ArrayListAdapter<QcP> {

	public ProjectAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QcP model = getItem(position);
		ViewHolder holder;
		// A new row is inflated and tagged with its holder; a recycled row gives its holder back
		// from the tag.
		if(convertView == null){
			convertView = mContext.getLayoutInflater().inflate(R.layout.common_data_items_view, null);
			holder = new ViewHolder();
			holder.tv_message = (TextView)convertView.findViewById(R.id.tv_message);
			holder.tvDesc = (TextView)convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Hidden on every bind, so no row shows a description.
		holder.tvDesc.setVisibility(View.GONE);
		holder.tv_message.setText(model.getName());
		return convertView;
	}

	static class ViewHolder {
		public TextView tv_message;
		public TextView tvDesc;
	}
}
