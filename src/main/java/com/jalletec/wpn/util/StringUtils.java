package com.jalletec.wpn.util;

/**
 * 字符串相关工具类
 */
public class StringUtils {

    /**
     * 转为字符串，防止空指针
     * @param obj
     * @return String
     */
    public static final String safeStr(final Object obj) {
        return obj != null ? obj.toString() : "";
    }
}
