/*
 * Pairs a ReportStatistics record with a boolean selection flag that starts false; both are plain
 * fields with getters and setters.
 */
package com.jalletec.wpn.util;

import com.jalletec.wpn.model.hb_model.ReportStatistics;

/**
 * Description : 二次码当 工作通知单
 */

public class ReportWorkUtil {
    boolean isSelect;
    ReportStatistics reportStatistics;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ReportStatistics getReportStatistics() {
        return reportStatistics;
    }

    public void setReportStatistics(ReportStatistics reportStatistics) {
        this.reportStatistics = reportStatistics;
    }
}
