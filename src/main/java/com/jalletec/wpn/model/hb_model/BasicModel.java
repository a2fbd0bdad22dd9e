/*
 * Root of the model hierarchy, holding only the nullable Integer primary key; being Serializable,
 * every subclass is too.
 */
package com.jalletec.wpn.model.hb_model;

import java.io.Serializable;

/**
 * <Description> 基础表字段：主键
 */
public class BasicModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer databaseID;

    public Integer getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
    }
}
