/*
 * Response pairing a Total count with a list of Task entries. Total is stored on its own and is
 * not derived from the list size, so it reads 0 until set.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.xt_model.Task;

import java.util.List;

/**
 * 任务请求返回
 */
public class TaskResponse extends JsonResponseData {

    private int Total;
    private List<Task> Data;

    public List<Task> getData() {
        return Data;
    }

    public void setData(List<Task> data) {
        Data = data;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
