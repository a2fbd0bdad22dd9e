/*
 * ORMLite-mapped table shared by several kinds of cached records; rows are told apart by type and
 * their content sits in the generic free1 and intFree1 columns.
 */
package com.jalletec.wpn.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 通用缓存表：type 区分记录种类（如 "Message"），free1、intFree1 存放该种类的内容。
 */
@DatabaseTable(tableName = "DataBaseObject")
public class DataBaseObject {

    /**
     * ORMLite assigns this id on insert, so new objects leave it null.
     */
    @DatabaseField(generatedId = true)
    private Integer databaseID;

    /**
     * ORMLite creates an index on this column, which speeds queries that filter by type.
     */
    @DatabaseField(index = true)
    private String type;

    @DatabaseField
    private String free1;

    @DatabaseField
    private Integer intFree1;

    public void setType(String type) {
        this.type = type;
    }

    public String getFree1() {
        return free1;
    }

    public void setFree1(String free1) {
        this.free1 = free1;
    }

    public void setIntFree1(Integer intFree1) {
        this.intFree1 = intFree1;
    }
}
