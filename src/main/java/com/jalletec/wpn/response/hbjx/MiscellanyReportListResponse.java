/*
 * Adds to JsonResponseData a list of ReportStatMiscellany rows, rList. The getter hands out the
 * stored list itself, so changes made through it affect this object.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.ReportStatMiscellany;

import java.util.List;

public class MiscellanyReportListResponse extends JsonResponseData {
    private List<ReportStatMiscellany> rList;

    public List<ReportStatMiscellany> getrList() {
        return rList;
    }

    public void setrList(List<ReportStatMiscellany> rList) {
        this.rList = rList;
    }
}
