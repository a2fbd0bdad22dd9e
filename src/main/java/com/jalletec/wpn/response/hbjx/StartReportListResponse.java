/*
 * Adds to JsonResponseData one list of ReportStatistics rows, rList. It has the same shape as
 * MiscellanyReportListResponse but a different element type.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.ReportStatistics;

import java.util.List;

public class StartReportListResponse extends JsonResponseData {
    private List<ReportStatistics> rList;

    public List<ReportStatistics> getrList() {
        return rList;
    }

    public void setrList(List<ReportStatistics> rList) {
        this.rList = rList;
    }
}
