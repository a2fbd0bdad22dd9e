/*
 * Holds one worker's job booking record. It covers who worked, on which work order and date, how
 * they are charged, the quantities produced, wage figures, audit state, start and end times and
 * group. It extends BasicBusinessModel and performs no calculations; every total, wage and
 * duration arrives through setters. Money and hour amounts are Strings, several defaulting to "0",
 * while counts are Integers.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;
import java.util.Date;

/**
 * <Description> 作业记录
 */
public class JobBooking extends BasicBusinessModel implements Serializable {

    /**
     * 流水号：
     */
    private String serialNumber;
    /**
     * 用户编号
     */
    private String username;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 日期
     */
    private Integer dateNum;

    /**
     * 工单类型
     */
    private Integer workOrderType;
    /**
     * workOrderTypeText is kept beside workOrderType but not derived from it; setting one leaves
     * the other unchanged, so both need setting together.
     */
    private String workOrderTypeText;
    /**
     * workOrderID and workOrderCode are independent fields; nothing checks that they refer to the
     * same order.
     */
    private Integer workOrderID;
    /**
     * 工单号
     */
    private String workOrderCode;
    /**
     * 收费模式
     */
    private Integer chargeType;
    /**
     * chargeTypeText, like workOrderTypeText, is not derived from its code field and is set
     * separately.
     */
    private String chargeTypeText;
    /**
     * 每小时单价
     */
    private String hourPrice;
    /**
     * 总时长
     */
    private String totalHour;
    /**
     * totalNum has no default and is null on a new record, so unboxing it before it is set throws
     * NullPointerException.
     */
    private Integer totalNum;
    /**
     * The qualified and unqualified totals start at 0 and can be read or added to on a fresh
     * record; nothing keeps their sum equal to totalNum.
     */
    private Integer totalQualifiedNum = 0;
    private Integer totalUnqualifiedNum = 0;
    /**
     * Wage amounts start as the String "0", so a fresh record parses to zero; for example, new
     * BigDecimal(getTotalChargeWage()) gives 0. hourPrice and totalHour start null instead and
     * would fail that parse.
     */
    private String totalChargeWage = "0";
    /**
     * 加班时长计费
     */
    private String overtimePrice = "0";
    /**
     * 加班时长合计
     */
    private String overtimeHour = "0";
    /**
     * overtimeNum is an Integer count starting at 0, while the other overtime values are Strings.
     */
    private Integer overtimeNum = 0;
    /**
     * 加班费合计
     */
    private String overtimeWage = "0";
    /**
     * 扣款合计
     */
    private String deductionWage = "0";
    /**
     * 工资合计
     */
    private String totalWage = "0";
    /**
     * 版本号
     */
    private Integer version = 1;
    /**
     * 结束的标志
     */
    private Integer endFlag;
    /**
     * 审核状态
     */
    private Integer auditStatus;
    /**
     * 审核人
     */
    private String auditor;
    /**
     * 开始时间
     */
    private Date startTime;
    /**
     * 结束时间
     */
    private Date endTime;
    /**
     * 时间差秒
     */
    private Integer differSeconds;
    /**
     * 新增的标志
     */
    private Integer addFlag;
    /**
     * 小组名称
     */
    private String groupName;
    /**
     * 小组编码
     */
    private String groupCode;

    /**
     * Leaves totalNum, endFlag, auditStatus, addFlag, the times and the text fields null. The
     * counters start at 0, the wage and overtime strings at "0", version at 1, and the inherited
     * enableMark and deleteMark at 1 and 0.
     */
    public JobBooking() {
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    /**
     * totalWage is not recomputed from the charge, overtime and deduction wages; it changes only
     * through this setter.
     */
    public void setTotalWage(String totalWage) {
        this.totalWage = totalWage;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * version starts at 1 and changes only here; this class never increments it.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getEndFlag() {
        return endFlag;
    }

    /**
     * endFlag has no default here and is null on a new record, unlike CutOrderStatus, where it
     * starts at 0.
     */
    public void setEndFlag(Integer endFlag) {
        this.endFlag = endFlag;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    /**
     * auditStatus and auditor are stored independently; setting one does not touch the other.
     */
    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Stores the caller's Date object itself, and getStartTime returns that same object, so
     * mutating it later changes this record; setEndTime behaves the same way.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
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

    /**
     * differSeconds is stored as given and is not computed from startTime and endTime, so it keeps
     * its value when either time changes.
     */
    public void setDifferSeconds(Integer differSeconds) {
        this.differSeconds = differSeconds;
    }

    public Integer getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(Integer addFlag) {
        this.addFlag = addFlag;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
