/*
 * Two stock warning counts held as BigDecimal rather than int; with no setters they stay null
 * unless filled from outside this class.
 */
package com.jalletec.wpn.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 库存预警数：高于最高库存、低于最低库存的记录数。
 */
public class WarningCountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal excessNum;    //高于警戒
    private BigDecimal lackNum;    //低于警戒

    public BigDecimal getExcessNum() {
        return excessNum;
    }

    public BigDecimal getLackNum() {
        return lackNum;
    }
}
