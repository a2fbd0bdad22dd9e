/*
 * Describes one job booking record for a work order. It records who did the work, the order and
 * its type, how the work is charged, the finished, qualified and unqualified counts, hours, wages,
 * audit state, and start and end times. Every field is plain storage that other code fills and
 * reads. No accessor validates or derives anything, so related fields such as a type and its text,
 * or the start, end and their difference, stay consistent only if the caller sets them together.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

import java.util.Date;

public class JobBookingBean extends BasicBusinessModel {
    private String serialNumber;
    private Integer dateNum;
    /**
     * Each code is paired with a display text in its own field; setting workOrderType does not
     * update workOrderTypeText, and the same holds for chargeType and chargeTypeText.
     */
    private Integer workOrderType;
    private String workOrderTypeText;
    private Integer chargeType;
    private String chargeTypeText;
    /**
     * Prices, hours and wages are kept as strings, so any arithmetic must parse them first. A
     * malformed or null value fails only at that point, not when it is set.
     */
    private String hourPrice;
    private String totalHour;
    /**
     * No rule ties totalNum to totalQualifiedNum plus totalUnqualifiedNum; the values 10, 8 and 3
     * can be stored together without complaint.
     */
    private Integer totalNum;
    private Integer totalQualifiedNum;
    private Integer totalUnqualifiedNum;
    private String totalChargeWage;
    private String overtimeWage;
    private String deductionWage;
    /**
     * The total wage is stored as given, not computed from totalChargeWage, overtimeWage and
     * deductionWage.
     */
    private String totalWage;
    private String username;
    private String realName;
    /**
     * This is a plain Integer with no increment or comparison logic in this class.
     */
    private Integer version;
    private Integer workOrderID;
    private String workOrderCode;
    /**
     * auditStatus is a bare Integer with no named values here, and auditor is set independently of
     * it.
     */
    private Integer auditStatus;
    private String auditor;
    private Integer endFlag;    //结束工作标志
    /**
     * Dates are mutable and the accessors hand over the same reference, so changing a Date after
     * setEndTime or setStartTime changes the stored time.
     */
    private Date endTime;   //结束工作时间
    /**
     * This value is not recalculated when startTime or endTime changes. As an Integer count of
     * seconds it holds up to 2,147,483,647, about 68 years.
     */
    private Integer differSeconds;  //结束工作和开始工作的时间差
    private Integer addFlag;    //添加记录的标志位

    /**
     * Overtime price and hours are strings like hourPrice and totalHour and need the same parsing;
     * overtimeWage is not derived from them here.
     */
    private String overtimePrice;
    private String overtimeHour;
    private Integer overtimeNum;
    private Date startTime;
    /**
     * Unit and product details are held as plain strings on the record and keep whatever values
     * they were set with.
     */
    private String unit;
    private String productName;
    private String productCode;
    private String productSpec;

    /**
     * The accessors below are direct field reads and writes; null goes in and comes out unchanged.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getDateNum() {
        return dateNum;
    }

    public void setDateNum(Integer dateNum) {
        this.dateNum = dateNum;
    }

    public Integer getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(Integer workOrderType) {
        this.workOrderType = workOrderType;
    }

    public String getWorkOrderTypeText() {
        return workOrderTypeText;
    }

    public void setWorkOrderTypeText(String workOrderTypeText) {
        this.workOrderTypeText = workOrderTypeText;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public String getChargeTypeText() {
        return chargeTypeText;
    }

    public void setChargeTypeText(String chargeTypeText) {
        this.chargeTypeText = chargeTypeText;
    }

    public String getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(String hourPrice) {
        this.hourPrice = hourPrice;
    }

    public String getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(String totalHour) {
        this.totalHour = totalHour;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getTotalQualifiedNum() {
        return totalQualifiedNum;
    }

    public void setTotalQualifiedNum(Integer totalQualifiedNum) {
        this.totalQualifiedNum = totalQualifiedNum;
    }

    public Integer getTotalUnqualifiedNum() {
        return totalUnqualifiedNum;
    }

    public void setTotalUnqualifiedNum(Integer totalUnqualifiedNum) {
        this.totalUnqualifiedNum = totalUnqualifiedNum;
    }

    public String getTotalChargeWage() {
        return totalChargeWage;
    }

    public void setTotalChargeWage(String totalChargeWage) {
        this.totalChargeWage = totalChargeWage;
    }

    public String getOvertimeWage() {
        return overtimeWage;
    }

    public void setOvertimeWage(String overtimeWage) {
        this.overtimeWage = overtimeWage;
    }

    public String getDeductionWage() {
        return deductionWage;
    }

    public void setDeductionWage(String deductionWage) {
        this.deductionWage = deductionWage;
    }

    public String getTotalWage() {
        return totalWage;
    }

    public void setTotalWage(String totalWage) {
        this.totalWage = totalWage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getWorkOrderID() {
        return workOrderID;
    }

    public void setWorkOrderID(Integer workOrderID) {
        this.workOrderID = workOrderID;
    }

    public String getWorkOrderCode() {
        return workOrderCode;
    }

    public void setWorkOrderCode(String workOrderCode) {
        this.workOrderCode = workOrderCode;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public Integer getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(Integer endFlag) {
        this.endFlag = endFlag;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getDifferSeconds() {
        return differSeconds;
    }

    public void setDifferSeconds(Integer differSeconds) {
        this.differSeconds = differSeconds;
    }

    public Integer getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(Integer addFlag) {
        this.addFlag = addFlag;
    }

    public String getOvertimePrice() {
        return overtimePrice;
    }

    public void setOvertimePrice(String overtimePrice) {
        this.overtimePrice = overtimePrice;
    }

    public String getOvertimeHour() {
        return overtimeHour;
    }

    public void setOvertimeHour(String overtimeHour) {
        this.overtimeHour = overtimeHour;
    }

    public Integer getOvertimeNum() {
        return overtimeNum;
    }

    public void setOvertimeNum(Integer overtimeNum) {
        this.overtimeNum = overtimeNum;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }
}
