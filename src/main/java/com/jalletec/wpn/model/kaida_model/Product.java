/*
 * Holds one product record as a serializable bean: a String ID, descriptive text such as client
 * code, material, hardness, model and note code, process and device text, an int Status and five
 * boolean flags. Every setter stores its argument unchanged and every getter returns it, with no
 * validation, defaults or values derived from other fields. Accessors are not kept in field order,
 * and the boolean fields sit with their accessors at the end of the class.
 */
package com.jalletec.wpn.model.kaida_model;

import java.io.Serializable;

/**
 * 产品表Model
 */
public class Product implements Serializable {

    /**
     * Java serialization compares this number with the one in a stream and rejects a mismatch, so
     * keep it while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    // ID
    private String ID;
    // 客户代号
    private String ClientCode;
    // 材料牌号
    private String Material;
    // 硬度
    private String Hardness;
    // 具体型号
    private String Model;
    // 图号/单号
    private String NoteCode;
    // 大致概述
    private String Summary;
    // 交货
    private String Due;
    // 工艺
    private String Technology;
    // 单重 / 每件
    private String Weigh;
    /**
     * GraphNum is a separate String from NoteCode; setting one does not change the other.
     */
    private String GraphNum;
    // 备注
    private String Memo;
    // 条码
    private String Barcode;
    // 工序
    private String Process;
    /**
     * LProcess is stored beside Process as its own String, and its accessor pair sits at the end
     * of the class.
     */
    private String LProcess;
    // 责任人
    private String Hander;
    // 流转码
    private String DeviceCode;
    // 装配草图
    private String WorkLayout;
    // 备注
    private String Remark;
    // 状态
    private int Status;
    // 国别
    private String Countries;
    // 钢厂
    private String SteelMills;
    // 卷号
    private String RollCode;

    /**
     * ID is a String here, unlike the int IDs in Order and MProcess, so comparing across them
     * needs a conversion.
     */
    public String getID() {
        return ID;
    }

    /**
     * Remark and Memo are two independent text fields; writing one leaves the other untouched.
     */
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public String getHardness() {
        return Hardness;
    }

    public void setHardness(String hardness) {
        Hardness = hardness;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getNoteCode() {
        return NoteCode;
    }

    public void setNoteCode(String noteCode) {
        NoteCode = noteCode;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getDue() {
        return Due;
    }

    public void setDue(String due) {
        Due = due;
    }

    public String getTechnology() {
        return Technology;
    }

    public void setTechnology(String technology) {
        Technology = technology;
    }

    public String getWeigh() {
        return Weigh;
    }

    public void setWeigh(String weigh) {
        Weigh = weigh;
    }

    public String getWorkLayout() {
        return WorkLayout;
    }

    public void setWorkLayout(String workLayout) {
        WorkLayout = workLayout;
    }

    public String getGraphNum() {
        return GraphNum;
    }

    public void setGraphNum(String graphNum) {
        GraphNum = graphNum;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getProcess() {
        return Process;
    }

    public void setProcess(String process) {
        Process = process;
    }

    public String getHander() {
        return Hander;
    }

    public void setHander(String hander) {
        Hander = hander;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    /**
     * Status is a primitive int, so an unset status reads as 0; the class gives no meaning to its
     * values.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCountries() {
        return Countries;
    }

    public void setCountries(String countries) {
        Countries = countries;
    }

    public String getSteelMills() {
        return SteelMills;
    }

    public void setSteelMills(String steelMills) {
        SteelMills = steelMills;
    }

    public String getRollCode() {
        return RollCode;
    }

    public void setRollCode(String rollCode) {
        RollCode = rollCode;
    }

    /**
     * The five flags are primitive booleans and read false until set, so false cannot be told
     * apart from never set.
     */
    private boolean IsSpareParts;

    private boolean IsWaste;

    private boolean IsDeliver;

    private boolean IsQualified;

    private boolean Is_Segmentation;

    /**
     * Under JavaBeans naming, isIsSpareParts and setIsSpareParts form a property named
     * isSpareParts, not IsSpareParts; the same holds for the other flags, such as is_Segmentation.
     */
    public boolean isIsSpareParts() {
        return IsSpareParts;
    }

    public void setIsSpareParts(boolean isSpareParts) {
        IsSpareParts = isSpareParts;
    }

    public boolean isIsWaste() {
        return IsWaste;
    }

    public void setIsWaste(boolean isWaste) {
        IsWaste = isWaste;
    }

    public boolean isIsDeliver() {
        return IsDeliver;
    }

    public void setIsDeliver(boolean isDeliver) {
        IsDeliver = isDeliver;
    }

    public boolean isIsQualified() {
        return IsQualified;
    }

    public void setIsQualified(boolean isQualified) {
        IsQualified = isQualified;
    }

    public boolean isIs_Segmentation() {
        return Is_Segmentation;
    }

    public void setIs_Segmentation(boolean is_Segmentation) {
        Is_Segmentation = is_Segmentation;
    }

    /**
     * Returns LProcess unchanged, which is null until setLProcess is called.
     */
    public String getLProcess() {
        return LProcess;
    }

    public void setLProcess(String lProcess) {
        LProcess = lProcess;
    }
}
