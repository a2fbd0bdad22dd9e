/*
 * Shows one GoodsBill per row with its goods name, work order ID and goods ID. Each call inflates
 * a new out_stock_item row, and the GoodsBill is left as the row's tag.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.hb_model.GoodsBill;

public class OutStockItemAdapter extends ArrayListAdapter<GoodsBill>{

	View.OnClickListener clickListener;
	public OutStockItemAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsBill model = getItem(position);
		// convertView is ignored, so every call builds a new row; with a null root the row's own
		// layout params are not resolved against the parent.
		View view = mContext.getLayoutInflater().inflate(R.layout.out_stock_item, null);
		ViewHolder holder = new ViewHolder();
		holder.edt_num = (EditText)view.findViewById(R.id.edt_num);

		holder.proName = (TextView)view.findViewById(R.id.proName);
		holder.proID = (TextView)view.findViewById(R.id.proID);
		holder.workID = (TextView)view.findViewById(R.id.workID);
		view.setTag(holder);

		holder.proName.setText(model.getGoodsName());
		// Concatenating with an empty string makes the argument a String whatever the getter
		// returns, so setText never treats it as a resource id.
		holder.workID.setText(model.getWorkOrderID()+"");
		holder.proID.setText(model.getGoodsID()+"");

		// This replaces the holder tag set above, so code reading the row's tag gets the
		// GoodsBill.
		view.setTag(model);
		return view;
	}
	public void setOnClickListener(View.OnClickListener l) {
		clickListener = l;
	}

	static class ViewHolder {
		EditText edt_num;
		TextView proName,proID,workID;
	}

}
