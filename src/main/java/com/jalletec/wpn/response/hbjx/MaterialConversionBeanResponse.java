/*
 * Adds to JsonResponseData one list of MaterialConversionBean entries named data. getData returns
 * the very list passed to setData, or null before that call.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.MaterialConversionBean;

import java.util.List;

public class MaterialConversionBeanResponse extends JsonResponseData {

    private List<MaterialConversionBean> data;

    public List<MaterialConversionBean> getData() {
        return data;
    }

    public void setData(List<MaterialConversionBean> data) {
        this.data = data;
    }
}
