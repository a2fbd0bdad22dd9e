/*
 * Adapts a list of items to rows built from one layout resource, leaving each subclass to fill a
 * row in bindView. getView asks the nested ViewHolder either to inflate a new row or to recover
 * the holder stored as the recycled row's tag, records the row position, then passes the holder
 * and item to bindView. The holder caches child lookups per row and offers chainable setters, so a
 * bindView body can call setText, setImageResource and the others in one sequence.
 */
package com.jalletec.wpn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public abstract class MainViewAdapter2<T> extends BaseAdapter {
	
	private ArrayList<T> mData;
	private int mLayoutRes;
	/**
	 * Leaves mData null and mLayoutRes 0; getCount then reports 0 rows, so the list never asks for
	 * a view to bind.
	 */
	public MainViewAdapter2() {}
	/**
	 * The list is kept by reference, not copied, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public MainViewAdapter2(ArrayList <T> data,int layoutRes) {
		mData = data;
		mLayoutRes = layoutRes;
	}
	
	@Override
	public int getCount() {
		return null != mData ? mData.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reading the holder back from convertView's tag works because every row this adapter
		// hands out was created and tagged in the ViewHolder constructor.
		ViewHolder holder = ViewHolder.bind(parent.getContext(), convertView, parent, mLayoutRes, position);
		bindView(holder, getItem(position));
		return holder.getItemView();
	}

	public abstract void bindView(ViewHolder holder, T obj);

	public static class ViewHolder {
		private SparseArray<View> mViews = new SparseArray<View>();
		private View item;
		private int position;
		private Context context;
		/**
		 * Only bind calls this. The row is inflated against parent for its layout params but not
		 * attached, since the list adds it itself; the tag links the row back to this holder.
		 */
		private ViewHolder (Context con,ViewGroup parent, int layoutRes) {
			context = con;
			View convertView = LayoutInflater.from(con).inflate(layoutRes, parent, false);
			convertView.setTag(this);
			item = convertView;
		}

		public static ViewHolder bind(Context con, View convertView, ViewGroup parent, int layoutRes, int position) {
			ViewHolder holder;
			if(null == convertView) {
				holder = new ViewHolder(con, parent, layoutRes);
			} else {
				holder = (ViewHolder) convertView.getTag();
				holder.item = convertView;
			}
			// Set on every bind because a recycled holder still carries the position of the row it
			// showed before.
			holder.position = position;
			return holder;
		}

		/**
		 * The first call for an id runs findViewById and caches the result, and later calls reuse
		 * it; the cast is unchecked, so asking for the wrong type fails with ClassCastException
		 * where the caller assigns it.
		 */
		public <T extends View> T getView(int viewId) {
			View view = mViews.get(viewId);
			if (null == view) {
				view = item.findViewById(viewId);
				mViews.put(viewId, view);
			}
			return (T) view;
		}

		public View getItemView() {
			return item;
		}

		public int getItemPosition() {
			return position;
		}

		public ViewHolder setText(int id, CharSequence text) {
			View view = getView(id);
			// A view that is not a TextView is skipped without error.
			if (view instanceof TextView) {
				((TextView) view).setText(text);
			}
			return this;
		}

		public ViewHolder setImageResource(int id,String path) {
			View view = getView(id);
			// The file is read on the calling thread, which during getView is the UI thread; if
			// loading fails the bitmap is null and the image is cleared.
			Bitmap bm = getLoacalBitmap(path);
			((ImageView)view).setImageBitmap(bm);
			return this;
		}
		/**
		 * 加载本地图片
		 */
		public static Bitmap getLoacalBitmap(String url) {
			// Try-with-resources closes the stream; a missing file throws FileNotFoundException,
			// an IOException, so it also yields null, as does data decodeStream cannot decode.
			try (FileInputStream fis = new FileInputStream(url)) {
				return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片         

			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		public ViewHolder setOnClickListener (int id, View.OnClickListener listener) {
			View view = getView(id);
			view.setOnClickListener(listener);
			return this;
		}

		public ViewHolder setVisibility (int id, int visibility) {
			View view = getView(id);
			view.setVisibility(visibility);
			return this;
		}

		public ViewHolder setTag(int id, Object tag) {
			View view = getView(id);
			view.setTag(tag);
			return this;
		}

	}
}
