// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Not a
// renderer: chart views that take and keep the data, axes, legend and formatters they are given.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private final String label;
    private float valueTextSize;
    private int valueTextColor;
    private boolean drawIcons = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }
}
