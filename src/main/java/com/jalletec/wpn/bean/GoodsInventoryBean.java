/*
 * Serializable inventory row carrying the goods identity, descriptive text and stock figures; in
 * per-warehouse rows, warehouseName tells rows for the same goods item apart.
 */
package com.jalletec.wpn.bean;

import java.io.Serializable;

/**
 * 物料库存：按物料汇总，或按物料和仓库一行（库存预警）。
 */
public class GoodsInventoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed identifier that may be null; it links rows for the same goods item across warehouses.
     */
    private Integer goodsID;    //物料ID
    private String goodsName;    //物料名称
    private String goodsCode;    //物料编码
    private String goodsSpec;    //规格型号
    private String goodsTypeName;    //物料类型
    private String goodsUnit;    //计量单位
    private String goodsBarcode;    //条码
    /**
     * The stock and its limits are nullable Double values; check each for null before unboxing it
     * for arithmetic or comparison.
     */
    private Double goodsTotalNum;    //库存
    private Double maxInventory;    //最高库存
    private Double minInventory;    //最低库存
    private String warehouseName;    //仓库

    public Integer getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getGoodsBarcode() {
        return goodsBarcode;
    }

    public Double getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public Double getMaxInventory() {
        return maxInventory;
    }

    public Double getMinInventory() {
        return minInventory;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
