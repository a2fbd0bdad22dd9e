/*
 * Response holding two separate QcP lists, Qcp and records, each with its own accessors. Setting
 * one list leaves the other untouched, and either reads as null until it is set.
 */
package com.jalletec.wpn.response.kadai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.kaida_model.QcP;

import java.util.List;

/**
 * 根据单号查询
 */
public class ProjectResponse extends JsonResponseData {
    private List<QcP> Qcp;
    private List<QcP> records;

    public List<QcP> getQcp() {
        return Qcp;
    }

    public void setQcp(List<QcP> qcp) {
        Qcp = qcp;
    }

    public List<QcP> getRecord() {
        return records;
    }

    public void setRecord(List<QcP> records) {
        this.records = records;
    }
}
