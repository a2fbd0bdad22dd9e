/*
 * Extends BaseResponse with a package-private list of JobBooking records, the same element type
 * that JobBookingResponse holds in bList.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.model.hb_model.JobBooking;

import java.util.List;

public class WorkRecordResponse extends BaseResponse {
    List<JobBooking> list;
    public List<JobBooking> getList() {
        return list;
    }
    public void setList(List<JobBooking> list) {
        this.list = list;
    }
}
