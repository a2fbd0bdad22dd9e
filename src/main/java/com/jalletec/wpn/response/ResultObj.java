/*
 * Generic reply envelope: a Boolean result that can be null as well as true or false, a message,
 * and a map of named payload values that are untyped Objects and must be cast by whoever reads
 * them.
 */
package com.jalletec.wpn.response;

import java.util.Map;

/**
 * 通用返回 {result, message, data}。
 */
public class ResultObj  {

    private Boolean result;
    private String message;
    private Map<String, Object> data;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
