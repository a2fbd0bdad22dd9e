/*
 * Holds one per-user row of booking totals, with the user, a year-month label, a day number, and
 * wage, hour and quantity totals, read and written through plain accessors. Unlike the business
 * beans, it has no base class.
 */
package com.jalletec.wpn.bean;

import java.math.BigDecimal;

public class JobBookingPersonStatisticsBean {
    private Integer databaseID;
    private Integer dateNum;
    /**
     * Compare the BigDecimal totals with compareTo, since equals treats 5.0 and 5.00 as different.
     */
    private BigDecimal totalChargeWage;
    /**
     * totalWage is a String while the other totals are BigDecimal, so combining it with them means
     * parsing it first.
     */
    private String totalWage;
    private BigDecimal totalHour;
    private String username;
    private String yearmonth;
    private BigDecimal totalNum;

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

    public String getTotalWage() {
        return totalWage;
    }

    public void setTotalWage(String totalWage) {
        this.totalWage = totalWage;
    }

    public BigDecimal getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(BigDecimal totalHour) {
        this.totalHour = totalHour;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getYearmonth() {
        return yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    public BigDecimal getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(BigDecimal totalNum) {
        this.totalNum = totalNum;
    }
}
