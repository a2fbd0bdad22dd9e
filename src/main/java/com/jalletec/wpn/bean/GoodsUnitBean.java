/*
 * Holds a goods unit's name, code and notes on the shared business model base; the accessors store
 * and return values unchanged.
 */
package com.jalletec.wpn.bean;

import com.jalletec.wpn.model.hb_model.BasicBusinessModel;

public class GoodsUnitBean extends BasicBusinessModel {
    private String goodsUnitName;
    /**
     * Nothing here requires the code to be non-empty or distinct from other units, and null is
     * kept as is.
     */
    private String goodsUnitCode;
    private String goodsUnitNotes;  //备注

    public String getGoodsUnitName() {
        return goodsUnitName;
    }

    public void setGoodsUnitName(String goodsUnitName) {
        this.goodsUnitName = goodsUnitName;
    }

    public String getGoodsUnitCode() {
        return goodsUnitCode;
    }

    public void setGoodsUnitCode(String goodsUnitCode) {
        this.goodsUnitCode = goodsUnitCode;
    }

    public String getGoodsUnitNotes() {
        return goodsUnitNotes;
    }

    public void setGoodsUnitNotes(String goodsUnitNotes) {
        this.goodsUnitNotes = goodsUnitNotes;
    }
}
