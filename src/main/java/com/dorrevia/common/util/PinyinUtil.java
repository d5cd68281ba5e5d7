package com.dorrevia.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to pinyin (first reading, lower case, no tones). Characters with no pinyin
 * are kept as they are.
 */
public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Pinyin of one character, or null when it has none.
     */
    private static String pinyinOf(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    /**
     * First letter of the first character's pinyin, or '#' when the string is empty or its first
     * character has no pinyin.
     */
    public static char getFirstLetter(String s) {
        if (s == null || s.length() == 0) {
            return '#';
        }
        String pinyin = pinyinOf(s.charAt(0));
        return pinyin == null ? '#' : pinyin.charAt(0);
    }

    /**
     * The whole string with each Chinese character replaced by its pinyin.
     */
    public static String toPinyin(String s) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            String pinyin = c < 128 ? null : pinyinOf(c);
            builder.append(pinyin == null ? String.valueOf(c) : pinyin);
        }
        return builder.toString();
    }
}
