/*
 * ORMLite entity stored in table "TabQcP" through QcPDao, describing a device type with its own
 * ID, the ID of a main device (PID), a name and a responsible user.
 */
package com.jalletec.wpn.model.kaida_model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalletec.wpn.db.QcPDao;

import java.io.Serializable;

/**
 * 设备类型实体类
 *
 */
@DatabaseTable(daoClass = QcPDao.class, tableName = "TabQcP")
public class QcP implements Serializable {
	private static final long serialVersionUID = 1L;
    //主键ID
	@DatabaseField(index=true)
    private int ID;
    //主设备ID
	@DatabaseField
    private int PID;
	//设备类型名称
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
	
	public void setID(int id) {
	    ID = id;
	}
	
	/**
	 * PID is a plain int column, and nothing here checks that a matching main-device row exists.
	 */
	public void setPID(int pid) {
	    PID = pid;
	}
	
    public int getID() {
    	return ID;
    }
    
    /**
     * Returns 0 when PID was never set.
     */
    public int getPID() {
    	return PID;
    }
}
