/*
 * Fills one audit-detail row per ReportStatistics item. Each call inflates a new row and copies
 * the record's id, work order, process, price, total and description into its text views. The
 * chonseTy value picks which price to show and which mode label to use.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.hb_model.ReportStatistics;
import com.jalletec.wpn.util.CommonUtil;

public class AuditDetailsAdapter extends ArrayListAdapter<ReportStatistics> {


	public AuditDetailsAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ReportStatistics	item = getItem(position);
		LayoutInflater layoutInflater	=mContext.getLayoutInflater();
		// A new row is inflated on every call, so convertView is not reused and the holder is
		// built afresh each time.
		convertView=layoutInflater.inflate(R.layout.audit_details_item,null);
		ViewHolder holder=new ViewHolder();
		holder.textView1=(TextView) convertView.findViewById(R.id.textView1);
		holder.task_roll_id=(TextView) convertView.findViewById(R.id.task_roll_id);
		holder.tv_barcode=(TextView) convertView.findViewById(R.id.tv_barcode);
		holder.tv_proces=(TextView) convertView.findViewById(R.id.tv_proces);
		holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
		holder.tv_per=(TextView) convertView.findViewById(R.id.tv_per);
		holder.chonseTy=(TextView) convertView.findViewById(R.id.chonseTy);
		holder.totall_money=(TextView) convertView.findViewById(R.id.totall_money);
		holder.tv_desic=(TextView) convertView.findViewById(R.id.tv_desic);
		holder.tv3=(TextView) convertView.findViewById(R.id.tv3);
		convertView.setTag(holder);
		// Concatenating with an empty string makes a String, so setText shows the value as text.
		holder.task_roll_id.setText(item.getDatabaseID()+"");
		holder.textView1.setText("工单编号:");
		holder.tv_barcode.setText(item.getWorkOrder());

		// chonseTy 0 shows the hour price with label 计时, and 1 shows the piece price with 计件. Any
		// other value leaves price and label at their layout defaults, and null shows only 未完工.
		if (item.getChonseTy()!=null){
			holder.chonseTy.setText(item.getChonseTy().toString());
			if (item.getChonseTy()==0){
				holder.tv_price.setText(CommonUtil.getDouble(item.getHourPrice()));
				holder.tv3.setText("计时");
			}else if (item.getChonseTy()==1){
				holder.tv_price.setText(CommonUtil.getDouble(item.getPiecePrice()));
				holder.tv3.setText("计件");
			}
		}else {
			holder.tv3.setText("未完工");
		}
		holder.tv_proces.setText(item.getProcessName());
		holder.totall_money.setText(CommonUtil.getDouble(item.getTotalMoney()));
		holder.tv_desic.setText(item.getDesic());

		// Replaces the holder tag set above, so code that reads this row's tag gets the
		// ReportStatistics item.
		convertView.setTag(item);
		return convertView;
	}

	static class ViewHolder{
        public TextView  textView1;
        public TextView task_roll_id;
		public TextView  tv_barcode;
		public TextView  tv_proces;
		public TextView  tv_price;
		public TextView  tv_per;
		public TextView  chonseTy;
		public TextView  totall_money;
		public TextView  tv_desic;
		public TextView tv3;
	}
}
