/*
 * Stock of one material in one warehouse: name, quantity and unit have getters only, so nothing in
 * this class sets them.
 */
package com.jalletec.wpn.bean;

import java.io.Serializable;

/**
 * 某物料在一个仓库的库存。
 */
public class WarehouseGoodsDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String warehouseName;    //仓库
    private Double goodsTotalNum;    //库存
    private String goodsUnit;    //计量单位

    public String getWarehouseName() {
        return warehouseName;
    }

    public Double getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }
}
