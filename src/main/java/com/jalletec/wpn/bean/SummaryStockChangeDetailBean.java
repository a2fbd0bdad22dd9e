/*
 * Holds one material of the stock in/out summary: goodsID and goodsName can only be read here,
 * while the date range can only be written, set by the client before the object is used as a
 * query.
 */
package com.jalletec.wpn.bean;

import java.io.Serializable;

/**
 * 出入库汇总中的一个物料；starDate、endDate 是客户端设的查询区间。
 */
public class SummaryStockChangeDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer goodsID;    //物料ID
    private String goodsName;    //物料名称
    /**
     * The dates are plain strings with no format check in this class.
     */
    private String starDate;    //开始日期
    private String endDate;    //结束日期

    public Integer getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
