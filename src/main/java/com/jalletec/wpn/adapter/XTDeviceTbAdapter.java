/*
 * Shows XTDeviceTb device trouble records, one per row: device code, user name, creation time,
 * type name, trouble name and description. Each call inflates a new device_details_item row and
 * leaves the record as the row's tag.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.xt_model.XTDeviceTb;
import com.jalletec.wpn.util.DateTool;

public class XTDeviceTbAdapter extends ArrayListAdapter<XTDeviceTb> {

	public XTDeviceTbAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		XTDeviceTb model = getItem(position);
		// convertView is ignored, so every call inflates a new row with a null root.
		View view = mContext.getLayoutInflater().inflate(R.layout.device_details_item, null);
		ViewHolder holder = new ViewHolder();
		holder.dev_code = (TextView) view.findViewById(R.id.dev_code);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		holder.type_name = (TextView) view.findViewById(R.id.type_name);
		holder.troub_name = (TextView) view.findViewById(R.id.troub_name);
		holder.detail = (TextView) view.findViewById(R.id.detail);
		view.setTag(holder);

		holder.dev_code.setText(model.getDeviceCode());
		holder.tv_name.setText(model.getUserName());
		// DateTool.getStringFromDate decides the shown format of the creation time.
		holder.tv_time.setText(DateTool.getStringFromDate(model.getCreateTime()));
		holder.type_name.setText(model.getTypeName());
		holder.troub_name.setText(model.getTroubleName());
		holder.detail.setText(model.getTroubleDesc());


		// Replaces the holder tag set above, so code reading the row's tag gets the XTDeviceTb.
		view.setTag(model);
		return view;
	}

	static class ViewHolder {
		TextView dev_code;
		TextView tv_name;
		TextView tv_time;
		TextView type_name;
		TextView troub_name;
		TextView detail;
	}
}
