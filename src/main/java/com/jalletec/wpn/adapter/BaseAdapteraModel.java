/*
 * Generic adapter over a raw List that only supplies row views inflated from one layout resource,
 * reusing a recycled view when given one. It binds no item data, and getItem returns the raw
 * element.
 */
package com.jalletec.wpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BaseAdapteraModel<T> extends BaseAdapter {

	private Context mContext;
	private int resource;
	List list;
	public int selectIndex = 0;

	public BaseAdapteraModel(Context context, int _resource,
			List<? extends Object> objects) {
		this.mContext = context;
		this.list = objects;
		this.resource = _resource;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		// Inflating with a null root means the layout's root layout parameters are not applied
		// here.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(resource, null);
		} else {
			view = convertView;
		}
		return view;
	}
}
