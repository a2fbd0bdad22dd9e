/*
 * Extends BaseResponse with one list of WorkOrderStatus entries behind getList and setList, null
 * until a list is set.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.model.hb_model.WorkOrderStatus;

import java.util.List;

public class WorkOrderStatusResponse extends BaseResponse {
    private List<WorkOrderStatus> list;

    public List<WorkOrderStatus> getList() {
        return list;
    }

    public void setList(List<WorkOrderStatus> list) {
        this.list = list;
    }
}
