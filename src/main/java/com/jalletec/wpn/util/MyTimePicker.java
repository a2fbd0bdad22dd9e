/*
 * Pops up a wheel-style date picker from the pickerview library and writes the chosen value into a
 * TextView. Each call of either method builds a fresh TimePickerView with the same labels, sizes,
 * colours and year range, preselects the current moment and shows it. The two methods differ only
 * in the wheels shown and in which DateTool formatter turns the chosen Date into text. The shared
 * instance holds no state, so it serves only as an entry point.
 */
package com.jalletec.wpn.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */

public class MyTimePicker {

    /**
     * Lazily created on the first getInstance call and kept for the life of the process; there are
     * no instance fields, so sharing it carries no data between calls.
     */
    private static MyTimePicker timePivker;

    private MyTimePicker() {

    }

    public static MyTimePicker getInstance() {//获取唯一的实例
        if (timePivker == null)
            timePivker = new MyTimePicker();
        return timePivker;
    }

    /**
     * 获得时间选择器的不带切换的时间（年月日）
     *
     * @param tv_timer 要显示时间的控件
     * @param context  上下文（Activity.this）
     */
    public void getTimePicker(final TextView tv_timer, Context context) {

        // The listener runs only when the user presses the confirm button; cancelling or tapping
        // outside leaves the TextView unchanged. If the current year is Y, the year wheel set
        // below spans Y-20 through Y, which is 21 years.
        TimePickerView timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View view) {
                // The exact text written to the TextView is decided by DateTool.getStringFromDate,
                // not here.
                String dateString = DateTool.getStringFromDate(date);//将时间对象转换为字符串
                tv_timer.setText(dateString);
            }
        }).setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY)//设置年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)// 点击外部dismiss
                .setTextColorCenter(0xFF000000 ) //设置选中文本的颜色值
                .setTitleColor(0xFF000000)//标题文字颜色
                .setSubmitColor(0xFF0000FF)//确定按钮文字颜色
                .setCancelColor(0xFF0000FF)//取消按钮文字颜色
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR))
                .isCenterLabel(false)//是否只显示中间位置
                .build();
        // Preselects now, which always falls at the top end of the year range, because the range
        // ends at the current year.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * 年月
     */
    public void getTimePickerM(final TextView tv_timer, Context context) {

        // Same build as getTimePicker, but only the year and month wheels are shown, and the
        // result is formatted with getMonthStringFromDate.
        TimePickerView timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View view) {
                String dateString = DateTool.getMonthStringFromDate(date);//将时间对象转换为字符串
                tv_timer.setText(dateString);
            }
        }).setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH)//设置年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)// 点击外部dismiss
                .setTextColorCenter(0xFF000000) //设置选中文本的颜色值
                .setTitleColor(0xFF000000)//标题文字颜色
                .setSubmitColor(0xFF0000FF)//确定按钮文字颜色
                .setCancelColor(0xFF0000FF)//取消按钮文字颜色
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR))
                .isCenterLabel(false)//是否只显示中间位置
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }


}
