/*
 * Same network loading, but the image is scaled to fit inside the view with its aspect ratio kept.
 */
package com.jalletec.wpn.customView;

import android.content.Context;

/**
 * 放大查看的网络图片：按比例缩放到整个视图中。
 */
public class MyImageView2 extends MyImageView {

    public MyImageView2(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
