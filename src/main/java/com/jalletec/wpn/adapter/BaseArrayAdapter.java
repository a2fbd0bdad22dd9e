/*
 * ArrayAdapter whose rows are the given layout inflated into a new LinearLayout wrapper, with
 * recycled rows returned unchanged. ArrayAdapter keeps the item data, but none of it is bound to
 * the views here.
 */
package com.jalletec.wpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.List;

public class BaseArrayAdapter extends ArrayAdapter {

	private int resource;
	private List<? extends Object> objects;

	public BaseArrayAdapter(Context context, int _resource,
			List<? extends Object> objects) {
		super(context, _resource, objects);
		this.resource = _resource;
		this.objects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view;
		if (convertView == null) {
			view = new LinearLayout(getContext());
			LayoutInflater localInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			localInflater.inflate(resource, view, true);

		} else {
			// Recycled views must be the LinearLayout wrappers made above, or this cast fails.
			view = (LinearLayout) convertView;
		}
		return view;
	}
}
