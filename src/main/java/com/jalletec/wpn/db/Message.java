/*
 * Holds a message's database id and text; it has no setters.
 */
package com.jalletec.wpn.db;

/**
 * 消息系统的一条消息。
 */
public class Message  {

    private Integer databaseID;
    private String content;

    public Integer getDatabaseID() {
        return databaseID;
    }

    public String getContent() {
        return content;
    }
}
