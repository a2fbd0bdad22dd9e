/*
 * Response holding one list of QcP records; getRecord and setRecord read and replace the records
 * field directly, and it stays null until set.
 */
package com.jalletec.wpn.response.kadai;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.kaida_model.QcP;

import java.util.List;

public class CPResponse extends JsonResponseData {

    private List<QcP> records;

    public List<QcP> getRecord() {

        return records;
    }

    public void setRecord(List<QcP> records) {
        this.records = records;
    }
}
