/*
 * Adds a user's real name, with getter and setter, on top of whatever BasicBusinessModel carries,
 * for filtering by handler.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

/**
 * 用户（经手人筛选）。
 */
public class UserBean extends BasicBusinessModel {

    private static final long serialVersionUID = 1L;

    private String realName;    //姓名

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
