/*
 * Serializable counterparty record built on BasicBusinessModel, exposing its code, name and notes
 * through getters only.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

/**
 * 往来单位（部门、供应商、客户）。
 */
public class BillGroupBean extends BasicBusinessModel {

    private static final long serialVersionUID = 1L;

    private String groupCode;    //单位编码
    private String groupName;    //单位名称
    private String notes;    //备注

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getNotes() {
        return notes;
    }
}
