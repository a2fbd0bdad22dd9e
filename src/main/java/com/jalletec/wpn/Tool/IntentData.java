/*
 * Bundles dialog, group, page, request, selection and login values, plus two free-form maps, into
 * one Serializable bean made only of getter/setter pairs with no logic between them. Every field
 * starts null except the three flags, which start false, and the two maps, which start empty.
 * Because the class is Serializable, any non-null bean field and every value put into either map
 * must itself be serializable, or Java serialization of the whole object fails with
 * NotSerializableException.
 */
package com.jalletec.wpn.Tool;

import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.bean.StorageLocationBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IntentData implements Serializable{

    private String dialogCode;

    public String getDialogCode() {
        return dialogCode;
    }

    public void setDialogCode(String dialogCode) {
        this.dialogCode = dialogCode;
    }

    private String showDialogTxt;

    public String getShowDialogTxt() {
        return showDialogTxt;
    }
    public void setShowDialogTxt(String showDialogTxt) {
        this.showDialogTxt = showDialogTxt;
    }

    /**
     * Boxed Boolean that starts at false. setShowDialog(null) is accepted, and a later unboxing of
     * the getter's result would then throw NullPointerException.
     */
    private Boolean isShowDialog=false;

    public Boolean getShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(Boolean showDialog) {
        isShowDialog = showDialog;
    }

    private String groupCode;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private Integer jobBookingID;

    public Integer getJobBookingID() {
        return jobBookingID;
    }

    public void setJobBookingID(Integer jobBookingID) {
        this.jobBookingID = jobBookingID;
    }

    private Integer pageType;

    public Integer getPageType() {
        return pageType;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    private Integer requestCode;

    public Integer getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    private Integer categoriesID;

    public Integer getCategoriesID() {
        return categoriesID;
    }

    public void setCategoriesID(Integer categoriesID) {
        this.categoriesID = categoriesID;
    }

    private StorageLocationBean storageLocationBean;

    public StorageLocationBean getStorageLocationBean() {
        return storageLocationBean;
    }

    public void setStorageLocationBean(StorageLocationBean storageLocationBean) {
        this.storageLocationBean = storageLocationBean;
    }

    private BillDetailBean billDetailBean;

    public BillDetailBean getBillDetailBean() {
        return billDetailBean;
    }

    public void setBillDetailBean(BillDetailBean billDetailBean) {
        this.billDetailBean = billDetailBean;
    }

    /**
     * Primitive flag, so unlike isShowDialog and isLoginInvalid it can never be null; it starts
     * false.
     */
    private boolean result=false;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    private String pageConfig;

    public String getPageConfig() {
        return pageConfig;
    }

    public void setPageConfig(String pageConfig) {
        this.pageConfig = pageConfig;
    }

    //选择仓库数据
    private Integer selectWarehouseID;

    public Integer getSelectWarehouseID() {
        return selectWarehouseID;
    }

    public void setSelectWarehouseID(Integer selectWarehouseID) {
        this.selectWarehouseID = selectWarehouseID;
    }

    /**
     * Starts as an empty HashMap, so callers can put entries through getMap() at once; it only
     * becomes null if setMap(null) is called.
     */
    private  Map<String,String> map = new HashMap<>();

    /**
     * Returns the live map, not a copy, so entries added through the result are stored in this
     * object.
     */
    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Stores the caller's reference, so from then on this object and the caller share one map and
     * later edits on either side are seen by both.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    /**
     * Public with no accessors, so callers read and write it directly; as a Map<String,Object> it
     * takes any value, but each one must be serializable for the whole object to serialize.
     */
    public Map<String,Object> mapData=new HashMap<>();

    private String activityName;
    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Same rule as isShowDialog: false by default, and null only if set explicitly.
     */
    private Boolean isLoginInvalid=false;

    public Boolean getLoginInvalid() {
        return isLoginInvalid;
    }

    public void setLoginInvalid(Boolean loginInvalid) {
        isLoginInvalid = loginInvalid;
    }
}
