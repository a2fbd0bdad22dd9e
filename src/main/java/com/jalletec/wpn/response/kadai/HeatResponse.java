/*
 * Response carrying three strings (Barcode, Rollcode and Oid) besides the inherited
 * JsonResponseData fields. Each accessor reads or writes its own field directly, and any value
 * never set stays null.
 */
package com.jalletec.wpn.response.kadai;

import com.app.net.util.JsonResponseData;

public class HeatResponse extends JsonResponseData {

    private String Barcode;
    private String Rollcode;
    private String Oid;

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getRollcode() {
        return Rollcode;
    }

    public void setRollcode(String rollcode) {
        Rollcode = rollcode;
    }

    public String getOid() {
        return Oid;
    }

    public void setOid(String oid) {
        Oid = oid;
    }
}
