/*
 * Login name and real name of the logged-in user on top of the inherited key; both fields are
 * read-only here.
 */
package com.jalletec.wpn.model.hb_model;

/**
 * 登录用户
 */
public class HbUser extends BasicModel {

    private static final long serialVersionUID = 1L;

    private String userName;    //登录名
    private String realName;    //姓名

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }
}
