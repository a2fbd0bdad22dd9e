/*
 * Serializable device-repair record. It holds the device name and code, type id and type name, the
 * fault name and description, the creator id and creation time, a remark, the operator's user
 * name, and a status code with its status name. Each id-and-name pair, TypeId with TypeName and
 * Status with StatusName, is set through separate setters, and nothing here keeps the two in step.
 * TroubleName is kept as text, not as a TroubleType id.
 */
package com.jalletec.wpn.model.xt_model;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备维修Entity
 * 
 *
 */
public class XTDeviceTb implements Serializable {
	/**
	 * Fixed at 1, so serialized forms stay compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	// 主键ID
	private int Id;
	// 设备名称
	private String DeviceName;
	// 设备编号
	private String DeviceCode;
	// 设备类型
	private int TypeId;
	// 设备类型名称
	private String TypeName;
	// 故障类型
	private String TroubleName;
	// 故障描述
	private String TroubleDesc;
	// 创建人员
	private int CreateID;
	// 创建时间
	private Date CreateTime;
	// 备注
	private String Remark;
	// 操作人用户名
	private String UserName;
	// 状态
	private int Status;
	// 状态名
	private String StatusName;

	/**
	 * Display name for TypeId, stored separately and never looked up from it.
	 */
	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setDeviceCode(String deviceCode) {
		DeviceCode = deviceCode;
	}

	public String getTroubleDesc() {
		return TroubleDesc;
	}

	public void setTroubleDesc(String troubleDesc) {
		TroubleDesc = troubleDesc;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getDeviceCode() {
		return DeviceCode;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	/**
	 * The fault is stored by name, so renaming a TroubleType does not change records already
	 * holding the old text.
	 */
	public String getTroubleName() {
		return TroubleName;
	}

	public void setTroubleName(String troubleName) {
		TroubleName = troubleName;
	}

	/**
	 * Creator's numeric id, kept apart from UserName, which holds the operator's user name as
	 * text.
	 */
	public int getCreateID() {
		return CreateID;
	}

	public void setCreateID(int createID) {
		CreateID = createID;
	}

	/**
	 * Null until set, since no creation time is filled in automatically.
	 */
	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	/**
	 * Raw status int that reads as 0 when never set. Its label lives in StatusName and must be set
	 * by the caller.
	 */
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getStatusName() {
		return StatusName;
	}

	public void setStatusName(String statusName) {
		StatusName = statusName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
