/*
 * Draws the image through a clip path rebuilt on every onDraw: a centered circle when type is
 * TYPE_CIRCLE, otherwise a rounded rectangle covering the whole view.
 */
package com.jalletec.wpn.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形或圆角的图片：type 1 为圆形，其它为圆角矩形。
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 1;
    private static final float CORNER_RADIUS_DP = 10f;

    /**
     * New views are circles until setType is called.
     */
    private int type = TYPE_CIRCLE;
    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // Radius is half the shorter side, so on a 200x100 view the circle has radius 50 and
            // fits the height.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // 10 dp converted to pixels; at density 2.0 this is 20 px.
            float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // save and restore keep the clip limited to this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
