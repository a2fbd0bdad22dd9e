/*
 * Response holding one list of ReportStatistics entries in Data; the getter and setter read and
 * replace it whole, and it stays null until set.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.ReportStatistics;

import java.util.List;

public class AuditDetailsResponse extends JsonResponseData {

    private List<ReportStatistics> Data;

    public List<ReportStatistics> getData() {
        return Data;
    }

    public void setData(List<ReportStatistics> data) {
        Data = data;
    }
}
