/*
 * Adds to JsonResponseData one list of HbProcess entries, proList, which its accessors store and
 * return by reference.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.HbProcess;

import java.util.List;

public class HbProcessResponse extends JsonResponseData {
    private List<HbProcess> proList;

    public List<HbProcess> getProList() {
        return proList;
    }

    public void setProList(List<HbProcess> proList) {
        this.proList = proList;
    }
}
