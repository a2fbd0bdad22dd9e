/*
 * Response holding one list of ClassesItem entries in Data; the getter and setter read and replace
 * it whole, and it stays null until set.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.xt_model.ClassesItem;

import java.util.List;

public class XTClassTypeResponse extends JsonResponseData {
    private List<ClassesItem> Data;

    public List<ClassesItem> getData() {
        return Data;
    }

    public void setData(List<ClassesItem> data) {
        Data = data;
    }
}
