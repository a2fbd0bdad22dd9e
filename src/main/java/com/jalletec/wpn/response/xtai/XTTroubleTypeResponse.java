/*
 * Response holding one list of TroubleType entries in Data; the getter and setter read and replace
 * it whole, and it stays null until set.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.xt_model.TroubleType;

import java.util.List;

public class XTTroubleTypeResponse extends JsonResponseData {
    List<TroubleType> Data;

    public List<TroubleType> getData() {
        return Data;
    }

    public void setData(List<TroubleType> data) {
        Data = data;
    }
}
