/*
 * Holds one worker's summed report values for a day, namely hours, work, scrap and QC counts,
 * overtime, deductions and the total amount, together with a review record of checker, check time
 * and result. Unlike the per-report classes, it carries no product, process or price fields, only
 * totals. Every value is plain stored data with no computation.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;
import java.util.Date;

/**
 * 汇报每日的统计数值
 *
 */
public class ReportSumLog implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer databaseID;
	
	private Date createdTime;//创建时间
	
	private String classes;
	
	/**
	 * These totals are boxed Doubles that start as null, so arithmetic on a log whose fields were
	 * never set throws NullPointerException on unboxing.
	 */
	private Double workHour;//工时
	
	private Double workNumber;//工作数量
	
	private Double scrapNumber;//报废数量
	
	private Double qcNumber;//QC数量
	
	private Double overTimePay;//加班费
	
	private Double deductions;//扣款
	
	private String reportWorker;//汇报人名字
	
	private String reportWorkerID;//人员ID
	
	private Double totalMoney;//总金额
	
	private String checker;//审核人
	
	private Date checkTime;//审核时间
	
	/**
	 * checkResult is a primitive int, so before setCheckResult is called it reads 0, the same
	 * value the note gives for a rejected check. A log that has not been reviewed cannot be told
	 * apart from a rejected one by this field alone. checker and checkTime stay null until they
	 * are set.
	 */
	private int checkResult;//审核结果(1同意，0不同意)
	
	private String desic;//描素

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Integer getDatabaseID() {
		return databaseID;
	}

	public void setDatabaseID(Integer databaseID) {
		this.databaseID = databaseID;
	}

	public String getClasses() {
		return classes;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public Double getWorkHour() {
		return workHour;
	}

	public void setWorkHour(Double workHour) {
		this.workHour = workHour;
	}

	public Double getWorkNumber() {
		return workNumber;
	}

	public void setWorkNumber(Double workNumber) {
		this.workNumber = workNumber;
	}

	public Double getScrapNumber() {
		return scrapNumber;
	}

	public void setScrapNumber(Double scrapNumber) {
		this.scrapNumber = scrapNumber;
	}

	public Double getQcNumber() {
		return qcNumber;
	}

	public void setQcNumber(Double qcNumber) {
		this.qcNumber = qcNumber;
	}

	public Double getOverTimePay() {
		return overTimePay;
	}

	public void setOverTimePay(Double overTimePay) {
		this.overTimePay = overTimePay;
	}

	public Double getDeductions() {
		return deductions;
	}

	public void setDeductions(Double deductions) {
		this.deductions = deductions;
	}

	public String getReportWorker() {
		return reportWorker;
	}

	public void setReportWorker(String reportWorker) {
		this.reportWorker = reportWorker;
	}

	public String getReportWorkerID() {
		return reportWorkerID;
	}

	public void setReportWorkerID(String reportWorkerID) {
		this.reportWorkerID = reportWorkerID;
	}

	public Double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getChecker() {
		return checker;
	}

	public void setChecker(String checker) {
		this.checker = checker;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public int getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(int checkResult) {
		this.checkResult = checkResult;
	}

	public String getDesic() {
		return desic;
	}

	public void setDesic(String desic) {
		this.desic = desic;
	}
}
