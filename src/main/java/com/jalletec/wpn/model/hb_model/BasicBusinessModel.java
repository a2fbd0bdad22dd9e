/*
 * Adds enable and delete flags on top of BasicModel for business records. A new instance is
 * enabled (1) and not deleted (0) by field defaults, and the setters store any Integer, including
 * null, without checking.
 */
package com.jalletec.wpn.model.hb_model;

/**
 * <Description> 基础表扩展字段 → 逻辑字段
 */
public class BasicBusinessModel extends BasicModel {

    private static final long serialVersionUID = -1970794308413968487L;
    /**
     * 是否启用  1启用，0停用
     */
    private Integer enableMark = 1;
    /**
     * 删除标志  1删除，0未删除
     */
    private Integer deleteMark = 0;

    public BasicBusinessModel() {
    }

    public Integer getEnableMark() {
        return enableMark;
    }

    public void setEnableMark(Integer enableMark) {
        this.enableMark = enableMark;
    }

    public Integer getDeleteMark() {
        return deleteMark;
    }

    public void setDeleteMark(Integer deleteMark) {
        this.deleteMark = deleteMark;
    }
}
