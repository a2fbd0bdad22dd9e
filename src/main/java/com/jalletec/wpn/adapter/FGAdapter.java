/*
 * Shows each Fg record as a row with its roll code, barcode and a scan button. The button carries
 * the item as its tag and calls the listener given to setOnClickListener, so that listener can
 * read which record was pressed.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.kaida_model.Fg;

public class FGAdapter extends ArrayListAdapter<Fg> {

	View.OnClickListener clickListener;

	public FGAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Fg	item = getItem(position);
		LayoutInflater layoutInflater	=mContext.getLayoutInflater();
		convertView=layoutInflater.inflate(R.layout.fg_items_layout,null);
		ViewHolder holder=new ViewHolder();
		holder.tv_rollcode= (TextView) convertView.findViewById(R.id.tv_rollcode);
		holder.tv_barcode=(TextView) convertView.findViewById(R.id.tv_barcode);
		holder.btn_scanbutton=(Button) convertView.findViewById(R.id.btn_scanbutton);
		convertView.setTag(holder);
		holder.tv_rollcode.setText(item.getRollcode());
		holder.tv_barcode.setText(item.getBarcode());
		holder.btn_scanbutton.setTag(item);
		// The listener is read when the row is built, so setOnClickListener must be called before
		// rows are drawn; rows built earlier keep the listener they had then.
		holder.btn_scanbutton.setOnClickListener(clickListener);
		convertView.setTag(item);

		return convertView;
	}

	public void setOnClickListener(View.OnClickListener click){
		this.clickListener=click;
	}

	static class ViewHolder{
		public TextView tv_rollcode;
		public TextView tv_barcode;
		public Button btn_scanbutton;
	}
}
