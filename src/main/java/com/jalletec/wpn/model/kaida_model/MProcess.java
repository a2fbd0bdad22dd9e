/*
 * Maps a row of the ORMLite table TabProcess holding ID, Name and Memo, and prints as its Name.
 */
package com.jalletec.wpn.model.kaida_model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalletec.wpn.db.MProcessDao;

import java.io.Serializable;

@DatabaseTable(daoClass = MProcessDao.class, tableName = "TabProcess")
public class MProcess implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private int ID;
	@DatabaseField
	private String Name;
	@DatabaseField
	private String Memo;

	/**
	 * ORMLite builds rows through a no-argument constructor; declaring MProcess(String) removed
	 * the implicit one, so this one must stay.
	 */
	public MProcess() {
	}

	public MProcess(String name) {
		Name = name;
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	/**
	 * Returns null when Name has not been set.
	 */
	@Override
	public String toString() {
		return Name;
	}

}
