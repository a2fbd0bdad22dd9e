/*
 * Creates an MPAndroidChart PieChart from parallel lists of slice labels and values and attaches
 * it to a caller's LinearLayout. The constructor builds and styles the chart through initView. It
 * then adds the chart to the layout at full width, with a height computed by
 * PageConfig.getPixelsToDp from 300. notifyDataSetChanged rebuilds the slices from the current
 * list contents and attaches the chart again only while at least one title exists.
 */
package com.jalletec.wpn.customView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.Tool.ToolController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BasePieChart {
    private List<Float> datas;
    private List<String> titles;
    LinearLayout parentLayout;
    LinearLayout.LayoutParams layoutParams;
    Context context;
    PieChart mChart;
    public BasePieChart(ToolController toolController, List<String> titles, List<Float> datas, LinearLayout layout){
        this.context = toolController.getContext();
        this.datas = datas;
        this.titles = titles;
        this.parentLayout = layout;
        initView();
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                PageConfig.getPixelsToDp(300,toolController.getActivity()));
        layout.addView(mChart,layoutParams);
    }
    public void initView(){
        mChart = new PieChart(context);

        initBarChart(mChart);
        setBarChartData(titles.size(),mChart);
    }
    public void notifyDataSetChanged(){
        setBarChartData(titles.size(),mChart);
        // The chart is removed and added back with the same layout params. An emptied title list
        // therefore leaves it detached from the parent layout until a later call finds titles
        // again.
        parentLayout.removeView(mChart);
        if(titles!=null&&titles.size()>0){
            parentLayout.addView(mChart,layoutParams);
        }
    }
    public View getView(){
        return mChart;
    }
    private void initBarChart(PieChart mChart){
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.animateY(1000, null);
        mChart.animateX(1000, null);
        Legend mLegend = mChart.getLegend();
        // The legend is stacked vertically at the top left, drawn outside the pie.
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        mLegend.setDrawInside(false);
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(1f);
        mLegend.setYOffset(1f);
        mLegend.setFormLineWidth(1f);
    }
    private void setBarChartData(int count, PieChart pieChart){
        ArrayList<PieEntry> values = new ArrayList<>();
        int[] colors = new int[count];
        // count is titles.size(), so datas needs at least that many values; values beyond it are
        // ignored.
        for (int i = 0; i < count; i++) {
            float val = datas.get(i);
            values.add(new PieEntry(val, titles.get(i)));
            // Each slice gets a new random color on every rebuild: red in 1–200, green and blue in
            // 106–255. The colors therefore change each time notifyDataSetChanged runs.
            colors[i] = Color.rgb(200-new Random().nextInt(200), 255-new Random().nextInt(150), 255-new Random().nextInt(150));
        }

        PieDataSet set = new PieDataSet(values, null);
        set.setColors(colors);
        set.setValueLinePart1OffsetPercentage(80.f);
        set.setValueLinePart1Length(0.2f);
        set.setValueLinePart2Length(0.4f);
        set.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        set.setValueLineWidth(0.6f);
        set.setSliceSpace(3f);
        set.setIconsOffset(new MPPointF(0, 40));
        set.setSelectionShift(5f);
        set.setValueTextSize(12f);
        PieData data = new PieData(set);
        pieChart.setData(data);
    }
}
