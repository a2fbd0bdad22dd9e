/*
 * Describes one process step of a product. It holds the product and process identity, hourly and
 * per-piece prices as Double, a sort value and a standard quantity. It is a Serializable bean with
 * no logic beyond toString, which returns only the process name, so any code that turns the object
 * into text gets just that name.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;

/**
 * <Description>产品工序model
 */
public class HbProcess implements Serializable {

    /**
     * Fixed serialization id of 1L; changing it breaks reading of earlier serialized HbProcess
     * objects.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 产品代码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品ID
     */
    private Integer productID;
    /**
     * 工序代码
     */
    private String processCode;
    /**
     * 工序名称
     */
    private String processName;
    /**
     * 工序ID
     */
    private Integer processID;
    /**
     * 每小时单价
     */
    private Double hourPrice;
    /**
     * 每件单价
     */
    private Double piecePrice;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 标准
     */
    private Integer standardQty;

    /**
     * Returns processName alone rather than a field dump; when processName is unset, this method
     * returns null instead of a string.
     */
    @Override
    public String toString() {
        return processName;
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

    public String getProcessCode() {
        return processCode;
    }

    public void setProcessCode(String processCode) {
        this.processCode = processCode;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public Integer getProductID() {
        return productID;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    public Integer getProcessID() {
        return processID;
    }

    public void setProcessID(Integer processID) {
        this.processID = processID;
    }

    public Double getHourPrice() {
        return hourPrice;
    }

    /**
     * Prices are Double here but String in CutOrderStatus and JobBooking, so moving a price
     * between them needs a conversion, and a null here unboxes to a NullPointerException.
     */
    public void setHourPrice(Double hourPrice) {
        this.hourPrice = hourPrice;
    }

    public Double getPiecePrice() {
        return piecePrice;
    }

    public void setPiecePrice(Double piecePrice) {
        this.piecePrice = piecePrice;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * sort is stored as given; this class does not order anything by it and accepts duplicates or
     * null.
     */
    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getStandardQty() {
        return standardQty;
    }

    public void setStandardQty(Integer standardQty) {
        this.standardQty = standardQty;
    }
}
