/*
 * Carries one record of RollCode, UserId, DeviceCode, ProcessName and CreateTime and StartTime
 * text as a serializable bean, with each accessor storing or returning its field unchanged.
 */
package com.jalletec.wpn.model.kaida_model;

import java.io.Serializable;

public class Jgxc implements Serializable{
	private static final long serialVersionUID = 1L;
	private String Id;
	private String RollCode;
	/**
	 * UserId is an int here but a String in ProcessDetail, so moving a value between the two needs
	 * a conversion.
	 */
	private int UserId;
	/**
	 * The time values are plain Strings; no format is enforced.
	 */
	private String CreateTime;
	private String DeviceCode;
	private String ProcessName;
	private String StartTime;
	
	public String getProcessName() {
		return ProcessName;
	}
	public void setProcessName(String processName) {
		this.ProcessName = processName;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getRollCode() {
		return RollCode;
	}
	public void setRollCode(String rollCode) {
		RollCode = rollCode;
	}
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getDeviceCode() {
		return DeviceCode;
	}
	public void setDeviceCode(String deviceCode) {
		DeviceCode = deviceCode;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	
	

}
