/*
 * Extends BaseResponse with two independent values: a list of JobBookingDetail rows, dList, and
 * one WorkOrderBean. Each has its own getter and setter, and neither setter touches the other
 * field.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.bean.WorkOrderBean;
import com.jalletec.wpn.model.hb_model.JobBookingDetail;

import java.util.List;

public class JobBookingDetailResponse extends BaseResponse {
    private List<JobBookingDetail> dList;

    private WorkOrderBean workOrder;

    public List<JobBookingDetail> getdList() {
        return dList;
    }

    public void setdList(List<JobBookingDetail> dList) {
        this.dList = dList;
    }

    public WorkOrderBean getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrderBean workOrder) {
        this.workOrder = workOrder;
    }
}
