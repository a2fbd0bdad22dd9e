/*
 * Holds a goods type's name and notes on the shared business model base, with plain getters and
 * setters and no validation.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

public class GoodsTypeBean extends BasicBusinessModel {
    private String goodsTypeName;
    private String notes;

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }


    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
