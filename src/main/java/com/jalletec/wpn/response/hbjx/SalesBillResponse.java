/*
 * Extends BaseResponse with a single SalesBill object, not a list, exposed through getSalesBill
 * and setSalesBill.
 */
package com.jalletec.wpn.response.hbjx;

import com.jalletec.wpn.model.SalesBill;

public class SalesBillResponse extends BaseResponse {
    SalesBill salesBill;

    public SalesBill getSalesBill() {
        return salesBill;
    }

    public void setSalesBill(SalesBill salesBill) {
        this.salesBill = salesBill;
    }
}
