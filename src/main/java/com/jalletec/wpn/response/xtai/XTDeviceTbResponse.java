/*
 * Response pairing a Total count with a list of XTDeviceTb entries. Total is stored on its own and
 * is not taken from the list size, so it reads 0 until set, while Data reads null.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.xt_model.XTDeviceTb;

import java.util.List;

/**
 * 设备投报 响应
 */
public class XTDeviceTbResponse extends JsonResponseData {
 private int Total;
private List<XTDeviceTb> Data;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<XTDeviceTb> getData() {
        return Data;
    }

    public void setData(List<XTDeviceTb> data) {
        Data = data;
    }
}
