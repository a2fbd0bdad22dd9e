/*
 * Response holding one list of Devices rows; getRows and setRows read and replace the list whole,
 * and it stays null until set.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.xt_model.Devices;

import java.util.List;

/**
 * 设备列表响应实体
 */
public class XTDeviceResponse extends JsonResponseData {
    private List<Devices> Rows;

    public List<Devices> getRows() {
        return Rows;
    }

    public void setRows(List<Devices> rows) {
        Rows = rows;
    }
}
