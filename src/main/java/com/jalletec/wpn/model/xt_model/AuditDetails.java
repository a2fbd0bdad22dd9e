/*
 * One line of a work-sheet audit. It records a roll code's process, price, completion rate, tool
 * loss, deduction and its reason, overtime money, resulting money, status and remark. Amounts and
 * the rate are kept as the strings they arrive as, so any arithmetic or formatting happens in
 * callers. The class only stores and returns values.
 */
package com.jalletec.wpn.model.xt_model;

import java.io.Serializable;

public class AuditDetails implements Serializable{
	private int Id;
	/**
	 * Links this detail to its parent work sheet by integer id.
	 */
	private int WorkSheetId;
	private String RollCode;
	private String ProcessName;
	/**
	 * Price, rate and money fields are strings, so a value such as "12.50" keeps its exact text
	 * and is never rounded here.
	 */
	private String ProcessPrice;
	private String CompleteRate;
	private String ToolLossMoney;
	private String DeductMoney;
	private String DeductReson;
	/**
	 * Status is free text here, unlike the int AuditStatus used in WorkSheepLog.
	 */
	private String Status;
	private String GetMoney;
	private String Remark;
	private String StoveCode;
	private String OvertimeMoney;
	//类型
	private int SheetType;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getWorkSheetId() {
		return WorkSheetId;
	}
	public void setWorkSheetId(int workSheetId) {
		WorkSheetId = workSheetId;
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
	public String getProcessPrice() {
		return ProcessPrice;
	}
	public void setProcessPrice(String processPrice) {
		ProcessPrice = processPrice;
	}
	public String getCompleteRate() {
		return CompleteRate;
	}
	public void setCompleteRate(String completeRate) {
		CompleteRate = completeRate;
	}
	public String getToolLossMoney() {
		return ToolLossMoney;
	}
	public void setToolLossMoney(String toolLossMoney) {
		ToolLossMoney = toolLossMoney;
	}
	public String getDeductMoney() {
		return DeductMoney;
	}
	public void setDeductMoney(String deductMoney) {
		DeductMoney = deductMoney;
	}
	public String getDeductReson() {
		return DeductReson;
	}
	public void setDeductReson(String deductReson) {
		DeductReson = deductReson;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	/**
	 * Returns the stored string as is; it is not derived from price, rate, tool loss or deduction
	 * in this class.
	 */
	public String getGetMoney() {
		return GetMoney;
	}
	public void setGetMoney(String getMoney) {
		GetMoney = getMoney;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getStoveCode() {
		return StoveCode;
	}
	public void setStoveCode(String stoveCode) {
		StoveCode = stoveCode;
	}
	/**
	 * SheetType is a primitive int, so an unset type reads as 0.
	 */
	public int getSheetType() {
		return SheetType;
	}
	public void setSheetType(int sheetType) {
		SheetType = sheetType;
	}
	public String getOvertimeMoney() {
		return OvertimeMoney;
	}
	public void setOvertimeMoney(String overtimeMoney) {
		OvertimeMoney = overtimeMoney;
	}
	
	
}
