/*
 * Extends BaseResponse with one list of CutOrderStatus entries, processList, which is null until
 * setProcessList stores one.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.model.hb_model.CutOrderStatus;

import java.util.List;

public class CutOrderStatusResponse extends BaseResponse {
    private List<CutOrderStatus> processList;

    public List<CutOrderStatus> getProcessList() {
        return processList;
    }

    public void setProcessList(List<CutOrderStatus> processList) {
        this.processList = processList;
    }
}
