/*
 * Serializable record that ties one menu ID to an operation code and a selected flag; the fields
 * are boxed, so getters may return null.
 */
package com.jalletec.wpn.bean;

import java.io.Serializable;

/**
 * 角色对某个菜单的一项操作权限（View、Detail、Audit、RestAudit 等），isSelected 为 1 时生效。
 */
public class AppRoleOperateItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer appMenuID;    //菜单ID
    private String operateCode;    //操作编码
    /**
     * Compare with a null check or with Integer.valueOf(1).equals, because unboxing a missing
     * value throws NullPointerException.
     */
    private Integer isSelected;    //1 选中

    public Integer getAppMenuID() {
        return appMenuID;
    }

    public String getOperateCode() {
        return operateCode;
    }

    public Integer getIsSelected() {
        return isSelected;
    }
}
