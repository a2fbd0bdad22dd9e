/*
 * Shows ReportSumLog entries as work log rows with money, reporting worker and creation time. Each
 * call inflates a new work_log_item row without reusing convertView, and leaves the log as the
 * row's tag.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.hb_model.ReportSumLog;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.DateTool;

public class WorkLogAdapter extends ArrayListAdapter<ReportSumLog> {

	public WorkLogAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportSumLog model = getItem(position);
		View view;
		view = mContext.getLayoutInflater().inflate(R.layout.work_log_item, null);
		ViewHolder holder = new ViewHolder();
		holder.class_name = (TextView) view.findViewById(R.id.class_name);
		holder.cut_loss_m = (TextView) view.findViewById(R.id.cut_loss_m);
		holder.work_user = (TextView) view.findViewById(R.id.work_user);
		holder.tv_timer = (TextView) view.findViewById(R.id.tv_timer);
		holder.total_m = (TextView) view.findViewById(R.id.total_loss_m);
		view.setTag(holder);

		// Both money fields take getTotalMoney through CommonUtil.getDouble, so they always show
		// the same text.
		holder.cut_loss_m.setText(CommonUtil.getDouble(model.getTotalMoney()));		// 用总金额代替
		holder.work_user.setText(model.getReportWorker());  	// 上报人
		// DateTool.getStringFromDate decides how the creation time reads.
		holder.tv_timer.setText(DateTool.getStringFromDate(model.getCreatedTime()));	// 时间
		holder.total_m.setText(CommonUtil.getDouble(model.getTotalMoney()));	// 金额

		// Replaces the holder tag set above, so code reading the row's tag gets the ReportSumLog.
		view.setTag(model);
		return view;
	}

	static class ViewHolder {
		public TextView class_name;
		public TextView work_user;
		public TextView tv_timer;
		public TextView cut_loss_m;
		public TextView total_m;
	}
}
