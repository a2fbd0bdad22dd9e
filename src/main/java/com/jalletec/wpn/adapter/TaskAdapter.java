/*
 * Shows ReportStatistics task records, one per row: database ID, work order, process name,
 * formatted start time and a button label. Each call inflates a new task_list_item row without
 * reusing convertView, and leaves the record as the row's tag.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.hb_model.ReportStatistics;
import com.jalletec.wpn.util.DateTool;

public class TaskAdapter extends ArrayListAdapter<ReportStatistics> {

	public TaskAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportStatistics model = getItem(position);
		View view = mContext.getLayoutInflater().inflate(R.layout.task_list_item, null);
		ViewHolder holder = new ViewHolder();
		holder.task_id = (TextView) view.findViewById(R.id.task_id); 		// 任务id
		holder.tv_barcode = (TextView) view.findViewById(R.id.tv_barcode);	// 条码
		holder.tv_press = (TextView) view.findViewById(R.id.tv_press);		// 工序
		holder.tv_data = (TextView) view.findViewById(R.id.tv_data);  		// 时间
		holder.btn_type = (TextView) view.findViewById(R.id.btn_type);		// 按钮
		holder.ll_back = (LinearLayout)view.findViewById(R.id.ll_background);//背景
		holder.tv_position = (TextView)view.findViewById(R.id.tv_position);
		view.setTag(holder);

		// Concatenating with "" gives setText a String, so the ID is never read as a resource id.
		holder.task_id.setText(model.getDatabaseID()+""); 		// id
		holder.tv_barcode.setText(model.getWorkOrder());		// 条形码
		holder.tv_press.setText(model.getProcessName());  		// 工序
		// DateTool.getStringFromDate decides the shown date format.
		holder.tv_data.setText(DateTool.getStringFromDate(model.getStartTime()));//时间

		// The label is the same for every row, whatever the record holds.
		holder.btn_type.setText("完工");		// 按钮文本为完工

		// Replaces the holder tag set above, so code reading the row's tag gets the
		// ReportStatistics.
		view.setTag(model);
		return view;
	}

	static class ViewHolder {
		public TextView task_id;
		public TextView tv_barcode;
		public TextView tv_press;
		public TextView tv_data;
		public TextView tv_position;
		public TextView btn_type;
		public LinearLayout ll_back;
	}
}
