/*
 * Computes MD5 and SHA-1 digests of a file's contents by streaming it in 1024-byte blocks into a
 * MessageDigest, then renders the result as lowercase hex through the shared toHex helper. Both
 * digest methods return null instead of throwing when anything in opening, reading or hashing
 * throws.
 */
package com.dorrevia.agent.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileDigest {

    /**
     * 取md5 小写 16进制，32个字符
     */
    public static String md5(File file) {
        String value = null;
        InputStream is = null;
        int i;
        try {
            is = new FileInputStream(file);
            byte[] b = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            i = 0;
            // The loop ends when read returns -1, and a read of 0 bytes is skipped by the i > 0
            // test. An empty file still yields the digest of zero bytes, since digest() runs after
            // that first -1.
            while(i != -1) {
                i = is.read(b);
                if (i > 0) {
                    md5.update(b, 0, i);
                }
            }
            value = toHex(md5.digest());
        } catch(Exception e) {

        } finally {
            if (is != null)
                try {
                    is.close();
                } catch(Exception e) {

                }
        }
        return value;
    }

    /**
     * 取sha1 各字母均为小写，40个字符
     */
    public static String sha1(File file) {
        String value = null;
        InputStream is = null;
        int i;
        try {
            is = new FileInputStream(file);
            byte[] b = new byte[1024];
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            i = 0;
            while(i != -1) {
                i = is.read(b);
                if (i > 0) {
                    sha1.update(b, 0, i);
                }
            }
            value = toHex(sha1.digest());
        } catch(Exception e) {

        } finally {
            if (is != null)
                try {
                    is.close();
                } catch(Exception e) {

                }
        }
        return value;
    }

    /**
     *  将byte数组转换为hex string
     */
    private static String toHex(byte[] bytes) {
        String hs = "";
        for (int n = 0; n < bytes.length; n++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps exactly two with any
            // leading zero. For example, byte 0x0A gives 10 + 256 = 266 = "10a", which becomes
            // "0a", and byte -1 gives 255 + 256 = 511 = "1ff", which becomes "ff".
            String stmp = (Integer.toString((bytes[n] & 0XFF) + 0X100, 16)).substring(1);
            hs =hs + stmp;
        }
        return hs.toLowerCase();
    }

}
