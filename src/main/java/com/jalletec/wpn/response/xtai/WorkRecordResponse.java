/*
 * Response carrying a record count, a list of ReportSumLog entries and a total wage amount kept as
 * a string. None of the three is computed from the others; each holds only what its setter was
 * last given.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.ReportSumLog;

import java.util.List;

public class WorkRecordResponse extends JsonResponseData {
    /**
     * Plain int, so it reads 0 until set, even when Data holds entries.
     */
    private int Total;//条数
    private List<ReportSumLog> Data;
    private String TotalMoney;//总工资

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<ReportSumLog> getData() {
        return Data;
    }

    public void setData(List<ReportSumLog> data) {
        Data = data;
    }
}
