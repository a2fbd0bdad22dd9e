/*
 * Minimal reply carrying its status as text, "success" or "fail", rather than a boolean, plus a
 * message.
 */
package com.jalletec.wpn.response.hbjx;

import java.io.Serializable;

/**
 * 返回 {result: "success"|"fail", msg}。
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
