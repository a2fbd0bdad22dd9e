/*
 * Generic adapter that pairs an item list and one row layout with a subclass's bindView. getView
 * gets a ViewHolder for the row, recycled or new, and passes it with the item to bindView. The
 * ViewHolder keeps the row view, its position and a cache of child views by id. Its chainable
 * setters look children up through that cache to set text, images, listeners, visibility and tags.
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
import android.widget.TextView;

import com.jalletec.wpn.customView.RoundImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public abstract class ImageAndTextAdapter<T>
    extends
    BaseAdapter
{

    /**
     * With this constructor mData stays null and getCount reports 0.
     */
    public ImageAndTextAdapter()
    {
    }

    public ImageAndTextAdapter(ArrayList<T> list, int layoutRes)
    {
        mData = list;
        mLayoutRes = layoutRes;
    }

    @Override
    public int getCount()
    {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // parent.getContext() supplies the inflater context, so the adapter needs no Context of
        // its own.
        ViewHolder holder = ViewHolder.bind(parent.getContext(), convertView,
            parent, mLayoutRes, position);
        bindView(holder, getItem(position));
        return holder.getItemView();
    }

    public abstract void bindView(ViewHolder holder, T obj);
    
    private ArrayList<T> mData;

    private int mLayoutRes;

    public static class ViewHolder
    {
        private View item;
        private int position;

        private Context context;
        private SparseArray<View> mViews;

        /**
         * Inflates against parent without attaching, so the layout's parameters are resolved from
         * parent. It then tags the row with this holder so bind can find it on reuse.
         */
        private ViewHolder(Context context, ViewGroup parent,
            int layoutRes)
        {
            mViews = new SparseArray<View>();
            this.context = context;
            View itemView = LayoutInflater.from(context).inflate(
                layoutRes, parent, false);
            itemView.setTag(this);
            this.item = itemView;
        }

        /**
         * For a recycled row, convertView's tag must be a ViewHolder made by this class, or the
         * cast fails. The cached child views stay valid because they belong to that same row.
         */
        public static ViewHolder bind(Context context, View convertView,
                ViewGroup parent, int layoutRes, int position)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                holder = new ViewHolder(context, parent, layoutRes);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
                holder.item = convertView;
            }
            // Position is updated on every bind, since a recycled holder may have served another
            // row.
            holder.position = position;
            return holder;
        }

        /**
         * Children are found once per id and then served from mViews. The cast to T is unchecked,
         * so a wrong type at the call site fails there with ClassCastException. An id not in the
         * row is cached as null and looked up again next time.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId)
        {
            View view = mViews.get(viewId);
            if (view == null)
            {
                view = item.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public View getItemView()
        {
            return item;
        }

        public int getItemPosition()
        {
            return position;
        }

        /** ------------------------------辅助方法--------------------------------------- */

        public ViewHolder setText(int viewId, CharSequence text)
        {
            View view = getView(viewId);
            if (view instanceof TextView)
            {
                ((TextView) view).setText(text);
            }
            return this;
        }

        public ViewHolder setImageResource(int viewId,
                String mHeadCacheFileFullName,
                int imageResId)
        {
            View view = getView(viewId);
            // When a path is given, the view must be a RoundImageView, and if the file is absent
            // nothing changes. Without a path, imageResId is applied as the image, or as the
            // background for other views.
            if (mHeadCacheFileFullName != null)
            {
                File file = new File(mHeadCacheFileFullName);
                if (file.exists())
                {
                    Bitmap bt = getLoacalBitmap(mHeadCacheFileFullName);
                    ((RoundImageView) view).setImageBitmap(bt);
                    ((RoundImageView) view).setType(1);
                }
            } else
            {
                if (view instanceof RoundImageView)
                {
                    ((RoundImageView) view).setImageResource(imageResId);
                    ((RoundImageView) view).setType(1);
                } else view.setBackgroundResource(
                    imageResId);
            }
            return this;
        }

        /**
         * Worked example: imageResId null and defaultResId D gives resID = D, while imageResId R
         * gives R.
         */
        public ViewHolder setImageResource(int viewId,
                Integer imageResId, int defaultResId)
        {
            View view = getView(viewId);
            int resID = 0;
            if (imageResId != null)
            {
                resID = imageResId;
            } else
            {
                resID = defaultResId;
            }

            if (view instanceof RoundImageView)
            {
                ((RoundImageView) view).setImageResource(
                    resID);
                ((RoundImageView) view).setType(1);
            } else view.setBackgroundResource(
                defaultResId);
            return this;
        }

        /**
         * 加载本地图片
         */
        public static Bitmap getLoacalBitmap(String url)
        {
            // try-with-resources closes the stream. A missing or unreadable file returns null, as
            // does data that BitmapFactory cannot decode.
            try (FileInputStream fis = new FileInputStream(url))
            {
                return BitmapFactory.decodeStream(fis); ///把流转化为Bitmap图片

            } catch (IOException e)
            {
                e.printStackTrace();
                return null;
            }
        }

        public ViewHolder setOnClickListener(int viewId,
                View.OnClickListener listener)
        {
            View view = getView(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public ViewHolder setVisibility(int viewId, int visibility)
        {
            View view = getView(viewId);
            view.setVisibility(visibility);
            return this;
        }

        public ViewHolder setTag(int viewId, Object obj)
        {
            View view = getView(viewId);
            view.setTag(obj);
            return this;
        }
    }
}
