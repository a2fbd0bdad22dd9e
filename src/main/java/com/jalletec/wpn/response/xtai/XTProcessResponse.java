/*
 * Response carrying two independent lists: ProcessRollCode entries in Data and MProcess entries in
 * Process. Each has its own getter and setter that replace the list whole, and setting one never
 * touches the other.
 */
package com.jalletec.wpn.response.xtai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.kaida_model.MProcess;
import com.jalletec.wpn.model.xt_model.ProcessRollCode;

import java.util.List;

public class XTProcessResponse extends JsonResponseData {
    private List<ProcessRollCode> Data;
    private List<MProcess> Process;

    public List<ProcessRollCode> getData() {
        return Data;
    }

    public void setData(List<ProcessRollCode> data) {
        Data = data;
    }

    public List<MProcess> getProcess() {
        return Process;
    }

    public void setProcess(List<MProcess> process) {
        Process = process;
    }
}
