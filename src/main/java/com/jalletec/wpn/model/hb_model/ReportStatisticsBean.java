/*
 * Carries the same report fields as ReportStatistics, but hours, prices, overtime, deductions and
 * the total are strings, the work, scrap and QC counts are Integers, and startTime and endTime are
 * strings. createdTime is still a Date. Moving values between the two classes therefore needs
 * conversion: a workHour of "7.5" must be parsed into the Double 7.5, and a workNumber of 12
 * becomes 12.0. No field is validated or computed here.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;
import java.util.Date;

/**
 * 汇报统计
 *
 */
public class ReportStatisticsBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer databaseID;//数据库ID
	
	private Integer parentID;
	
	private Date createdTime;//创建时间
	
	private Integer creatorID;//创建人ID
	
	private String classes;
	
	private String workOrder;
	
	private String productName;
	
	private String productCode;
	
	private String processName;
	
	private String processCode;
	
	private Integer processID;//工序ID
	
	/**
	 * Text values are stored without checks. Double.parseDouble("7.5") later yields 7.5, but text
	 * such as "n/a" throws NumberFormatException at whatever point a caller parses it.
	 */
	private String workHour;//工时
	
	private String hourPrice;//小时工价
	
	private String piecePrice;//件数工价
	
	/**
	 * Because the counts are Integers, fractional quantities cannot be kept here, although the
	 * Double fields of ReportStatistics can hold them.
	 */
	private Integer workNumber;//工作数量
	
	private Integer scrapNumber;//报废数量
	
	private Integer qcNumber;//QC数量
	
	private String overTimePay;//加班费
	
	private String deductions;//扣款
	
	private String reportWorker;//汇报人名字
	
	private String reportWorkerID;//人员ID
	
	private String totalMoney;//总金额
	
	private String desic;//描素
	
	/**
	 * No date format is fixed for these strings, so the code that writes and the code that parses
	 * them must agree on one. createdTime alone stays a Date.
	 */
	private String startTime;//开始时间
	private String endTime;//结束时间
	private Integer chonseTy;//选择类型
	

	/**
	 * Any Integer is accepted, and the 1 and 2 in the note are not enforced.
	 */
	private Integer workOrderType;//工单类型 1:计件,2:计时
	
	public Integer getDatabaseID() {
		return databaseID;
	}

	public void setDatabaseID(Integer databaseID) {
		this.databaseID = databaseID;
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

	

	public Integer getParentID() {
		return parentID;
	}

	public void setParentID(Integer parentID) {
		this.parentID = parentID;
	}


	public Integer getWorkOrderType() {
		return workOrderType;
	}

	public void setWorkOrderType(Integer workOrderType) {
		this.workOrderType = workOrderType;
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

	public String getWorkHour() {
		return workHour;
	}
	public void setWorkHour(String workHour) {
		this.workHour = workHour;
	}
	public String getHourPrice() {
		return hourPrice;
	}
	public void setHourPrice(String hourPrice) {
		this.hourPrice = hourPrice;
	}
	public String getPiecePrice() {
		return piecePrice;
	}
	public void setPiecePrice(String piecePrice) {
		this.piecePrice = piecePrice;
	}
	public Integer getWorkNumber() {
		return workNumber;
	}
	public void setWorkNumber(Integer workNumber) {
		this.workNumber = workNumber;
	}
	public Integer getScrapNumber() {
		return scrapNumber;
	}
	public void setScrapNumber(Integer scrapNumber) {
		this.scrapNumber = scrapNumber;
	}
	public Integer getQcNumber() {
		return qcNumber;
	}
	public void setQcNumber(Integer qcNumber) {
		this.qcNumber = qcNumber;
	}
	public String getOverTimePay() {
		return overTimePay;
	}
	public void setOverTimePay(String overTimePay) {
		this.overTimePay = overTimePay;
	}
	public String getDeductions() {
		return deductions;
	}
	public void setDeductions(String deductions) {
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
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public String getDesic() {
		return desic;
	}

	public void setDesic(String desic) {
		this.desic = desic;
	}
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Integer getChonseTy() {
		return chonseTy;
	}

	public void setChonseTy(Integer chonseTy) {
		this.chonseTy = chonseTy;
	}

	/**
	 * Returns the constant 1, the same value the class declares for serialization.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
