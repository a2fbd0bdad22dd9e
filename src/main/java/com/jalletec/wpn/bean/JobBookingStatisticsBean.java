/*
 * Holds one row of booking totals tagged with a database ID and a day number: charge-based wage,
 * total wage and total hours, all as BigDecimal with plain accessors.
 */
package com.jalletec.wpn.bean;

import java.math.BigDecimal;

public class JobBookingStatisticsBean {
    private Integer databaseID; //数据库ID
    private Integer dateNum;
    /**
     * Each total is stored as set and is null when unset, so callers adding totals must handle
     * null before calling BigDecimal.add.
     */
    private BigDecimal totalChargeWage; //总计价工资
    private BigDecimal totalWage;   //总工资
    private BigDecimal totalHour;   //总工时

    public Integer getDateNum() {
        return dateNum;
    }

    public void setDateNum(Integer dateNum) {
        this.dateNum = dateNum;
    }

    public Integer getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
    }

    public BigDecimal getTotalChargeWage() {
        return totalChargeWage;
    }

    public void setTotalChargeWage(BigDecimal totalChargeWage) {
        this.totalChargeWage = totalChargeWage;
    }

    public BigDecimal getTotalWage() {
        return totalWage;
    }

    public void setTotalWage(BigDecimal totalWage) {
        this.totalWage = totalWage;
    }

    public BigDecimal getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(BigDecimal totalHour) {
        this.totalHour = totalHour;
    }
}
