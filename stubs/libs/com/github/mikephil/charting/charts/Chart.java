// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Not a
// renderer: chart views that take and keep the data, axes, legend and formatters they are given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private int animationMillisX;
    private int animationMillisY;

    public Chart(Context context) {
        super(context);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The easing is not modelled; only the duration is kept. */
    public void animateX(int durationMillis, Object easing) {
        animationMillisX = durationMillis;
    }

    public void animateY(int durationMillis, Object easing) {
        animationMillisY = durationMillis;
    }
}
