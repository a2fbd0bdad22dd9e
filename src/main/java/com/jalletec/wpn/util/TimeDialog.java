/*
 * Shows the platform date or time picker for an Activity and reports the user's choice as text
 * through a TmCallBack. getInstance builds a new TimeDialog on each call, so each holder has its
 * own context, callback and pickers. onCreateDialog picks the dialog by id and seeds the values
 * from the current time. The listeners then format the choice and pass it to the callback.
 */
package com.jalletec.wpn.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Description :  时间和时间选择器
 */

public class TimeDialog {
    public final static int DATE_DIALOG_ID = 0x10;// 日期
    public final static int TIME_DIALOG_ID = 0x11;// 时间
    // 返回时间
    protected int mHourOfDay;
    protected int mMinute;
    // 返回日期
    protected int mYear;
    protected int mMonth;
    protected int mDay;
    //DatePickerDialog
    DatePickerDialog dDialog;
    //TimePickerDialog
    TimePickerDialog tDialog;

    Activity context;

    private static TimeDialog instance;

    TmCallBack callBack;

    private TimeDialog(Activity context, TmCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Always constructs a new object; the static field only points at the latest one.
     */
    public static TimeDialog getInstance(Activity context, TmCallBack callBack) {
        instance = new TimeDialog(context, callBack);
        return instance;
    }


    public void onCreateDialog(int dialogId) {
        // Only DATE_DIALOG_ID and TIME_DIALOG_ID are handled; any other id does nothing.
        switch (dialogId) {
            case DATE_DIALOG_ID:
                initDate();
                // Each picker is built once per TimeDialog. Later calls show the same dialog, so
                // the freshly read date values only seed a new picker.
                if (dDialog == null)
                dDialog=new DatePickerDialog(context, mDateSetListener, mYear,
                        mMonth, mDay);
                dDialog.show();
                break;
            case TIME_DIALOG_ID:
                initTime();
                if (tDialog == null)
                tDialog = new TimePickerDialog(context,
                        mTimeSetListener, mHourOfDay, mMinute, false);
                tDialog.show();
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // DatePicker months are zero-based, so one is added. For example, monthOfYear 2 and
            // dayOfMonth 7 give "03" and "07", joined as year-03-07.
            String month = pad(monthOfYear + 1);
            String day = pad(dayOfMonth);
            String date = year + "-" + month + "-" + day;

            callBack.updateDisplayDate(date);

        }
    };

    // 为timePick设置响应事件
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            // Hour and minute are not padded, so 9 and 5 give "9:5:00".
            String date = hourOfDay + ":" + minute + ":00";

           callBack.updateDisplayTime(date);

        }
    };


    private void initTime() {
        // The locale affects only calendar rules; the time zone is still the device default.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        mHourOfDay = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    private void initDate() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    // 当数值小于10时，在前面补"0"
    private String pad(int c) {
        // pad(7) gives "07" and pad(12) gives "12".
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Both methods must be implemented: updateDisplayDate receives the date text and
     * updateDisplayTime receives the time text.
     */
    public interface TmCallBack {
        void updateDisplayDate(String string);

        void updateDisplayTime(String string);
    }



}
