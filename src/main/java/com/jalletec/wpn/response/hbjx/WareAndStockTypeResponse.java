/*
 * Adds to JsonResponseData two separate lists, one of Warehouse entries (wList) and one of
 * StockType entries (sList). Each is set and read on its own, so either may be null while the
 * other is filled.
 */
package com.jalletec.wpn.response.hbjx;

import com.app.net.util.JsonResponseData;
import com.jalletec.wpn.model.hb_model.StockType;
import com.jalletec.wpn.model.hb_model.Warehouse;

import java.util.List;

public class WareAndStockTypeResponse extends JsonResponseData {
    private List<Warehouse> wList;
    private List<StockType> sList;

    public List<Warehouse> getwList() {
        return wList;
    }

    public void setwList(List<Warehouse> wList) {
        this.wList = wList;
    }

    public List<StockType> getsList() {
        return sList;
    }

    public void setsList(List<StockType> sList) {
        this.sList = sList;
    }
}
