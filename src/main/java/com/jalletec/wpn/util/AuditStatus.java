/*
 * Three audit states, each tied to a numeric code (0, 1, 2) and a display name, which toString
 * returns. getName maps a code back to its name.
 */
package com.jalletec.wpn.util;

/**
 * 审核状态
 */
public enum AuditStatus {
    Receive(0, "未审核"),

    Start(1, "通过审核"),

    End(2, "未通过审核");

    private Integer auditStatus;
    private String auditName;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    /**
     * Each enum constant is one shared instance, so calling a setter changes that constant for
     * every caller in the app.
     */
    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    AuditStatus(Integer auditStatus, String receive) {
        this.auditStatus = auditStatus;
        this.auditName = receive;
    }

    /**
     * Scans the constants in declaration order and returns the first name whose code equals index.
     * For example, getName(1) returns "通过审核", and getName(5) matches nothing and returns null.
     */
    public static String getName(int index) {
        for (AuditStatus c : AuditStatus.values()) {
            if (c.getAuditStatus() == index) {
                return c.auditName;
            }
        }
        return null;
    }

    AuditStatus() {
    }

    @Override
    public String toString() {
        return auditName;
    }
}
