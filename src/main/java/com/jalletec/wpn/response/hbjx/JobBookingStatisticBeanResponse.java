/*
 * Extends BaseResponse with a single JobBookingStatisticsBean held in the field object, not a
 * list, behind plain accessors.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.bean.JobBookingStatisticsBean;

public class JobBookingStatisticBeanResponse extends BaseResponse {
    JobBookingStatisticsBean object;

    public JobBookingStatisticsBean getObject() {
        return object;
    }

    public void setObject(JobBookingStatisticsBean object) {
        this.object = object;
    }
}
