/*
 * Backs a RecyclerView grid of picked images. The adapter keeps its own copy of the list, appends
 * an add cell while fewer than maxImgCount images are held, and reports every tap through one
 * listener with either the image index or IMAGE_ITEM_ADD. Images are drawn by the loader set on
 * the ImagePicker singleton.
 */
package com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalletec.wpn.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格。未选满 maxImgCount 张时最后一格是添加按钮，点击时回调位置 -1；点击图片回调它的位置。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {

    public static final int IMAGE_ITEM_ADD = -1;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private final int maxImgCount;
    private List<ImageItem> images;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Activity activity, List<ImageItem> images, int maxImgCount) {
        this.activity = activity;
        this.maxImgCount = maxImgCount;
        // Copies the list, so later changes to the caller's list reach the adapter only through
        // setImages.
        this.images = new ArrayList<>(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns a copy; changing it does not alter the grid.
        return new ArrayList<>(images);
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, 3 images give 4 cells, the last being the add cell, while 9 images
        // give 9 cells and no add cell.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        final int clickPosition;
        // Only the cell right after the last image can be the add cell, since getItemCount adds at
        // most one extra.
        if (position == images.size()) {
            holder.image.setImageResource(R.drawable.selector_image_add);
            clickPosition = IMAGE_ITEM_ADD;
        } else {
            // Width and height 0 let the loader size the image from the view.
            ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(position).path, holder.image, 0, 0);
            clickPosition = position;
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set; the listener is read at click time,
                // so one set after binding still applies.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}
