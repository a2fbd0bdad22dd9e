// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Not a
// renderer: chart views that take and keep the data, axes, legend and formatters they are given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
