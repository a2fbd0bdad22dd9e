/*
 * Serializable task record for one process step on a roll. It holds the process id, name and
 * price, the executing user, the execution status and time, the shift, current and
 * previous-process device names, the device code, start, end and processing times, a remark and a
 * pause flag. ExecTime is a Date, while StartTime, EndTime and ProcessingTime are strings, so any
 * time arithmetic happens in callers. ExecStatus is stored as a bare int with no mapping to labels
 * here.
 */
package com.jalletec.wpn.model.xt_model;

import java.io.Serializable;
import java.util.Date;

/**
 * 任务Model
 * 
 *
 */
public class Task implements Serializable {
	private static final long serialVersionUID = 1L;
	//主键ID
	private int Id;
	//盘号
	private String RollCode;
	//工序Id
	private int ProcessId;
	//工序名称
	private String ProcessName;
	//工序单价
	private String ProcessPrice;
	//执行人Id
	private int ExecUserId;
	//执行人姓名
	private String ExecUserName;
	//执行状态
	private int ExecStatus;
	//创建或操作时间
	private Date ExecTime;
	//班次Id
	private int ClassTypeId;
	//班次名称
	private String ClassTypeName;
	//设备名称
	private String DeviceName;
	//前工序设备名
	private String OutDeviceName;
	//前工序设备编码
	private String DeviceCode;
	//开始时间
	private String StartTime;
	//结束时间
	private String EndTime;
	//加工时间
	private String ProcessingTime;
	//备注
	private String Remark;
	/**
	 * Starts false, so a new task is unpaused until setPause(true) is called.
	 */
	private boolean IsPause=false;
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
	public int getProcessId() {
		return ProcessId;
	}
	public void setProcessId(int processId) {
		ProcessId = processId;
	}
	public String getProcessName() {
		return ProcessName;
	}
	public void setProcessName(String processName) {
		ProcessName = processName;
	}
	public String getProcessPrice() {
		return ProcessPrice;
	}
	public void setProcessPrice(String processPrice) {
		ProcessPrice = processPrice;
	}
	public int getExecUserId() {
		return ExecUserId;
	}
	public void setExecUserId(int execUserId) {
		ExecUserId = execUserId;
	}
	public String getExecUserName() {
		return ExecUserName;
	}
	public void setExecUserName(String execUserName) {
		ExecUserName = execUserName;
	}
	/**
	 * Returns the raw status int; the class defines no meaning for its values.
	 */
	public int getExecStatus() {
		return ExecStatus;
	}
	public void setExecStatus(int execStatus) {
		ExecStatus = execStatus;
	}
	/**
	 * Only time field held as a Date; the other time values are plain strings.
	 */
	public Date getExecTime() {
		return ExecTime;
	}
	public void setExecTime(Date execTime) {
		ExecTime = execTime;
	}
	public int getClassTypeId() {
		return ClassTypeId;
	}
	public void setClassTypeId(int classTypeId) {
		ClassTypeId = classTypeId;
	}
	public String getClassTypeName() {
		return ClassTypeName;
	}
	public void setClassTypeName(String classTypeName) {
		ClassTypeName = classTypeName;
	}
	public String getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}
	/**
	 * Holds the previous-process device code, per the field comment, and is set separately from
	 * DeviceName and OutDeviceName.
	 */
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
	/**
	 * Stored text only; it is not computed from StartTime and EndTime in this class.
	 */
	public String getProcessingTime() {
		return ProcessingTime;
	}
	public void setProcessingTime(String processingTime) {
		ProcessingTime = processingTime;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	/**
	 * The accessor pair drops the "Is" prefix, so bean-style introspection sees a boolean property
	 * named "pause".
	 */
	public boolean isPause() {
		return IsPause;
	}
	public void setPause(boolean isPause) {
		IsPause = isPause;
	}
	/**
	 * Previous-process device name, kept apart from DeviceName, which holds the current device.
	 */
	public String getOutDeviceName() {
		return OutDeviceName;
	}
	public void setOutDeviceName(String outDeviceName) {
		OutDeviceName = outDeviceName;
	}
}
