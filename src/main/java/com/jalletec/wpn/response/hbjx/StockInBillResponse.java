/*
 * Extends BaseResponse with one StockInBill object, which its setter stores and its getter returns
 * unchanged.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.model.hb_model.StockInBill;

public class StockInBillResponse extends BaseResponse {
    StockInBill stockInBill;

    public StockInBill getStockInBill() {
        return stockInBill;
    }

    public void setStockInBill(StockInBill stockInBill) {
        this.stockInBill = stockInBill;
    }
}
