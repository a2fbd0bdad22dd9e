/*
 * Holds a request to put produced goods into stock. It records the production plan, work order and
 * goods it comes from, the product's code, name, spec and unit, the quantity submitted, the
 * quantity stocked in so far, and an end tag. Further fields come from BasicBusinessModel.
 */
package com.jalletec.wpn.model.hb_model;

/** 入库申请单 **/
public class StockInBill extends BasicBusinessModel{

	/**
	 * A fixed value; keeping it unchanged lets serialized bills written before compatible class
	 * changes still be read.
	 */
	private static final long serialVersionUID = -1014707869208826305L;
	private Integer productPlanID;//生产计划ID
	private Integer workOrderID;//生产工单ID
	private Integer goodsID;//货品ID
	private String workOrderCode;//生产工单编号
	private String productCode;//货品编号
	private String productName;//货品名称
	private String productSpec;//货品规格
	private String productUnit;//货品单位
	private Integer totalNum;//提交入库申请数量
	/**
	 * stockInNum and endTag start at 0 while totalNum starts as null. The class never compares
	 * stockInNum with totalNum: with totalNum 100 and stockInNum 40, working out the remaining 60
	 * is left to callers.
	 */
	private Integer stockInNum = 0;//已入库数量
	private Integer endTag = 0;//生产工单关联的结束标记
	private String productionOrderCode;//生产单号
	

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


	public Integer getTotalNum() {
		return totalNum;
	}


	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}


	public Integer getStockInNum() {
		return stockInNum;
	}


	public void setStockInNum(Integer stockInNum) {
		this.stockInNum = stockInNum;
	}


	public Integer getEndTag() {
		return endTag;
	}


	public void setEndTag(Integer endTag) {
		this.endTag = endTag;
	}


	public String getProductionOrderCode() {
		return productionOrderCode;
	}


	public void setProductionOrderCode(String productionOrderCode) {
		this.productionOrderCode = productionOrderCode;
	}


	public String getWorkOrderCode() {
		return workOrderCode;
	}


	public void setWorkOrderCode(String workOrderCode) {
		this.workOrderCode = workOrderCode;
	}


	public String getProductName() {
		return productName;
	}



	public void setProductName(String productName) {
		this.productName = productName;
	}



	public String getProductCode() {
		return productCode;
	}



	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}



	public String getProductSpec() {
		return productSpec;
	}



	public void setProductSpec(String productSpec) {
		this.productSpec = productSpec;
	}



	public String getProductUnit() {
		return productUnit;
	}



	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}
	
}
