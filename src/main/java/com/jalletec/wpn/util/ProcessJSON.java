/*
 * Plain data holder for one record: a database primary key, a total count, an unqualified count
 * and a piece price kept as text.
 */
package com.jalletec.wpn.util;

public class ProcessJSON {

    /**
     * Boxed Integer, so it stays null until set, while the int counts start at 0.
     */
    private Integer databaseID;       //数据库中表的主键（Id）
    private int totalNum;
    private int totalUnqualifiedNum;
    /**
     * Held as a String, not a number; nothing here parses or checks it.
     */
    private String piecePrice;

    public Integer getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalUnqualifiedNum() {
        return totalUnqualifiedNum;
    }

    public void setTotalUnqualifiedNum(int totalUnqualifiedNum) {
        this.totalUnqualifiedNum = totalUnqualifiedNum;
    }

    public String getPiecePrice() {
        return piecePrice;
    }

    public void setPiecePrice(String piecePrice) {
        this.piecePrice = piecePrice;
    }
}
