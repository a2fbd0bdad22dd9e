/*
 * Serializable device fault type holding id, creator id, creation time as a string and a name.
 * toString returns the name for display.
 */
package com.jalletec.wpn.model.xt_model;

import java.io.Serializable;

/**
 * 设备故障类型Entity
 * 
 *
 */
public class TroubleType implements Serializable{
	private static final long serialVersionUID = 1L;
	//主键ID
	private int Id;
	/**
	 * Creator's user id; reads as 0 when unset.
	 */
	private int CreateID;
	private String CreateTime;
	private String Name;
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getCreateID() {
		return CreateID;
	}
	public void setCreateID(int createID) {
		CreateID = createID;
	}
	
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	/**
	 * Returns null when Name was never set.
	 */
	@Override
	public String toString() {
		return this.Name;
	}
	
	
}
