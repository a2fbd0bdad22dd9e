/*
 * Maps a row of the ORMLite table TabDUser with Name, DPostion, Mobile, Department, DCode and an
 * int UserId; each field is stored and returned unchanged.
 */
package com.jalletec.wpn.model.kaida_model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalletec.wpn.db.MUserDao;

import java.io.Serializable;

@DatabaseTable(daoClass = MUserDao.class, tableName = "TabDUser")
public class MUser implements Serializable {

	/**
	 * Keep this value fixed while the serialized fields stay compatible; a changed number makes
	 * Java reject streams written earlier.
	 */
	private static final long serialVersionUID = 1L;
	// Name 用户姓名
	@DatabaseField
	private String Name;
	@DatabaseField
	private String DPostion;
	//电话
	@DatabaseField
	private String Mobile;
	//部门
	@DatabaseField
	private String Department;
	//工号
	@DatabaseField
	private String DCode;
	
	/**
	 * index = true makes ORMLite add a database index on UserId when it creates the table, which
	 * speeds lookups by that column.
	 */
	@DatabaseField(index = true)
	private int UserId;
	
	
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

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public String getDCode() {
		return DCode;
	}

	public void setDCode(String dCode) {
		DCode = dCode;
	}
	
	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
