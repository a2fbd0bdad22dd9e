/*
 * Serializable person record holding name, post, department, login user id, role id and role name,
 * with plain accessors and no persistence annotations.
 */
package com.jalletec.wpn.model.kaida_model;

import java.io.Serializable;

/**
 * 人员实体类
 * 
 *
 */
public class User implements Serializable{
	
	private static final long serialVersionUID = 1L;
	//人员姓名
	private String Name;
	//单位职务
	private String DPostion;
	//部门
	private String DName;
	//登录用户Id
	private int Uid;
	//角色编号
	private int RoleId;
	//角色名称
	private String RoleNamae;
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDPostion() {
		return DPostion;
	}
	public void setDPostion(String dPostion) {
		DPostion = dPostion;
	}
	public String getDName() {
		return DName;
	}
	public void setDName(String dName) {
		DName = dName;
	}
	/**
	 * Returns 0 when never set, since Uid is a primitive int.
	 */
	public int getUid() {
		return Uid;
	}
	public void setUid(int uid) {
		Uid = uid;
	}
	
	public int getRoleId() {
		return RoleId;
	}
	public void setRoleId(int roleId) {
		RoleId = roleId;
	}
	
	/**
	 * Accessor names follow the field spelling RoleNamae, so bean-style property lookups use
	 * "roleNamae".
	 */
	public String getRoleNamae() {
		return RoleNamae;
	}
	public void setRoleNamae(String roleNamae) {
		RoleNamae = roleNamae;
	}

}
