/*
 * Maps a row of the ORMLite table TabHeat, holding barcode, noteCode and rollcode text beside a
 * generated key.
 */
package com.jalletec.wpn.model.kaida_model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalletec.wpn.db.HeatDao;

@DatabaseTable(daoClass = HeatDao.class, tableName = "TabHeat")
public class Heat {

	/**
	 * The database assigns this key on insert and ORMLite writes it back by reflection, since Id
	 * has no accessor.
	 */
	@DatabaseField(generatedId = true)
	private long Id;
	
	@DatabaseField
	private String barcode;
	
	@DatabaseField
	private String noteCode;
	
	@DatabaseField
	private String rollcode;

	
	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getNoteCode() {
		return noteCode;
	}

	public void setNoteCode(String noteCode) {
		this.noteCode = noteCode;
	}

	public String getRollcode() {
		return rollcode;
	}

	public void setRollcode(String rollcode) {
		this.rollcode = rollcode;
	}

}
