/*
 * Maps numeric execution status codes to display names: 1 is Receive with the name "领取", and 2 is
 * Start with "完工".
 */
package com.jalletec.wpn.util;

/**
 * ClassName: TaskType
 * Description : 执行状态的枚举类
 */

public enum TaskType {

    Receive(1, "领取"),
    Start(2, "完工");

    private Integer ExecStatus;
    private String ExecName;

    TaskType(Integer Status, String Name) {
        this.ExecStatus = Status;
        this.ExecName = Name;
    }

    public static String getName(int Status) {
        for (TaskType c : TaskType.values()) {
            // The Integer from getExecStatus is unboxed for the == check against an int, so values
            // are compared. getName(3) finds no match and returns null.
            if (c.getExecStatus() == Status)
                return c.ExecName;
        }
        return null;
    }

    public Integer getExecStatus() {
        return ExecStatus;
    }

    /**
     * The setters change the enum constant itself, so a changed status affects every user of it
     * and every later getName lookup.
     */
    public void setExecStatus(Integer execStatus) {
        ExecStatus = execStatus;
    }

    public String getExecName() {
        return ExecName;
    }

    public void setExecName(String execName) {
        ExecName = execName;
    }
}
