/*
 * Adds to JsonResponseData a package-private list of StockInBillRecord entries, which getList and
 * setList return and set by reference.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.StockInBillRecord;

import java.util.List;

public class StockInBillRecordResponse extends JsonResponseData {
    List<StockInBillRecord> list;

    public List<StockInBillRecord> getList() {
        return list;
    }

    public void setList(List<StockInBillRecord> list) {
        this.list = list;
    }
}
