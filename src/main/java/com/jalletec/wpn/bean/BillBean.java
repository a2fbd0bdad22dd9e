/*
 * Bill header record built on BasicBusinessModel. It holds the number, date, type, counterparty,
 * purpose, handler and notes, plus the audit outcome.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;
import java.util.Date;

/**
 * 单据表头。auditStatus：1 未审核，2 审核不通过，3 审核通过；categoriesID：1 入库，2 出库，3 盘点，4 调拨。
 */
public class BillBean extends BasicBusinessModel {

    private static final long serialVersionUID = 1L;

    private String billCode;    //单号
    /**
     * Boxed Integer; check for null before switching or comparing, because unboxing null throws
     * NullPointerException.
     */
    private Integer categoriesID;    //单据大类
    private String billTypeName;    //单据类型
    private Date billDate;    //单据日期
    private String department;    //往来单位
    private String goodsUse;    //用途
    private String receiver;    //经手人
    private String notes;    //备注
    /**
     * This field, auditOpinion, auditUserID and auditUserName have setters, so an audit result can
     * be recorded on the object; auditDate only has a getter.
     */
    private Integer auditStatus;    //审核状态
    private String auditOpinion;    //审核意见
    private Integer auditUserID;    //审核人ID
    private String auditUserName;    //审核人
    private Date auditDate;    //审核日期

    public String getBillCode() {
        return billCode;
    }

    public Integer getCategoriesID() {
        return categoriesID;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public Date getBillDate() {
        return billDate;
    }

    public String getDepartment() {
        return department;
    }

    public String getGoodsUse() {
        return goodsUse;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getNotes() {
        return notes;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public void setAuditUserID(Integer auditUserID) {
        this.auditUserID = auditUserID;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public Date getAuditDate() {
        return auditDate;
    }
}
