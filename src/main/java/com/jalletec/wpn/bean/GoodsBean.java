/*
 * Goods record on BasicBusinessModel with descriptive text fields and stock figures; every value
 * is boxed and may be null.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

/**
 * 物料，goodsTotalNum 为库存数，totalNum 为本次选择的数量。
 */
public class GoodsBean extends BasicBusinessModel {

    private static final long serialVersionUID = 1L;

    private String goodsName;    //物料名称
    private String goodsCode;    //物料编码
    private String goodsSpec;    //规格型号
    private String goodsTypeName;    //物料类型
    private String goodsUnit;    //计量单位
    /**
     * The stock on hand, maxInventory and minInventory are Double, so each needs a null check
     * before it is unboxed for a comparison.
     */
    private Double goodsTotalNum;    //库存
    private Double maxInventory;    //最高库存
    private Double minInventory;    //最低库存
    /**
     * Written only through setTotalNum; it holds the quantity picked for the current operation,
     * kept apart from the stock level.
     */
    private Double totalNum;    //选择数量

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

    public Double getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public Double getMaxInventory() {
        return maxInventory;
    }

    public Double getMinInventory() {
        return minInventory;
    }

    public void setTotalNum(Double totalNum) {
        this.totalNum = totalNum;
    }
}
