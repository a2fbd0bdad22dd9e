/*
 * Response payload that adds four lists to the JsonResponseData base: users, QcO entries, QcP
 * entries and processes. Each list is only read or replaced whole through its own getter and
 * setter, with no copying and no default, so a list that was never set reads as null.
 */
package com.jalletec.wpn.response.kadai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.kaida_model.MProcess;
import com.jalletec.wpn.model.kaida_model.MUser;
import com.jalletec.wpn.model.kaida_model.QcO;
import com.jalletec.wpn.model.kaida_model.QcP;

import java.util.List;

/**
 * 获取基础信息流转
 */
public class BaseInfoResponse extends JsonResponseData {
    private List<MUser> User;
    private List<QcO> Qco;
    private List<QcP> Qcp;
    private List<MProcess> Process;

    public List<MUser> getUser() {
        return User;
    }

    public void setUser(List<MUser> user) {
        User = user;
    }

    public List<QcO> getQco() {
        return Qco;
    }

    public void setQco(List<QcO> qco) {
        Qco = qco;
    }

    public List<QcP> getQcp() {
        return Qcp;
    }

    public void setQcp(List<QcP> qcp) {
        Qcp = qcp;
    }

    public List<MProcess> getProcess() {
        return Process;
    }

    public void setProcess(List<MProcess> process) {
        Process = process;
    }
}
