/*
 * Names a stock category used to sort scans, and carries a category code whose note lists the
 * values 1 and 2.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;

/**
 * 领料类型，入库类型，用于扫描分类
 *
 */
public class StockType implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Integer databaseID;
	
	private String typeName;//名称
	
	private Integer category; //葉票類型(1:收貨單，2:退貨單)

	/**
	 * Returns only typeName, so anything that shows this object as text shows just the name, and
	 * null when typeName is unset.
	 */
	@Override
	public String toString() {
		return this.typeName;
	}

	public Integer getDatabaseID() {
		return databaseID;
	}

	public void setDatabaseID(Integer databaseID) {
		this.databaseID = databaseID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}
	
}
