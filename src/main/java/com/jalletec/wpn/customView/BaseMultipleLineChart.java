/*
 * Builds an MPAndroidChart LineChart with one line per map entry, where each entry maps a label to
 * a float list and all lines share one title list for x labels. The constructor stores the map and
 * titles, then calls initView, which creates the chart, styles it through initBarChart and loads
 * it through setBarChartData. notifyDataSetChanged repeats only the data step, so changes to the
 * map's lists appear once it is called.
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseMultipleLineChart {
    private List<String> titles;
    Context context;
    LineChart mChart;
    View view;
    Map<String,List<Float>> datasMap;
    public BaseMultipleLineChart(Context context, List<String> titles, Map<String,List<Float>> datasMap){
        this.context = context;
        this.datasMap = datasMap;
        this.titles = titles;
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
        // The y axes start at zero and stay hidden; setBarChartData makes every plotted value
        // non-negative, so no point falls below this floor.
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
        // Point x values are list indices, so value 3.0 shows titles.get(3). The title list needs
        // an entry for every labelled index, up to the last index of the longest line.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return titles.get((int) value);
            }
        });
    }
    private void setBarChartData(int count, LineChart barChart){
        ArrayList<ILineDataSet> sets = new ArrayList<>();

        // One LineDataSet is made per map entry, in the map's iteration order. Lines of different
        // lengths share the same index-based x positions.
        for (Map.Entry<String, List<Float>> entry : datasMap.entrySet()) {
            List<Float> entryValues = entry.getValue();
            ArrayList<Entry> values = new ArrayList<>();
            for (int i=0;i<entryValues.size();i++) {
                float val = entryValues.get(i);
                // Values are plotted as absolute, so -2 and 2 draw at the same height. No value
                // formatter is set here, so the point labels show the plotted, absolute number.
                values.add(new BarEntry(i, Math.abs(val)));
            }
            LineDataSet set = new LineDataSet(values, entry.getKey());
            set.setDrawIcons(false);
            set.setValueTextSize(12f);
            set.setValueTextColor(0xff74828f);

            sets.add(set);
        }

        LineData data = new LineData(sets);

        barChart.setData(data);
    }
}
