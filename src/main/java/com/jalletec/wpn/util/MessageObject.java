/*
 * Plain row for the message list with content, time text and a type code; the type is not checked
 * against 1 to 3 here and any Integer, including null, is stored.
 */
package com.jalletec.wpn.util;

/**
 * 消息列表的一行：类型 1 人员、2 警告、3 紧急。
 */
public class MessageObject  {

    private String messageContent;
    /**
     * Time is kept as already formatted text, not as a Date.
     */
    private String messageTime;
    private Integer messageType;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }
}
