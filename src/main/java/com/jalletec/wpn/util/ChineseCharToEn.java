package com.jalletec.wpn.util;

import java.nio.charset.Charset;

/**
 * 取汉字的拼音首字母。GB2312 一级汉字按拼音排序，用各字母起始的区位码查出首字母。
 */
public class ChineseCharToEn {

    // 区位码：每个首字母第一个汉字的位置（a b c d e f g h j k l m n o p q r s t w x y z）
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 名称的首字母：首个字是一级汉字时为它的拼音首字母，否则为该字符本身；空名称为 ""。
     */
    public String getFirstLetter(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        String first = name.substring(0, 1);
        byte[] bytes = first.getBytes(Charset.forName("GB2312"));
        if (bytes.length < 2) {
            return first;
        }
        int secPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            if (secPos >= SEC_POS_VALUES[i] && secPos < SEC_POS_VALUES[i + 1]) {
                return String.valueOf(FIRST_LETTERS[i]);
            }
        }
        return first;
    }
}
