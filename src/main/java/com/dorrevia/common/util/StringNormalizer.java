package com.dorrevia.common.util;

/**
 * Turns a name into a key for sorting: Chinese characters become their pinyin and everything is
 * lower-cased, so "张三", "Zhang" and "zhang" sort together. Null stays null.
 */
public class StringNormalizer {

    public static String normalize(String s) {
        if (s == null) {
            return null;
        }
        return PinyinUtil.toPinyin(s.trim()).toLowerCase();
    }
}
