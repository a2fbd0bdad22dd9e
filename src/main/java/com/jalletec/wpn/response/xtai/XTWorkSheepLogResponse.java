/*
 * Response holding one list of WorkSheepLog entries in Data; the getter and setter read and
 * replace it whole, and it stays null until set.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.xt_model.WorkSheepLog;

import java.util.List;

public class XTWorkSheepLogResponse extends JsonResponseData {
    private List<WorkSheepLog> Data;

    public List<WorkSheepLog> getData() {
        return Data;
    }

    public void setData(List<WorkSheepLog> data) {
        Data = data;
    }
}
