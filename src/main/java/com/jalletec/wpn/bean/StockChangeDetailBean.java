/*
 * Serializable stock-movement line combining bill header data, warehouse location and goods
 * description; summary results reuse the class and place the aggregate in totalValue.
 */
package com.jalletec.wpn.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 库存变动明细；统计接口用它返回按物料、物料类型或单据类型汇总的 totalValue。outInType：1 入，2 出。
 */
public class StockChangeDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billCode;    //单号
    private Date billDate;    //单据日期
    /**
     * Boxed Integer that may be null; check it before unboxing in a switch or comparison.
     */
    private Integer categoriesID;    //单据大类
    private String billTypeName;    //单据类型
    /**
     * Direction flag; read it with a null check, because unboxing a missing value throws
     * NullPointerException.
     */
    private Integer outInType;    //出入类型
    /**
     * Quantity of this movement as a nullable Double; the direction comes from outInType.
     */
    private Double changeNum;    //变动数量
    private String department;    //往来单位
    private String warehouseName;    //仓库
    private String locationCode;    //库位
    private String goodsName;    //物料名称
    private String goodsCode;    //物料编码
    private String goodsSpec;    //规格型号
    private String goodsUnit;    //计量单位
    private String goodsTypeName;    //物料类型
    /**
     * BigDecimal keeps the aggregate exact. Compare values with compareTo rather than equals,
     * since equals also compares the scale, so 1.0 and 1.00 differ.
     */
    private BigDecimal totalValue;    //汇总值

    public String getBillCode() {
        return billCode;
    }

    public Date getBillDate() {
        return billDate;
    }

    public Integer getCategoriesID() {
        return categoriesID;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public Integer getOutInType() {
        return outInType;
    }

    public Double getChangeNum() {
        return changeNum;
    }

    public String getDepartment() {
        return department;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }
}
