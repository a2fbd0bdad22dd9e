/*
 * Holds one bill type, its category by ID and by name, its own name and its notes, with plain
 * accessors and a toString for logging.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

public class BillTypeBean extends BasicBusinessModel {
    private static final long serialVersionUID = -5361852010147421976L;
    /**
     * categoriesID and categoriesName are set independently; nothing here checks that the name
     * belongs to the ID.
     */
    private Integer categoriesID;
    private String categoriesName;
    private String billTypeName;
    private String notes;

    public Integer getCategoriesID() {
        return categoriesID;
    }

    public void setCategoriesID(Integer categoriesID) {
        this.categoriesID = categoriesID;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCategoriesName() {
        return categoriesName;
    }

    public void setCategoriesName(String categoriesName) {
        this.categoriesName = categoriesName;
    }

    @Override
    public String toString() {
        // String fields are quoted, and a null one prints as 'null'.
        return "BillTypeBean{" +
                "categoriesID=" + categoriesID +
                ", categoriesName='" + categoriesName + '\'' +
                ", billTypeName='" + billTypeName + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
