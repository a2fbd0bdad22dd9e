// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Not a
// renderer: chart views that take and keep the data, axes, legend and formatters they are given.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; the stand-in draws nothing, so it holds nothing. */
public class ViewPortHandler {
}
