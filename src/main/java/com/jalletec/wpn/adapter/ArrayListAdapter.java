/*
 * Base list adapter that keeps an ArrayList of items and an Activity, and answers count, item and
 * id queries from that list. Subclasses build the row views. Each setList call swaps in the new
 * list and refreshes any attached views.
 */
package com.jalletec.wpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
	protected ArrayList<T> mList;
	protected Activity mContext;
	protected int dipWidth;
	protected int dipHeight;
	protected ListView mListView;

	public ArrayListAdapter(Activity context){
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn before setList is called.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list need another
	 * notifyDataSetChanged.
	 */
	public void setList(ArrayList<T> list) {
		mList = list;
		notifyDataSetChanged();
	}
	
	public ArrayList<T> getList() {
		return mList;
	}

	public void setList(T[] object) {// 将数组转换为列表
		// Copies the array into a new list sized to its length, then goes through setList so views
		// refresh.
		ArrayList<T> list = new ArrayList<T>(object.length);
		for (T val : object) {
			list.add(val);
		}
		setList(list);
	}

	public ListView getListView() {
		return mListView;
	}

	public void setListView(ListView mListView) {
		this.mListView = mListView;
	}

	@Override
	public abstract View getView(int pos, View convertView, ViewGroup parent);
}
