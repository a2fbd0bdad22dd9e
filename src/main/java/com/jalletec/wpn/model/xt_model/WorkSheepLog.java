/*
 * Serializable history entry for a work sheet. It stores the sheet number, owning worker, work
 * date, shift, total money, tool total, tool loss, subsidy, deduction and overtime amounts, audit
 * status, auditor and audit time, and a remark. All money amounts are strings and none is derived
 * from another here, so TotalMoney is whatever the source supplied. WorkDate and AuditTime are
 * Date objects, while the audit status and user ids are ints that read as 0 when unset.
 */
package com.jalletec.wpn.model.xt_model;

import java.io.Serializable;
import java.util.Date;

/**
 * 工单详情历史Entity
 * 
 *
 */
public class WorkSheepLog implements Serializable{

	/**
	 * Fixed at 1 and also exposed through getSerialVersionUID.
	 */
	private static final long serialVersionUID = 1L;
	//主键ID
	private int Id;
	//工单编号
	private String WorkSheetNo;
	//所属人Id
	private int WorkUserId;
	//所属人姓名
	private String WorkUserName;
	//所属日期
	private Date WorkDate;
	//班次ID
	private int ClassTypeId;
	//班次名称
	private String ClassTypeName;
	//合计金额
	private String TotalMoney;
	//工时总额
	private String ToolTotalMoney;
	//工损金额
	private String ToolLossMoney;
	//补贴金额
	private String SubsidyMoney;
	//审核状态
	private int AuditStatus;
	//审核人ID
	private int AuditUserId;
	//审核人姓名
	private String AuditUserName;
	//审核时间
	private Date AuditTime;
	//扣款
	private String DeductMoney;
	//加班款
	private String OvertimeMoney;
	//备注
	private String Remark;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getWorkSheetNo() {
		return WorkSheetNo;
	}
	public void setWorkSheetNo(String workSheetNo) {
		WorkSheetNo = workSheetNo;
	}
	public int getWorkUserId() {
		return WorkUserId;
	}
	public void setWorkUserId(int workUserId) {
		WorkUserId = workUserId;
	}
	public String getWorkUserName() {
		return WorkUserName;
	}
	public void setWorkUserName(String workUserName) {
		WorkUserName = workUserName;
	}
	/**
	 * WorkDate is a Date, unlike the string WorkDate in WorkExamine.
	 */
	public Date getWorkDate() {
		return WorkDate;
	}
	public void setWorkDate(Date workDate) {
		WorkDate = workDate;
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
	/**
	 * Returns the supplied total. It is not recomputed from the tool, loss, subsidy, deduction or
	 * overtime fields.
	 */
	public String getTotalMoney() {
		return TotalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		TotalMoney = totalMoney;
	}
	public String getToolTotalMoney() {
		return ToolTotalMoney;
	}
	public void setToolTotalMoney(String toolTotalMoney) {
		ToolTotalMoney = toolTotalMoney;
	}
	public String getToolLossMoney() {
		return ToolLossMoney;
	}
	public void setToolLossMoney(String toolLossMoney) {
		ToolLossMoney = toolLossMoney;
	}
	public String getSubsidyMoney() {
		return SubsidyMoney;
	}
	public void setSubsidyMoney(String subsidyMoney) {
		SubsidyMoney = subsidyMoney;
	}
	/**
	 * AuditStatus is an int here, while AuditDetails keeps its status as a string. Its values are
	 * not interpreted in this class.
	 */
	public int getAuditStatus() {
		return AuditStatus;
	}
	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}
	public int getAuditUserId() {
		return AuditUserId;
	}
	public void setAuditUserId(int auditUserId) {
		AuditUserId = auditUserId;
	}
	public String getAuditUserName() {
		return AuditUserName;
	}
	public void setAuditUserName(String auditUserName) {
		AuditUserName = auditUserName;
	}
	/**
	 * Null until set; the class gives it no default time.
	 */
	public Date getAuditTime() {
		return AuditTime;
	}
	public void setAuditTime(Date auditTime) {
		AuditTime = auditTime;
	}
	public String getDeductMoney() {
		return DeductMoney;
	}
	public void setDeductMoney(String deductMoney) {
		DeductMoney = deductMoney;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getOvertimeMoney() {
		return OvertimeMoney;
	}
	public void setOvertimeMoney(String overtimeMoney) {
		OvertimeMoney = overtimeMoney;
	}
	/**
	 * Static accessor that returns the constant 1 declared above.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
