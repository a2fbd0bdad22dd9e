/*
 * Adds to JsonResponseData a single list of GoodsBill records, gList, with a plain getter and
 * setter.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.GoodsBill;

import java.util.List;

public class GoodsBillResponse extends JsonResponseData {
    private List<GoodsBill> gList;

    /**
     * Returns the stored list itself, not a copy, or null if nothing was set.
     */
    public List<GoodsBill> getgList() {
        return gList;
    }

    public void setgList(List<GoodsBill> gList) {
        this.gList = gList;
    }
}
