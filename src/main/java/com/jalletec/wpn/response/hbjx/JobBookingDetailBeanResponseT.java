/*
 * Same shape as JobBookingDetailBeanResponse: a BaseResponse holding one list of
 * JobBookingDetailBean items behind getList and setList.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.bean.JobBookingDetailBean;

import java.util.List;

public class JobBookingDetailBeanResponseT extends BaseResponse {
    List<JobBookingDetailBean> list;

    public List<JobBookingDetailBean> getList() {
        return list;
    }

    public void setList(List<JobBookingDetailBean> list) {
        this.list = list;
    }
}
