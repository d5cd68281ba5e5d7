/*
 * Helpers that compare normalized strings, read OkHttp request and response bodies as text, mask
 * and regex-check phone numbers, ID numbers and plate suffixes, and wrap names as selectable
 * items. The body readers return null rather than throwing on IOException.
 */
package com.dorrevia.agent.util;

import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.dorrevia.common.util.StringNormalizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证
 */
public class ValidationUtils {

    /**
     * 对比两个规范化后的字符串, 逐字符比较
     */
    public static int compareNormalized(String a, String b) {
        String na = StringNormalizer.normalize(a);
        String nb = StringNormalizer.normalize(b);
        // The result is the difference of the first differing chars. Otherwise it is 1 when a is
        // longer or only b is null, -1 when b is longer or only a is null, and 0 when the strings
        // are equal or both null. For example, "abc" vs "abd" gives -1, and "abc" vs "ab" gives 1.
        int r = 0;
        if (na != null) {
            for (int i = 0; i < na.length(); i++) {
                char ca = na.charAt(i);
                char cb;
                if (nb != null && i < nb.length()) {
                    cb = nb.charAt(i);
                }  else {
                    r = 1;
                    break;
                }
                if (ca != cb) {
                    r = ca - cb;
                    break;
                }
            }
            if (r == 0 && nb == null) {
                r = 1;
            } else if (r == 0 && nb.length() > na.length()) {
                r = -1;
            }
        } else if (nb != null) {
            r = -1;
        }
        return r;
    }

    public static String readRequestBody(Request request) {
        String content = null;
        try {
            // Writes the body into a fresh buffer and decodes it as UTF-8. It returns null when
            // there is no body or writing fails.
            Request copy = request.newBuilder().build();
            okio.Buffer buffer = new okio.Buffer();
            RequestBody body = copy.body();
            if (body != null) {
                body.writeTo(buffer);
                content = buffer.readUtf8();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static String readResponseBody(Response response) {
        String content = null;
        try {
            ResponseBody body = response.newBuilder().build().body();

            if (body != null) {
                content = body.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 将手机号中间4位替换成*号
     */
    public static String maskPhone(String value) {
        String output = value;
        if (isPhoneNumber(value)) {
            // Only a full 11-digit number starting with 1 is masked, so "13812345678" becomes
            // "138****5678". Anything else comes back unchanged.
            output = value.substring(0, 3) + "****" + value.substring(7);
        }
        return output;
    }


    /**
     * Returns null for null input. Otherwise each name is wrapped, in order, in an unselected
     * item.
     */
    public static List<SelectableItem> toHolders(List<String> names) {
        List<SelectableItem> holders = null;
        if (names != null) {
            holders = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                holders.add(new SelectableItem(names.get(i)));
            }
        }
        return holders;
    }


    public static class SelectableItem {
        private String name;
        private boolean selected;
        public SelectableItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * 是否是手机号
     */
    public static boolean isPhoneNumber(CharSequence seq) {
        return matchesRegex("^1\\d{10}$", seq);
    }

    /**
     * 正则匹配
     */
    public static boolean matchesRegex(String regex, CharSequence seq) {
        // Compiles the regex on every call and requires the whole sequence to match.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(seq);
        return matcher.matches();
    }

    /**
     * 将身份证号中间替换成*号
     */
    public static String maskIdCard(String value) {
        if (!TextUtils.isEmpty(value) && value.length() >= 14) {
            // Keeps the first 6 characters and everything from index 14 on. An 18-character number
            // shows 6 characters, eight stars, then the last 4.
            value = value.substring(0, 6) + "********" + value.substring(14);
        }
        return value;
    }

    /**
     * 是否是身份证号
     */
    public static boolean isIdCardNumber(CharSequence seq) {
        // Accepts 18 characters: six digits not starting with 0, a four-digit year not starting
        // with 0, a month from 01 to 12, a two-character day, three digits, and a final digit or
        // uppercase X.
        return matchesRegex("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$", seq);
    }

    /**
     * 是否是车牌号码的后五位
     */
    public static boolean isCarNumberSuffix(CharSequence seq) {
        // \w matches ASCII letters, digits and underscore, so any five such characters pass.
        return matchesRegex("^\\w{5}$", seq);
    }

    public static boolean containsLowercase(String value) {
        Pattern pattern = Pattern.compile("[a-z]+");
        Matcher matcher = pattern.matcher(value);
        // find succeeds on any single ASCII lowercase letter anywhere in the value.
        return matcher.find();
    }
}
