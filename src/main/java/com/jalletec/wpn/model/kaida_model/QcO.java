/*
 * ORMLite entity stored in table "TabQcO" through QcODao, holding a device ID, name and
 * responsible user with plain accessors.
 */
package com.jalletec.wpn.model.kaida_model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalletec.wpn.db.QcODao;

import java.io.Serializable;

/**
 * 设备实体类
 * 
 *
 */
@DatabaseTable(daoClass = QcODao.class, tableName = "TabQcO")
public class QcO implements Serializable{
	/**
	 * Fixed at 1, so serialized instances keep matching while the field set stays the same.
	 */
	private static final long serialVersionUID = 1L;
	//主键ID
	@DatabaseField(index=true)
    private int ID;
	//设备名称
	@DatabaseField
    private String Name;
	//负责人
	@DatabaseField
    private String MUser;
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getMUser() {
		return MUser;
	}
	public void setMUser(String mUser) {
		MUser = mUser;
	}
	/**
	 * ID is declared with index=true only, not as an ORMLite id column.
	 */
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	
}
