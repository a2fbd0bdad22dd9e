/*
 * Holds one line of a job booking: the goods and the process it covers, the hour and piece prices,
 * and counts of total, qualified and unqualified pieces. It has no logic of its own. Callers fill
 * it through the setters and read it through the getters. The prices are kept as text, so any
 * arithmetic on them needs parsing by the caller.
 */
package com.jalletec.wpn.model.hb_model;

public class JobBookingDetail {
	private Integer databaseID;//数据库ID
	private Integer jobBookingID; // 订单表ID
	private Integer goodsID; // 货品ID
	private String goodsCode; // 货品编号
	private String goodsName; // 货品名称
	private String goodsSpec; // 货品规格
	private Integer processID; // 工序ID
	private String processCode; // 工序编号
	private String processName; // 工序名称
	/**
	 * Both prices are strings and no setter checks that they are numeric, so a value that isn't a
	 * number only fails once some caller tries to parse it.
	 */
	private String hourPrice; // 小时工价
	private String piecePrice; // 件数工价
	private Integer totalNum;// 总数量
	private Integer totalQualifiedNum = 0;// 数量-合格数量
	private Integer totalUnqualifiedNum = 0;// 数量-不合格数量
	/**
	 * totalPiecePrice is never derived here from piecePrice and the counts; it holds whatever
	 * string was last set, or null.
	 */
	private String totalPiecePrice; // 件数总工价
	private Integer version=1;
	/**
	 * baseNum gets no default in the field or the constructor, so it stays null until setBaseNum
	 * is called.
	 */
	private Integer baseNum; 
	



	/**
	 * A new detail reads as zero counts and version 1 rather than null. The IDs, names, prices,
	 * totalPiecePrice and baseNum all stay null until they are set.
	 */
	public  JobBookingDetail(){
	
		totalNum = 0;
		totalQualifiedNum = 0;
		totalUnqualifiedNum = 0;
		version=1;
	}

	public Integer getDatabaseID() {
		return databaseID;
	}

	public void setDatabaseID(Integer databaseID) {
		this.databaseID = databaseID;
	}

	public Integer getJobBookingID() {
		return jobBookingID;
	}



	public void setJobBookingID(Integer jobBookingID) {
		this.jobBookingID = jobBookingID;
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

	public Integer getProcessID() {
		return processID;
	}

	public void setProcessID(Integer processID) {
		this.processID = processID;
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

	public Integer getTotalNum() {
		return totalNum;
	}

	/**
	 * The count setters accept null, which replaces the zero the constructor put in place.
	 */
	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}

	public Integer getTotalQualifiedNum() {
		return totalQualifiedNum;
	}

	public void setTotalQualifiedNum(Integer totalQualifiedNum) {
		this.totalQualifiedNum = totalQualifiedNum;
	}

	public Integer getTotalUnqualifiedNum() {
		return totalUnqualifiedNum;
	}

	public void setTotalUnqualifiedNum(Integer totalUnqualifiedNum) {
		this.totalUnqualifiedNum = totalUnqualifiedNum;
	}

	public String getTotalPiecePrice() {
		return totalPiecePrice;
	}

	public void setTotalPiecePrice(String totalPiecePrice) {
		this.totalPiecePrice = totalPiecePrice;
	}
	
	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getBaseNum() {
		return baseNum;
	}

	public void setBaseNum(Integer baseNum) {
		this.baseNum = baseNum;
	}
}
