/*
 * Bundles query criteria, an int Type plus HeatTime, RollCode and EndTime text, built either empty
 * or in one constructor call.
 */
package com.jalletec.wpn.model.kaida_model;

public class HeatQuery {
	private int Type;
	private String HeatTime;
	private String RollCode;
	private String EndTime;
	
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getHeatTime() {
		return HeatTime;
	}
	public void setHeatTime(String heatTime) {
		HeatTime = heatTime;
	}
	public String getRollCode() {
		return RollCode;
	}
	public void setRollCode(String rollCode) {
		RollCode = rollCode;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	/**
	 * Arguments run type, heatTime, rollCode, endTime; the three Strings can be swapped without a
	 * compile error, so check the order at call sites.
	 */
	public HeatQuery(int type, String heatTime, String rollCode, String endTime) {
		Type = type;
		HeatTime = heatTime;
		RollCode = rollCode;
		EndTime = endTime;
	}
	/**
	 * Leaves Type at 0 and the three Strings null until their setters run.
	 */
	public HeatQuery() {
		
	}
	
	
}
