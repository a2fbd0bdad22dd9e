/*
 * Carries one line of a stock bill as a mutable data holder. It holds bill header details such as
 * code, date, type and the shipping and receiving warehouses and people, the source and target
 * locations, and the goods with their quantities, cost and stock limits. It also holds a selection
 * flag and a search term. Every field goes through plain accessors with no checks or derived
 * values, so the code that fills an instance decides which fields matter, and toString renders
 * them for logging.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

import java.math.BigDecimal;

public class BillDetailBean extends BasicBusinessModel {
    /**
     * Java serialization uses this fixed value, when the class is serializable, to decide whether
     * stored instances still match the class; changing it makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = 9143238633966105335L;
    /**
     * Boxed fields here and below start as null rather than 0, so a caller that auto-unboxes an
     * unset value, for example int id = bean.getBillID(), gets a NullPointerException.
     */
    private Integer billID;
    private Integer locationID;
    private String locationCode;
    private String locationName;
    private String warehouseName;   //仓库名称
    /**
     * The receive fields describe the target side and are separate from locationID, locationCode
     * and warehouseName; setting one side never fills the other.
     */
    private Integer receiveLocationID;  //目标库位id
    private String receiveLocationCode; //目标库位编号
    private String receiveWarehouseName;    //目标仓库名称
    private Integer goodsID;
    /**
     * Quantities are Double, so fractional amounts are allowed and sums can be inexact; for
     * example 0.1 + 0.2 gives 0.30000000000000004, so compare with a tolerance rather than ==.
     */
    private Double goodsNum;
    private String goodsUnit;
    private Double qualityNum;  //合格品数量
    /**
     * Nothing in this class relates completeNum or qualityNum to goodsNum, or derives
     * completeStatus from them; whoever sets them must keep them consistent.
     */
    private Double completeNum; //完成数量
    private Integer completeStatus; //完成进度
    private String goodsName;
    private String goodsCode;
    private String goodsSpec;
    private Integer supplierID; //供应商
    private Integer goodsType;
    private String goodsTypeName;
    private Integer locationSpec;
    /**
     * This field is primitive, so unlike the boxed fields it is never null and starts false. Its
     * accessors use the boolean naming isSelected/setSelected, so bean tooling sees the property
     * as selected.
     */
    private boolean isSelected=false;   //用于判断是否已选中
    private String consumeRate; //消耗速率
    private String goodsImg;    //商品图片
    /**
     * No check keeps minInventory at or below maxInventory, and either may be null.
     */
    private Double maxInventory;    //物品库位上最大数量
    private Double minInventory;    //物品库位上最小数量
    /**
     * goodsTotalNum and totalNum are separate fields that carry the same description; each has its
     * own accessors, and writing one leaves the other unchanged.
     */
    private Double goodsTotalNum; //物品总数量
    private Double totalNum; //物品总数量
    /**
     * enableExpiringDays and expiringDays are day counts stored as given; nothing here works out
     * an expiry date from billDate or any other field.
     */
    private Integer enableExpiringDays; //保质期启用天数
    private Integer expiringDays;   //过期天数
    private Integer warehouseID;
    private String notes;   //物品备注
    /**
     * The cost is held as BigDecimal, unlike the Double quantities, so it keeps an exact decimal
     * value. BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal unless compared
     * with compareTo.
     */
    private BigDecimal goodsPurchaseCost;  //商品采购成本
    private String warehouseCode;   //仓库编号

    private String manager;    //商品责任人
    /**
     * This field holds a query term rather than data about the line, yet toString prints it like
     * the other fields.
     */
    private String goodsCodeOrGoodsNameSearch;  //商品查询条件，商品编号或者商品名称

    private Integer categoriesID;
    private String billCode;   //单据编号
    /**
     * java.util.Date is mutable, and getBillDate and setBillDate pass the same reference through,
     * so changing the returned Date changes the one held here.
     */
    private java.util.Date billDate;   //单据日期
    private String billTypeName;    //单据类型名称
    /**
     * Each warehouse and person appears as both an ID and a display name, set separately from each
     * other and from warehouseID; nothing checks that a name matches its ID.
     */
    private Integer shipmentWarehouseID;    //发货仓库ID
    private String shipmentWarehouseName;    //发货仓库
    private String deliver; //出库人
    private Integer deliverID; //出库人id
    private Integer receivingWarehouseID;   //收货仓ID
    private String receivingWarehouseName;   //收货仓
    private Integer receiverID; //收货人id
    private String receiver;  //收货人
   private  String goodsBarcode;   //商品条形码


    /**
     * The accessors below read and write their field directly, with no validation, defaulting or
     * copying; null is accepted and returned as is.
     */
    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Integer getBillID() {
        return billID;
    }

    public void setBillID(Integer billID) {
        this.billID = billID;
    }

    public Integer getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(Integer goodsID) {
        this.goodsID = goodsID;
    }

    public Double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public Double getQualityNum() {
        return qualityNum;
    }

    public void setQualityNum(Double qualityNum) {
        this.qualityNum = qualityNum;
    }

    public Double getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(Double completeNum) {
        this.completeNum = completeNum;
    }

    public Integer getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(Integer completeStatus) {
        this.completeStatus = completeStatus;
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

    public Integer getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(Integer supplierID) {
        this.supplierID = supplierID;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getLocationSpec() {
        return locationSpec;
    }

    public void setLocationSpec(Integer locationSpec) {
        this.locationSpec = locationSpec;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Integer getReceiveLocationID() {
        return receiveLocationID;
    }

    public void setReceiveLocationID(Integer receiveLocationID) {
        this.receiveLocationID = receiveLocationID;
    }

    public String getReceiveLocationCode() {
        return receiveLocationCode;
    }

    public void setReceiveLocationCode(String receiveLocationCode) {
        this.receiveLocationCode = receiveLocationCode;
    }

    public String getReceiveWarehouseName() {
        return receiveWarehouseName;
    }

    public void setReceiveWarehouseName(String receiveWarehouseName) {
        this.receiveWarehouseName = receiveWarehouseName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getConsumeRate() {
        return consumeRate;
    }

    public void setConsumeRate(String consumeRate) {
        this.consumeRate = consumeRate;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public Double getMaxInventory() {
        return maxInventory;
    }

    public void setMaxInventory(Double maxInventory) {
        this.maxInventory = maxInventory;
    }

    public Double getMinInventory() {
        return minInventory;
    }

    public void setMinInventory(Double minInventory) {
        this.minInventory = minInventory;
    }

    public Double getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public void setGoodsTotalNum(Double goodsTotalNum) {
        this.goodsTotalNum = goodsTotalNum;
    }

    public Double getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Double totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getEnableExpiringDays() {
        return enableExpiringDays;
    }

    public void setEnableExpiringDays(Integer enableExpiringDays) {
        this.enableExpiringDays = enableExpiringDays;
    }

    public Integer getExpiringDays() {
        return expiringDays;
    }

    public void setExpiringDays(Integer expiringDays) {
        this.expiringDays = expiringDays;
    }

    public Integer getWarehouseID() {
        return warehouseID;
    }

    public void setWarehouseID(Integer warehouseID) {
        this.warehouseID = warehouseID;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public BigDecimal getGoodsPurchaseCost() {
        return goodsPurchaseCost;
    }

    public void setGoodsPurchaseCost(BigDecimal goodsPurchaseCost) {
        this.goodsPurchaseCost = goodsPurchaseCost;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getGoodsCodeOrGoodsNameSearch() {
        return goodsCodeOrGoodsNameSearch;
    }

    public void setGoodsCodeOrGoodsNameSearch(String goodsCodeOrGoodsNameSearch) {
        this.goodsCodeOrGoodsNameSearch = goodsCodeOrGoodsNameSearch;
    }

    public Integer getCategoriesID() {
        return categoriesID;
    }

    public void setCategoriesID(Integer categoriesID) {
        this.categoriesID = categoriesID;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public java.util.Date getBillDate() {
        return billDate;
    }

    public void setBillDate(java.util.Date billDate) {
        this.billDate = billDate;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public Integer getShipmentWarehouseID() {
        return shipmentWarehouseID;
    }

    public void setShipmentWarehouseID(Integer shipmentWarehouseID) {
        this.shipmentWarehouseID = shipmentWarehouseID;
    }

    public String getShipmentWarehouseName() {
        return shipmentWarehouseName;
    }

    public void setShipmentWarehouseName(String shipmentWarehouseName) {
        this.shipmentWarehouseName = shipmentWarehouseName;
    }

    public String getDeliver() {
        return deliver;
    }

    public void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public Integer getDeliverID() {
        return deliverID;
    }

    public void setDeliverID(Integer deliverID) {
        this.deliverID = deliverID;
    }

    public Integer getReceivingWarehouseID() {
        return receivingWarehouseID;
    }

    public void setReceivingWarehouseID(Integer receivingWarehouseID) {
        this.receivingWarehouseID = receivingWarehouseID;
    }

    public String getReceivingWarehouseName() {
        return receivingWarehouseName;
    }

    public void setReceivingWarehouseName(String receivingWarehouseName) {
        this.receivingWarehouseName = receivingWarehouseName;
    }

    public Integer getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(Integer receiverID) {
        this.receiverID = receiverID;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getGoodsBarcode() {
        return goodsBarcode;
    }

    public void setGoodsBarcode(String goodsBarcode) {
        this.goodsBarcode = goodsBarcode;
    }

    @Override
    public String toString() {
        // Fields are listed in declaration order, with strings in single quotes and numbers,
        // booleans and dates bare. A null string prints as locationCode='null' and a null number
        // as billID=null. billDate uses Date.toString, which formats in the JVM default time zone.
        // A newly added field appears here only if a line is added for it.
        return "BillDetailBean{" +
                "billID=" + billID +
                ", locationID=" + locationID +
                ", locationCode='" + locationCode + '\'' +
                ", locationName='" + locationName + '\'' +
                ", warehouseName='" + warehouseName + '\'' +
                ", receiveLocationID=" + receiveLocationID +
                ", receiveLocationCode='" + receiveLocationCode + '\'' +
                ", receiveWarehouseName='" + receiveWarehouseName + '\'' +
                ", goodsID=" + goodsID +
                ", goodsNum=" + goodsNum +
                ", goodsUnit='" + goodsUnit + '\'' +
                ", qualityNum=" + qualityNum +
                ", completeNum=" + completeNum +
                ", completeStatus=" + completeStatus +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsSpec='" + goodsSpec + '\'' +
                ", supplierID=" + supplierID +
                ", goodsType=" + goodsType +
                ", goodsTypeName='" + goodsTypeName + '\'' +
                ", locationSpec=" + locationSpec +
                ", isSelected=" + isSelected +
                ", consumeRate='" + consumeRate + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", maxInventory=" + maxInventory +
                ", minInventory=" + minInventory +
                ", goodsTotalNum=" + goodsTotalNum +
                ", totalNum=" + totalNum +
                ", enableExpiringDays=" + enableExpiringDays +
                ", expiringDays=" + expiringDays +
                ", warehouseID=" + warehouseID +
                ", notes='" + notes + '\'' +
                ", goodsPurchaseCost=" + goodsPurchaseCost +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", manager='" + manager + '\'' +
                ", goodsCodeOrGoodsNameSearch='" + goodsCodeOrGoodsNameSearch + '\'' +
                ", categoriesID=" + categoriesID +
                ", billCode='" + billCode + '\'' +
                ", billDate=" + billDate +
                ", billTypeName='" + billTypeName + '\'' +
                ", shipmentWarehouseID=" + shipmentWarehouseID +
                ", shipmentWarehouseName='" + shipmentWarehouseName + '\'' +
                ", deliver='" + deliver + '\'' +
                ", deliverID=" + deliverID +
                ", receivingWarehouseID=" + receivingWarehouseID +
                ", receivingWarehouseName='" + receivingWarehouseName + '\'' +
                ", receiverID=" + receiverID +
                ", receiver='" + receiver + '\'' +
                '}';
    }
}
