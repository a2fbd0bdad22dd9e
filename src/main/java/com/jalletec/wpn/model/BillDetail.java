/*
 * Holds one line of a stock in/out bill: which goods, how many and in what unit, how many passed
 * and were completed, and the source and target storage locations. It is a plain bean with one
 * getter and setter pair per field and no logic. Nothing checks that the quality or completed
 * counts stay within the goods count. Through BasicBusinessModel, each new instance starts with
 * enableMark 1 and deleteMark 0.
 */
package com.jalletec.wpn.model;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

/**
 * @FunctionName: 出入库单详情列表
 */

public class BillDetail extends BasicBusinessModel {
    /**
     * Fixed serialization id; a form serialized by one build reads back in another only while this
     * value and the field types still match.
     */
    private static final long serialVersionUID = 9143238633966105335L;
   
    /**
     * billID links the line to its bill and goodsID to its goods; both are boxed and stay null
     * until a setter runs.
     */
    private Integer billID;
    private Integer goodsID;
    /**
     * 商品数量
     */
    private Double goodsNum;
    /**
     * 商品单位
     */
    private String goodsUnit;
    /**
     * 合格品数量
     */
    private Long qualityNum;
    /**
     * 完成数量
     */
    private Long completeNum;
    /**
     * 完成状态
     */
    private Integer completeStatus;
    /**
     * 库位ID
     */
    private Integer locationID;
    /**
     * 库位号
     */
    private String locationCode;
    /**
     * 库位名称
     */
    private String locationName;
    /**
     * 商品代码
     */
    private String goodsCode;
    /**
     * 目标库位ID
     */
    private Integer receiveLocationID;
    /**
     * 目标库位号
     */
    private String receiveLocationCode;
    /**
     * @param billID 出入库单号ID
     */
    public Integer getBillID() {
		return billID;
	}
	public void setBillID(Integer billID) {
		this.billID = billID;
	}

	/**
	 * @param goodsID 商品ID
	 */
	public Integer getGoodsID() {
		return goodsID;
	}
	public void setGoodsID(Integer goodsID) {
		this.goodsID = goodsID;
	}

	/**
	 * @param goodsNum 商品数量
	 * @param goodsUnit 商品单位
	 */
	public Double getGoodsNum() {
		return goodsNum;
	}
	/**
	 * goodsNum is a Double and can hold a fraction, whereas qualityNum and completeNum are Long
	 * whole counts, so code comparing them has to convert between the types.
	 */
	public void setGoodsNum(Double goodsNum) {
		this.goodsNum = goodsNum;
	}
	public String getGoodsUnit() {
		return goodsUnit;
	}
	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	/**
	 * @param qualityNum 合格品数量
	 */
	public Long getQualityNum() {
		return qualityNum;
	}
	/**
	 * No check ties qualityNum to goodsNum or completeNum; any value is stored as given, including
	 * null or one larger than goodsNum.
	 */
	public void setQualityNum(Long qualityNum) {
		this.qualityNum = qualityNum;
	}

	/**
	 * @param completeNum 完成数量
	 */
	public Long getCompleteNum() {
		return completeNum;
	}
	public void setCompleteNum(Long completeNum) {
		this.completeNum = completeNum;
	}

	/**
	 * @param completeStatus 完成状态
	 */
	public Integer getCompleteStatus() {
		return completeStatus;
	}
	/**
	 * completeStatus is stored as given; this class defines no allowed values for it.
	 */
	public void setCompleteStatus(Integer completeStatus) {
		this.completeStatus = completeStatus;
	}

	/**
	 * @param locationID 库位ID
	 */
	public Integer getLocationID() {
		return locationID;
	}
	public void setLocationID(Integer locationID) {
		this.locationID = locationID;
	}

	/**
	 * @param locationCode 库位号
	 */
	public String getLocationCode() {
		return locationCode;
	}
	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	/**
	 * @param locationName 库位名称
	 */
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	/**
	 * @param goodsCode 商品代码
	 */
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	/**
	 * @param receiveLocationID 目标库位ID
	 */
	public Integer getReceiveLocationID() {
		return receiveLocationID;
	}
	/**
	 * receiveLocationID and receiveLocationCode describe the target location, alongside locationID
	 * and locationCode for the source; the two sets are independent and nothing keeps ID and code
	 * consistent.
	 */
	public void setReceiveLocationID(Integer receiveLocationID) {
		this.receiveLocationID = receiveLocationID;
	}

	/**
	 * @param receiveLocationCode 目标库位代码
	 */
	public String getReceiveLocationCode() {
		return receiveLocationCode;
	}
	public void setReceiveLocationCode(String receiveLocationCode) {
		this.receiveLocationCode = receiveLocationCode;
	}

}
