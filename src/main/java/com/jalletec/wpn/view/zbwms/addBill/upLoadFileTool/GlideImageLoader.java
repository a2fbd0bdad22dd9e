/*
 * Bridges the image picker's loader interface to Glide, loading a local file cropped to fill the
 * ImageView.
 */
package com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器的图片加载器：用 Glide 显示本地图片，宽高大于 0 时按该尺寸加载。
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        DrawableRequestBuilder<File> request = Glide.with(activity).load(new File(path)).centerCrop();
        // A zero or negative size, as ImagePickerAdapter passes with 0, 0, leaves Glide to size
        // the image from the view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
