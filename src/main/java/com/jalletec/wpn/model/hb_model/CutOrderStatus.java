/*
 * Holds the progress of one goods item under one process for a cutting order. It carries the order
 * and work order, the goods' place among parent goods, process and price data, planned totals, and
 * running completed, qualified and unqualified counts. It is a Serializable bean with no logic
 * besides toString. Counters, the end flag and the version start from fixed defaults, and every
 * other field stays null until set.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;

/**
 * <Description> 开料指令状态
 */

public class CutOrderStatus implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized CutOrderStatus objects fail
     * to deserialize.
     */
    private static final long serialVersionUID = 8103270435767287134L;
    /**
     * databaseID and cutOrderID are separate boxed ids; nothing here links one to the other, and
     * both stay null until set.
     */
    private Integer databaseID;
    private Integer cutOrderID;
    // 工单号
    private String workOrderCode;

    /**
     * levelNum, parentGoodsID and treeCode are only stored and returned; nothing in this class
     * derives one from another or checks that they agree.
     */
    private Integer levelNum;
    private Integer parentGoodsID;
    private Integer goodsID;
    private String goodsCode;
    private String goodsName;
    private String goodsSpec;
    // 工序信息
    private Integer processID;
    private String processName;
    private String processCode;
    /**
     * hourPrice and piecePrice are Strings here, whereas HbProcess holds prices of the same names
     * as Double. Copying between the two needs a format or parse step, and a null or non-numeric
     * string fails a parse.
     */
    private String hourPrice;
    private String piecePrice;
    /**
     * baseNum and subNum are Integer but totalNum is Long; no code here computes totalNum from the
     * other two, so any relation among them is kept by callers.
     */
    private Integer baseNum;
    private Integer subNum;
    private Long totalNum;
    private String treeCode;
    // 完成数量
    private Long completedNum = 0L;
    // 合格数量
    private Long qualifiedNum = 0L;
    // 不合格数量
    private Long unqualifiedNum = 0L;
    // 结束的标志
    private Integer endFlag = 0;
    // 版本号
    private Integer version = 1;
    // 父件材料
    private String parentPlate;
    // 父件材料代码
    private String parentPlateCode;

    public Integer getCutOrderID() {
        return cutOrderID;
    }

    public void setCutOrderID(Integer cutOrderID) {
        this.cutOrderID = cutOrderID;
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

    public Long getCompletedNum() {
        return completedNum;
    }

    /**
     * The counters default to 0L, so a fresh instance can be read or added to without a null
     * check, but a setter can still store null and bring that check back.
     */
    public void setCompletedNum(Long completedNum) {
        this.completedNum = completedNum;
    }

    public Long getUnqualifiedNum() {
        return unqualifiedNum;
    }

    public void setUnqualifiedNum(Long unqualifiedNum) {
        this.unqualifiedNum = unqualifiedNum;
    }

    public Integer getEndFlag() {
        return endFlag;
    }

    /**
     * endFlag starts at 0 on every new instance and changes only through this setter.
     */
    public void setEndFlag(Integer endFlag) {
        this.endFlag = endFlag;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * version starts at 1, and this class never increments it; any change comes only through
     * setVersion.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public Long getQualifiedNum() {
        return qualifiedNum;
    }

    public void setQualifiedNum(Long qualifiedNum) {
        this.qualifiedNum = qualifiedNum;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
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

    public Integer getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
    }

    public String getParentPlate() {
        return parentPlate;
    }

    public void setParentPlate(String parentPlate) {
        this.parentPlate = parentPlate;
    }

    public String getParentPlateCode() {
        return parentPlateCode;
    }

    public void setParentPlateCode(String parentPlateCode) {
        this.parentPlateCode = parentPlateCode;
    }

    @Override
    public String toString() {
        // Builds a single-line dump in field declaration order up to version, putting String
        // values in single quotes and printing unset fields as null. A fresh instance ends with
        // completedNum=0, qualifiedNum=0, unqualifiedNum=0, endFlag=0, version=1}. parentPlate and
        // parentPlateCode are declared after version and do not appear in the output.
        return "CutOrderStatus{" +
                "databaseID=" + databaseID +
                ", cutOrderID=" + cutOrderID +
                ", workOrderCode='" + workOrderCode + '\'' +
                ", levelNum=" + levelNum +
                ", parentGoodsID=" + parentGoodsID +
                ", goodsID=" + goodsID +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsSpec='" + goodsSpec + '\'' +
                ", processID=" + processID +
                ", processName='" + processName + '\'' +
                ", processCode='" + processCode + '\'' +
                ", hourPrice='" + hourPrice + '\'' +
                ", piecePrice='" + piecePrice + '\'' +
                ", baseNum=" + baseNum +
                ", subNum=" + subNum +
                ", totalNum=" + totalNum +
                ", treeCode='" + treeCode + '\'' +
                ", completedNum=" + completedNum +
                ", qualifiedNum=" + qualifiedNum +
                ", unqualifiedNum=" + unqualifiedNum +
                ", endFlag=" + endFlag +
                ", version=" + version +
                '}';
    }
}
