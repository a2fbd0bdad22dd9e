/*
 * Extends BaseResponse with one field, processGroup, a list of ProcessGroup entries that its
 * accessors read and replace by reference.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.bean.ProcessGroup;

import java.util.List;

public class ProcessGroupResponse extends BaseResponse {
    private List<ProcessGroup> processGroup;

    public List<ProcessGroup> getProcessGroup() {
        return processGroup;
    }

    public void setProcessGroup(List<ProcessGroup> processGroup) {
        this.processGroup = processGroup;
    }
}
