/*
 * Carries three values on top of JsonResponseData: one HbUser, a list of Mob_AuthMenuList entries
 * and a list of AppRoleOperateItemBean entries. Each value is read and replaced only through its
 * own getter and setter.
 */
package com.jalletec.wpn.response;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.bean.AppRoleOperateItemBean;
import com.jalletec.wpn.model.hb_model.HbUser;
import com.jalletec.wpn.model.kaida_model.Mob_AuthMenuList;

import java.util.List;

public class LoginResponse extends JsonResponseData {
    HbUser user;

    List<Mob_AuthMenuList> mob;
    private List<AppRoleOperateItemBean> roleOperateItems;

    public HbUser getUser() {
        return user;
    }
    public void setUser(HbUser user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object.
     * The same holds for getRoleOperateItems.
     */
    public List<Mob_AuthMenuList> getMob() {
        return mob;
    }

    public void setMob(List<Mob_AuthMenuList> mob) {
        this.mob = mob;
    }

    public List<AppRoleOperateItemBean> getRoleOperateItems() {
        return roleOperateItems;
    }

    public void setRoleOperateItems(List<AppRoleOperateItemBean> roleOperateItems) {
        this.roleOperateItems = roleOperateItems;
    }
}
