/*
 * Callback contract that turns a selected index into that choice's String value.
 */
package com.jalletec.wpn.interfaceDao;

/**
 * @FunctionName : 客户端选择了某一个对象
 */
public interface SetObject<T> {
    public String getObjectValue(int indexSelect);
}
