/*
 * Holds one work report: the reporter, work order, product and process, the hours, work, scrap and
 * QC counts, the hour and piece prices, overtime pay, deductions and the total amount, plus a
 * creation time and a start/end range. Every amount is a Double and every time is a
 * java.util.Date, while ReportStatisticsBean carries the same fields as strings and integers. No
 * field is computed here, so totalMoney is simply what the caller set; it is not checked against
 * the hours, counts or prices. The class is Serializable, so its fields and serialVersionUID
 * together decide whether stored or sent copies can be read back.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;
import java.util.Date;

/**
 * 汇报统计
 *
 */
public class ReportStatistics implements Serializable{

	/**
	 * Holding this fixed at 1 lets compatible changes, such as an added field, still read older
	 * serialized objects. Changing a field's type would still make those reads fail.
	 */
	private static final long serialVersionUID = 1L;

	
	private Integer parentID;
	
	private Integer databaseID;//数据库ID
	
	private Integer creatorID;//创建人ID
	
	/**
	 * The Date getters and setters hand over the same object without copying it, so a caller that
	 * mutates a returned Date changes this report as well.
	 */
	private Date createdTime;//创建时间
	
	private String classes;
	
	private String workOrder;
	
	private String productName;
	
	private String productCode;
	
	private String processName;
	
	private String processCode;
	
	private Integer processID;//工序ID
	
	/**
	 * The numeric fields are boxed Doubles that start as null. Code that sums them, for example
	 * workHour * hourPrice, throws NullPointerException on unboxing if either one was never set.
	 */
	private Double workHour;//工时
	
	private Double hourPrice;//小时工价
	
	private Double piecePrice;//件数工价
	
	private Double workNumber;//工作数量
	
	private Double scrapNumber;//报废数量
	
	private Double qcNumber;//QC数量
	
	private Double overTimePay;//加班费
	
	private Double deductions;//扣款
	
	private String reportWorker;//汇报人名字
	
	private String reportWorkerID;//人员ID
	
	/**
	 * totalMoney is stored as given; no method here combines the pay, overtime and deductions into
	 * it.
	 */
	private Double totalMoney;//总金额
	
	private String desic;//描素
	
	/**
	 * startTime and endTime are separate from createdTime, and nothing here requires startTime to
	 * be earlier than endTime.
	 */
	private Date startTime;//开始时间
	private Date endTime;//结束时间
	private Integer chonseTy;//选择类型
	/**
	 * The setter accepts any Integer, not only the 1 and 2 listed in the field note.
	 */
	private Integer workOrderType;//工单类型 1:计件,2:计时


	public Integer getParentID() {
		return parentID;
	}

	public void setParentID(Integer parentID) {
		this.parentID = parentID;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	
	public Integer getCreatorID() {
		return creatorID;
	}

	public void setCreatorID(Integer creatorID) {
		this.creatorID = creatorID;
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
	public String getWorkOrder() {
		return workOrder;
	}
	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public Integer getProcessID() {
		return processID;
	}

	public void setProcessID(Integer processID) {
		this.processID = processID;
	}

	public Double getWorkHour() {
		return workHour;
	}
	public void setWorkHour(Double workHour) {
		this.workHour = workHour;
	}
	public Double getHourPrice() {
		return hourPrice;
	}
	public void setHourPrice(Double hourPrice) {
		this.hourPrice = hourPrice;
	}
	public Double getPiecePrice() {
		return piecePrice;
	}
	public void setPiecePrice(Double piecePrice) {
		this.piecePrice = piecePrice;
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
	public String getDesic() {
		return desic;
	}

	public void setDesic(String desic) {
		this.desic = desic;
	}
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getChonseTy() {
		return chonseTy;
	}

	public void setChonseTy(Integer chonseTy) {
		this.chonseTy = chonseTy;
	}

	public Integer getWorkOrderType() {
		return workOrderType;
	}

	public void setWorkOrderType(Integer workOrderType) {
		this.workOrderType = workOrderType;
	}
}
