/*
 * Turns Date values into the fixed text patterns the app uses, all through one private helper that
 * maps a null date to an empty string.
 */
package com.jalletec.wpn.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化：单据日期 yyyy-MM-dd，统计月份 yyyy-MM，时间 yyyy-MM-dd HH:mm，文件名时间戳 yyyyMMddHHmmss。
 */
public class DateTool {

    /**
     * A new SimpleDateFormat per call, since that class is not thread-safe and these static
     * methods can be called from any thread.
     */
    private static String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 日期转 yyyy-MM-dd，null 为 "" */
    public static String Data2Str(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** 日期选择器的年月日 yyyy-MM-dd */
    public static String getStringFromDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** 月份选择器的年月 yyyy-MM */
    public static String getMonthStringFromDate(Date date) {
        return format("yyyy-MM", date);
    }

    /** 日期和时间 yyyy-MM-dd HH:mm */
    public static String getDateTimeStringFromDate(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /** 本月 yyyy-MM */
    public static String getNowMonth() {
        return getMonthStringFromDate(new Date());
    }

    /** 一个月前的今天 yyyy-MM-dd（月末按上月最后一天） */
    public static String getLastMonth() {
        // Uses the current moment in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return Data2Str(calendar.getTime());
    }

    /** 文件名用的时间戳 yyyyMMddHHmmss */
    public static String getTimestamp() {
        // Digits only, so it fits in a file name; two calls within the same second give the same
        // stamp.
        return format("yyyyMMddHHmmss", new Date());
    }
}
