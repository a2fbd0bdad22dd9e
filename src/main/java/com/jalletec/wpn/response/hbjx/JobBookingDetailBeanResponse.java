/*
 * Extends BaseResponse with a package-private list of JobBookingDetailBean items, which getList
 * reads and setList replaces.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.bean.JobBookingDetailBean;

import java.util.List;

public class JobBookingDetailBeanResponse extends BaseResponse {
    List<JobBookingDetailBean> list;

    public List<JobBookingDetailBean> getList() {
        return list;
    }

    public void setList(List<JobBookingDetailBean> list) {
        this.list = list;
    }
}
