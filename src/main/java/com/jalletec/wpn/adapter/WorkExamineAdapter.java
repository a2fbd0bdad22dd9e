/*
 * Shows ReportSumLog audit entries, one per row: reporting worker, creation time and the audit
 * status name that AuditStatus.getName gives for the check result. Each call inflates a new
 * work_examine_item row and leaves the log as the row's tag.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.hb_model.ReportSumLog;
import com.jalletec.wpn.util.AuditStatus;
import com.jalletec.wpn.util.DateTool;

public class WorkExamineAdapter extends ArrayListAdapter<ReportSumLog> {

	public WorkExamineAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportSumLog model = getItem(position);
		// convertView is ignored, so every call builds a new row with a null root.
		View view = mContext.getLayoutInflater().inflate(R.layout.work_examine_item, null);
		ViewHolder holder = new ViewHolder();
		holder.work_name = (TextView) view.findViewById(R.id.work_name);
		holder.tv_timer = (TextView) view.findViewById(R.id.tv_timer);
		holder.tv_class = (TextView) view.findViewById(R.id.tv_class);
		holder.task_status = (TextView) view.findViewById(R.id.task_status);
		view.setTag(holder);

		holder.work_name.setText(model.getReportWorker());		// 上报人
		holder.tv_timer.setText(DateTool.getStringFromDate(model.getCreatedTime()));// 时间
		// The stored check result is turned into display text by AuditStatus, so its mapping
		// decides what each status reads as.
		holder.task_status.setText(AuditStatus.getName(model.getCheckResult()));		// 审核标志

		// Replaces the holder tag set above, so code reading the row's tag gets the ReportSumLog.
		view.setTag(model);
		return view;
	}

	static class ViewHolder {
		public TextView work_name;
		public TextView tv_timer;
		public TextView tv_class;
		public TextView task_status;
	}
}
