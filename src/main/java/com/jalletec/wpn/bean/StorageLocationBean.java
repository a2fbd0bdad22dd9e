/*
 * Carries one storage location row together with the material chosen for it; the warehouse and
 * location code are read-only here, while the five goods fields have setters so the client can
 * fill them when a material is picked.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

/**
 * 库位；goods* 与 goodsNum 由客户端在选择物料时填入。
 */
public class StorageLocationBean extends BasicBusinessModel {

    private static final long serialVersionUID = 1L;

    /**
     * warehouseName and locationCode have getters but no setters in this class.
     */
    private String warehouseName;    //仓库
    private String locationCode;    //库位编码
    private Integer goodsID;    //物料ID
    private String goodsName;    //物料名称
    private String goodsCode;    //物料编码
    private String goodsUnit;    //计量单位
    /**
     * A Double wrapper, so the quantity stays null until the client sets it, unlike a primitive
     * that would default to 0.
     */
    private Double goodsNum;    //数量

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public Integer getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(Integer goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public Double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Double goodsNum) {
        this.goodsNum = goodsNum;
    }
}
