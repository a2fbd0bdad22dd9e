/*
 * Wraps an MPAndroidChart LineChart that draws one series of floats as a single line, with x
 * labels taken from a parallel list of titles. The constructor stores both lists, puts the value
 * list into a one-entry map and calls initView. initView creates the chart, styles it in
 * initBarChart and fills it in setBarChartData. Callers place the chart through getView. After
 * changing the value list in place, they call notifyDataSetChanged to rebuild the data sets from
 * its current contents.
 */
package com.jalletec.wpn.customView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseLineChart {
    private List<Float> datas;
    private List<String> titles;
    Context context;
    LineChart mChart;
    View view;
    Map<String,List<Float>> datasMap;
    public BaseLineChart(Context context, List<String> titles, List<Float> datas){
        this.context = context;
        this.datas = datas;
        this.titles = titles;
        // The map holds this same list object, not a copy, so the caller's later edits to it show
        // up on the next rebuild. The empty key becomes the set's label, which is not shown
        // because the legend is disabled.
        this.datasMap = java.util.Collections.singletonMap("", datas);    //一条折线
        initView();
    }
    public void initView(){
        mChart = new LineChart(context);

        initBarChart(mChart);
        setBarChartData(titles.size(),mChart);
    }
    public void notifyDataSetChanged(){
        setBarChartData(titles.size(),mChart);
    }
    public View getView(){
        return mChart;
    }
    private void initBarChart(LineChart mChart){
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);
        //设置动画效果
        mChart.animateY(1000, null);
        mChart.animateX(1000, null);
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        // Both y axes start at zero and are hidden; this fits the plotted values, which
        // setBarChartData makes non-negative.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);


        //获取X轴
        XAxis xAxis = mChart.getXAxis();
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制X轴上的网格线
        xAxis.setDrawGridLines(false);
        //设置X轴上文字的颜色
        xAxis.setTextColor(0xff74828f);
        //设置x轴上文字的尺寸
        xAxis.setTextSize(6);
        //x轴颜色
        xAxis.setAxisLineColor(0xffe0e0e0);
        //设置X轴显示的粒度，可以用此解决Label重复的现象
        xAxis.setGranularity(1f);
        //设置X轴上绘制的值的个数 不一定是实际个数
        xAxis.setLabelCount(7);
        // X values are point indices 0, 1, 2 and so on, so a label at 2.0 reads titles.get(2).
        // Titles therefore needs an entry for every index the axis labels.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return titles.get((int) value);
            }
        });
    }
    private void setBarChartData(int count, LineChart barChart){
        ArrayList<ILineDataSet> sets = new ArrayList<>();

        for (Map.Entry<String, List<Float>> entry : datasMap.entrySet()) {
            List<Float> entryValues = entry.getValue();
            ArrayList<Entry> values = new ArrayList<>();
            for (int i=0;i<entryValues.size();i++) {
                float val = entryValues.get(i);
                // Each point sits at x = its list index and plots the absolute value, so -3.5 is
                // drawn at height 3.5. BarEntry is an Entry subclass, so it fits the line set.
                values.add(new BarEntry(i, Math.abs(val)));
            }
            LineDataSet set = new LineDataSet(values, entry.getKey());
            set.setDrawIcons(false);
            set.setValueTextSize(12f);
            set.setValueTextColor(0xff74828f);

            sets.add(set);
        }

        LineData data = new LineData(sets);
        // Point labels come from the original list rather than the plotted y, so the point drawn
        // at 3.5 for -3.5 is labelled "-3.5".
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int index = (int) entry.getX();
                return String.valueOf(datas.get(index));
            }
        });
        barChart.setData(data);
    }
}
