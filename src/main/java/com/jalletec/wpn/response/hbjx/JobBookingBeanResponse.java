/*
 * Extends BaseResponse with a single list of JobBookingBean items, kept as given by setList and
 * handed back by getList.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.bean.JobBookingBean;

import java.util.List;

public class JobBookingBeanResponse extends BaseResponse {
    private List<JobBookingBean> list;

    public List<JobBookingBean> getList() {
        return list;
    }

    public void setList(List<JobBookingBean> list) {
        this.list = list;
    }
}
