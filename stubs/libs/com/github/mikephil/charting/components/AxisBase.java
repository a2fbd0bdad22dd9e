// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Not a
// renderer: chart views that take and keep the data, axes, legend and formatters they are given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private int textColor;
    private float textSize;
    private int axisLineColor;
    private float granularity = 1f;
    private int labelCount = 6;
    private Float axisMinimum;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }
}
