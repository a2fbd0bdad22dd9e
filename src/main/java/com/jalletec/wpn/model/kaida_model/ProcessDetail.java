/*
 * Carries one detail record, an int Id with RollCode, ProcessName, UserId, UserName, DeviceCode
 * and three time strings, as a plain bean that does not implement Serializable.
 */
package com.jalletec.wpn.model.kaida_model;

public class ProcessDetail {
	private int Id;
	private String RollCode;
	private String ProcessName;
	/**
	 * UserId is a String here while Jgxc holds it as an int; UserName is stored separately and is
	 * not looked up from UserId.
	 */
	private String UserId;
	private String UserName;
	/**
	 * CreateTime, StartTime and EndTime are free text; neither their format nor their order
	 * relative to one another is checked.
	 */
	private String CreateTime;
	private String DeviceCode;
	private String StartTime;
	private String EndTime;
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getRollCode() {
		return RollCode;
	}
	public void setRollCode(String rollCode) {
		RollCode = rollCode;
	}
	public String getProcessName() {
		return ProcessName;
	}
	public void setProcessName(String processName) {
		ProcessName = processName;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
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
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	
	
}
