/*
 * Carries one menu entry as a serializable bean: role and menu ids, a parent menu id, name, theme,
 * class name, Url, Sequence, icon path, param, page config and isOpen.
 */
package com.jalletec.wpn.model.kaida_model;

import java.io.Serializable;

public class Mob_AuthMenuList implements Serializable {

	/**
	 * Java serialization checks this number against stored streams, so leave it unchanged while
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int RoleId;
	private int MenuId;
	private String MenuName;
	/**
	 * The int ids and Sequence default to 0 when never set, so a parent id of 0 cannot be told
	 * apart from a missing one.
	 */
	private int ParentMenuId;
	private String NavTheme;
	private String ClassName;
	private String Url;
	private int Sequence;
	private String iconPath;
	private String param;
	private String pageConfig;
	/**
	 * isOpen is an Integer, unlike the int fields, so it reads null until set and unboxing it then
	 * throws NullPointerException.
	 */
	private Integer isOpen;

	public int getRoleId() {
		return RoleId;
	}

	public void setRoleId(int roleId) {
		RoleId = roleId;
	}

	public int getMenuId() {
		return MenuId;
	}

	public void setMenuId(int menuId) {
		MenuId = menuId;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public int getParentMenuId() {
		return ParentMenuId;
	}

	public void setParentMenuId(int parentMenuId) {
		ParentMenuId = parentMenuId;
	}

	public String getNavTheme() {
		return NavTheme;
	}

	public void setNavTheme(String navTheme) {
		NavTheme = navTheme;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public int getSequence() {
		return Sequence;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public void setSequence(int sequence) {
		Sequence = sequence;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public Integer getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}

	public String getPageConfig() {
		return pageConfig;
	}

	public void setPageConfig(String pageConfig) {
		this.pageConfig = pageConfig;
	}
	
}
