/*
 * Caches a row's child views in a SparseArray kept as the row's own tag, so repeated get calls for
 * an id skip findViewById.
 */
package com.jalletec.wpn.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	 @SuppressWarnings("unchecked")
	 public static<T extends View> T get(View view, int id){
	       // The row's tag must be unset or already such an array; any other tag makes this cast
	       // throw ClassCastException.
	       SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
	       if(viewHolder==null){
	           viewHolder = new SparseArray<View>();
	           view.setTag(viewHolder);
	       }
	       View childView = viewHolder.get(id);
	       if(childView==null){
	    	   // 之前没有缓存过
	           childView = view.findViewById(id);
	           viewHolder.put(id, childView);
	       }
	       return (T)childView;
	   }
}
