/*
 * Holds one work-order status record as a plain bean: ids and codes for the work order, process,
 * goods and component, several counters, price text and grouping fields. It extends
 * BasicBusinessModel and adds only private fields, each with a getter and setter pair. Every
 * setter stores its argument unchanged and every getter returns it, with no checks, conversion or
 * derived values. The object shares no state and needs no call order.
 */
package com.jalletec.wpn.model.hb_model;

public class WorkOrderStatus extends BasicBusinessModel {
	
	/**
	 * When instances are serialized, Java compares this number with the one stored in the stream
	 * and rejects a mismatch with InvalidClassException, so keep it fixed while the fields stay
	 * compatible with stored copies.
	 */
	private static final long serialVersionUID = 3630136250880839416L;
	/**
	 * The numeric fields use Integer rather than int, so an unset value is null instead of 0; for
	 * example int n = getCompletedNum() before any setter call throws NullPointerException on
	 * unboxing.
	 */
	private Integer workOrderID;
	private Integer processID;
	private String processName;
	/**
	 * Nothing ties completedNum, qualifiedNum, unqualifiedNum and totalNum together: totalNum 10
	 * with qualifiedNum 8 and unqualifiedNum 3 is stored as given, so callers must check any sum
	 * they rely on.
	 */
	private Integer completedNum;
	private Integer unqualifiedNum;
	/**
	 * endFlag holds whatever Integer the caller sets; the class defines no allowed values and
	 * never compares it with the counts.
	 */
	private Integer endFlag;
	/**
	 * version is only stored and returned here; no method in this class reads or increments it.
	 */
	private Integer version;
	private Integer qualifiedNum;
	private Integer totalNum;
	private String processCode;
	private String workOrderCode;
	/**
	 * levelNum, parentGoodsID and treeCode are stored independently; setting one does not update
	 * the others, so callers keep them consistent.
	 */
	private Integer levelNum;
	private Integer parentGoodsID;
	private Integer goodsID;
	private String goodsCode;
	private String goodsName;
	private String goodsSpec;
	/**
	 * baseNum and subNum are separate stored values; the class computes neither from the other nor
	 * from the counters above.
	 */
	private Integer baseNum;
	private Integer subNum;
	private String treeCode;
	/**
	 * Both prices are kept as String rather than a number type, so any arithmetic needs the caller
	 * to parse them, and text that is not a number is accepted and stored unchanged.
	 */
	private String hourPrice;
	private String piecePrice;
	private String groupName;
	private String groupCode;
	private String processInfoName;
	private String processInfoCode;
	private String componentName;
	private String componentCode;
	private String componentSpec;
	private String componentDesc;
	private String unit;
	
	public Integer getWorkOrderID() {
		return workOrderID;
	}
	public void setWorkOrderID(Integer workOrderID) {
		this.workOrderID = workOrderID;
	}
	public Integer getProcessID() {
		return processID;
	}
	public void setProcessID(Integer processID) {
		this.processID = processID;
	}
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public Integer getCompletedNum() {
		return completedNum;
	}
	public void setCompletedNum(Integer completedNum) {
		this.completedNum = completedNum;
	}
	public Integer getUnqualifiedNum() {
		return unqualifiedNum;
	}
	public void setUnqualifiedNum(Integer unqualifiedNum) {
		this.unqualifiedNum = unqualifiedNum;
	}
	public Integer getEndFlag() {
		return endFlag;
	}
	public void setEndFlag(Integer endFlag) {
		this.endFlag = endFlag;
	}
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public Integer getQualifiedNum() {
		return qualifiedNum;
	}
	public void setQualifiedNum(Integer qualifiedNum) {
		this.qualifiedNum = qualifiedNum;
	}
	public Integer getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}
	public String getProcessCode() {
		return processCode;
	}
	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}
	public String getWorkOrderCode() {
		return workOrderCode;
	}
	public void setWorkOrderCode(String workOrderCode) {
		this.workOrderCode = workOrderCode;
	}
	public Integer getLevelNum() {
		return levelNum;
	}
	public void setLevelNum(Integer levelNum) {
		this.levelNum = levelNum;
	}
	public Integer getParentGoodsID() {
		return parentGoodsID;
	}
	public void setParentGoodsID(Integer parentGoodsID) {
		this.parentGoodsID = parentGoodsID;
	}
	public Integer getGoodsID() {
		return goodsID;
	}
	public void setGoodsID(Integer goodsID) {
		this.goodsID = goodsID;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsSpec() {
		return goodsSpec;
	}
	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}
	public Integer getBaseNum() {
		return baseNum;
	}
	public void setBaseNum(Integer baseNum) {
		this.baseNum = baseNum;
	}
	public Integer getSubNum() {
		return subNum;
	}
	public void setSubNum(Integer subNum) {
		this.subNum = subNum;
	}
	public String getTreeCode() {
		return treeCode;
	}
	public void setTreeCode(String treeCode) {
		this.treeCode = treeCode;
	}
	public String getHourPrice() {
		return hourPrice;
	}
	public void setHourPrice(String hourPrice) {
		this.hourPrice = hourPrice;
	}
	public String getPiecePrice() {
		return piecePrice;
	}
	public void setPiecePrice(String piecePrice) {
		this.piecePrice = piecePrice;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupCode() {
		return groupCode;
	}
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
	public String getProcessInfoName() {
		return processInfoName;
	}
	public void setProcessInfoName(String processInfoName) {
		this.processInfoName = processInfoName;
	}
	public String getProcessInfoCode() {
		return processInfoCode;
	}
	public void setProcessInfoCode(String processInfoCode) {
		this.processInfoCode = processInfoCode;
	}
	public String getComponentName() {
		return componentName;
	}
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	public String getComponentCode() {
		return componentCode;
	}
	public void setComponentCode(String componentCode) {
		this.componentCode = componentCode;
	}
	public String getComponentSpec() {
		return componentSpec;
	}
	public void setComponentSpec(String componentSpec) {
		this.componentSpec = componentSpec;
	}
	public String getComponentDesc() {
		return componentDesc;
	}
	public void setComponentDesc(String componentDesc) {
		this.componentDesc = componentDesc;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
}
