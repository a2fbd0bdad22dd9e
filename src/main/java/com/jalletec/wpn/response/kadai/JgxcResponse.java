/*
 * Response holding one list of Jgxc entries in DataList; the getter and setter read and replace it
 * whole, and it stays null until set.
 */
package com.jalletec.wpn.response.kadai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.kaida_model.Jgxc;

import java.util.List;

/**
 * 工艺 响应
 */
public class JgxcResponse extends JsonResponseData {

    private List<Jgxc> DataList;

    public List<Jgxc> getDataList() {
        return DataList;
    }

    public void setDataList(List<Jgxc> dataList) {
        DataList = dataList;
    }
}
