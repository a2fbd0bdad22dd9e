/*
 * Serializable shift-type entry with id, name, money and remark. toString returns only the name,
 * so anything that renders the object as text shows just the shift name.
 */
package com.jalletec.wpn.model.xt_model;

import java.io.Serializable;

public class ClassesItem implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Integer rather than int, so an unset id is null instead of 0.
	 */
	private Integer ClassTypeId;
	private String ClassTypeName;
	private String ClassTypeMoney;
	private String Remark;
	public Integer getClassTypeId() {
		return ClassTypeId;
	}
	/**
	 * Sets all four fields in one call, in the order id, name, money, remark.
	 */
	public ClassesItem(Integer classTypeId, String classTypeName,
			String classTypeMoney, String remark) {
		super();
		ClassTypeId = classTypeId;
		ClassTypeName = classTypeName;
		ClassTypeMoney = classTypeMoney;
		Remark = remark;
	}
	/**
	 * Leaves every field null until the setters are called.
	 */
	public ClassesItem() {
		super();
	}
	public void setClassTypeId(Integer classTypeId) {
		ClassTypeId = classTypeId;
	}
	public String getClassTypeName() {
		return ClassTypeName;
	}
	public void setClassTypeName(String classTypeName) {
		ClassTypeName = classTypeName;
	}
	public String getClassTypeMoney() {
		return ClassTypeMoney;
	}
	public void setClassTypeMoney(String classTypeMoney) {
		ClassTypeMoney = classTypeMoney;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	/**
	 * Returns null if ClassTypeName was never set.
	 */
	@Override
	public String toString() {
		return ClassTypeName;
	}
	
	
	
}
