/*
 * Adds to JsonResponseData a list of SalesBillRecordBean items behind getList and setList. The
 * field stays null until setList is called.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.bean.SalesBillRecordBean;

import java.util.List;

public class SalesBillRecordResponse extends JsonResponseData {
    private List<SalesBillRecordBean> list;

    public List<SalesBillRecordBean> getList() {
        return list;
    }

    public void setList(List<SalesBillRecordBean> list) {
        this.list = list;
    }
}
