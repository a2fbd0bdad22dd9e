/*
 * Holds one work order's goods together with its receiving figures. These cover the work order and
 * production plan it belongs to, the goods' identity, spec and unit, the planned total, the
 * received count and a finished tag. It is a Serializable bean with no logic. The four-argument
 * constructor fills only a few fields, and the rest stay null until setters run, except endTag,
 * which defaults to 0.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;

public class GoodsBill implements Serializable {

    /**
     * Fixed serialization id of 1L; changing it makes earlier serialized GoodsBill objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键ID
     */
    private Integer workOrderID;
    /**
     * 生产计划主键ID
     */
    private Integer productPlanID;
    /**
     * 生产计划单号
     */
    private String productPlanCode;
    /**
     * 工单号
     */
    private String workOrderCode;
    /**
     * 物品ID
     */
    private Integer goodsID;
    /**
     * 物品名称
     */
    private String goodsName;
    /**
     * 物品代码
     */
    private String goodsCode;
    /**
     * 物品规格
     */
    private String goodsSpec;
    /**
     * 物品单位
     */
    private String goodsUnit;
    /**
     * 生产数量
     */
    private Long totalNum;
    /**
     * 接收时间的数量
     */
    private Long receiveNum;
    /**
     * 确认是否完结 0:未完结，1:已完结
     */
    private Integer endTag = 0;

    /**
     * Leaves every field null except endTag, which starts at 0.
     */
    public GoodsBill() {
    }

    /**
     * Sets only workOrderID, goodsID, receiveNum and goodsName, in that argument order with
     * receiveNum before goodsName. The plan fields, codes, spec, unit and totalNum stay null, and
     * endTag stays 0.
     */
    public GoodsBill(Integer workOrderID, Integer goodsID, Long receiveNum, String goodsName) {
        this.workOrderID = workOrderID;
        this.goodsID = goodsID;
        this.receiveNum = receiveNum;
        this.goodsName = goodsName;
    }

    public Integer getProductPlanID() {
        return productPlanID;
    }

    public void setProductPlanID(Integer productPlanID) {
        this.productPlanID = productPlanID;
    }

    public Integer getWorkOrderID() {
        return workOrderID;
    }

    public void setWorkOrderID(Integer workOrderID) {
        this.workOrderID = workOrderID;
    }

    public Integer getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(Integer goodsID) {
        this.goodsID = goodsID;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getReceiveNum() {
        return receiveNum;
    }

    /**
     * receiveNum is not compared with totalNum; any value, larger or null, is stored as given.
     */
    public void setReceiveNum(Long receiveNum) {
        this.receiveNum = receiveNum;
    }

    public Integer getEndTag() {
        return endTag;
    }

    /**
     * Stores any Integer; only 0 and 1 carry the meanings documented on the field.
     */
    public void setEndTag(Integer endTag) {
        this.endTag = endTag;
    }

    public String getProductPlanCode() {
        return productPlanCode;
    }

    public void setProductPlanCode(String productPlanCode) {
        this.productPlanCode = productPlanCode;
    }

    public String getWorkOrderCode() {
        return workOrderCode;
    }

    public void setWorkOrderCode(String workOrderCode) {
        this.workOrderCode = workOrderCode;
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

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }
}
