/*
 * Warehouse code and name; the code is read-only, while the name also has a setter, so it can be
 * replaced on the object.
 */
package com.jalletec.wpn.model.hb_model;

/**
 * 仓库
 */
public class Warehouse extends BasicBusinessModel {

    private static final long serialVersionUID = 1L;

    private String warehouseCode;    //仓库编码
    private String warehouseName;    //仓库名称

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
