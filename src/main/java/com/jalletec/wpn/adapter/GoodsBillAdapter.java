/*
 * Multi-select list of GoodsBill names where tapping a row toggles it between selected and
 * unselected. Each choice is recorded by position in map and by item in zList, and the tv_select
 * marker is shown or hidden to match.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.model.hb_model.GoodsBill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodsBillAdapter extends ArrayListAdapter<GoodsBill> {
	/**
	 * Keys are row positions (boxed Integers) and values are goods names; a key's presence marks
	 * that row as selected.
	 */
	public Map map = new HashMap();
	/**
	 * Selected items in tap order, returned by getProList.
	 */
	ArrayList<GoodsBill> zList = new ArrayList<>();

	public GoodsBillAdapter(Activity context) {
		super(context);
	}

	public ArrayList<GoodsBill> getProList() {
		return zList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GoodsBill item = getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.common_data_items_view, null);
			viewHolder = new ViewHolder();

			viewHolder.tv_message=(TextView) convertView.findViewById(R.id.tv_message);
			viewHolder.tvDesc=(TextView) convertView.findViewById(R.id.tv_desc);
			viewHolder.tv_select=(TextView) convertView.findViewById(R.id.tv_select);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may still carry another row's marker, so the marker is hidden first and
		// shown again only if this position is selected.
		viewHolder.tvDesc.setVisibility(View.GONE);
		viewHolder.tv_message.setText(item.getGoodsName());
		viewHolder.tv_select.setVisibility(View.GONE);
		if (map.containsKey(position)) {
			viewHolder.tv_select.setVisibility(View.VISIBLE);
		}
		// Example: the first tap on row 2 adds its item and key 2, and a second tap removes both.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (map.containsKey(position)) {
					zList.remove(item);
					map.remove(position);
					viewHolder.tv_select.setVisibility(View.GONE);
				} else {
					zList.add(item);
					map.put(position, item.getGoodsName());
					viewHolder.tv_select.setVisibility(View.VISIBLE);
				}
			}
		});
		return convertView;
	}


	static class ViewHolder{
		public TextView tv_message;
		public TextView tvDesc;
		public TextView tv_select;
	}
}
