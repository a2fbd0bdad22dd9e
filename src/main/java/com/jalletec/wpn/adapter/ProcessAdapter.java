/*
 * Lists MProcess entries as rows the user can toggle, and tracks which are picked. Tapping a row
 * adds or removes its position in map with the process name as value; each rebind shows the select
 * marker according to that map; getProcess joins the picked names into one string.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.kaida_model.MProcess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProcessAdapter extends ArrayListAdapter<MProcess> {
	/**
	 * Keys are autoboxed Integer positions and values are process names, so a pick belongs to a
	 * position, not to an item, and survives changes to the data.
	 */
	public Map map = new HashMap();
	public ProcessAdapter(Activity context) {
		super(context);
	}

	/**
	 * Each value is followed by ";": with names A and B picked the result is "A;B;" or "B;A;",
	 * since HashMap order is unspecified; an empty map gives "".
	 */
	public String getProcess() {
		Set set = map.entrySet();
		Iterator it = set.iterator();
		StringBuilder sb = new StringBuilder();
		while(it.hasNext()){
			Map.Entry me = (Map.Entry)it.next();
			Object key = me.getKey();  //获得key
			Object value = me.getValue();  //获得value
			sb.append(value);
			sb.append(";");
		}
		return sb.toString();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MProcess model = getItem(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = mContext.getLayoutInflater().inflate(R.layout.common_data_items_view, null);
			holder = new ViewHolder();
			holder.tv_message = (TextView)convertView.findViewById(R.id.tv_message);
			holder.tvDesc = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.tv_select = (TextView)convertView.findViewById(R.id.tv_select);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Hidden first because a recycled row may still show the marker of the row it displayed
		// before.
		holder.tv_select.setVisibility(View.GONE);
		holder.tv_message.setText(model.getName());
		holder.tvDesc.setText(model.getMemo());
		if(map.containsKey(position)){
			holder.tv_select.setVisibility(View.VISIBLE);
		}
		final ViewHolder viewHolder = holder;
		// Set again on every bind so the listener refers to this row's position and model, not
		// those the recycled view held earlier.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(map.containsKey(position)){
					map.remove(position);
					viewHolder.tv_select.setVisibility(View.GONE);
				}else{
					map.put(position,model.getName());
					viewHolder.tv_select.setVisibility(View.VISIBLE);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		public TextView tv_message;
		public TextView tvDesc;
		public TextView tv_select;
	}
}
