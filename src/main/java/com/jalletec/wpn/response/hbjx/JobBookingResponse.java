/*
 * Extends BaseResponse with one list of JobBooking records, bList. The getter returns null until
 * setbList stores a list.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.model.hb_model.JobBooking;

import java.util.List;

public class JobBookingResponse extends BaseResponse {
    private List<JobBooking> bList;

    public List<JobBooking> getbList() {
        return bList;
    }

    public void setbList(List<JobBooking> bList) {
        this.bList = bList;
    }
}
