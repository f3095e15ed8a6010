/*
 * Builds a request signature by sorting the entries by key, joining them as key=value pairs with
 * "&", and hashing the UTF-8 bytes of that text with MD5.
 */
package com.renrivo.manliao.mychat.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the MD5 of its entries sorted by key, as key=value pairs joined by "&".
 */
public class MD5utils {
    public static String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // For {b=2, a=1} the signed text is "a=1&b=2", so the order the caller's map happens to
        // hold does not change the signature.
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // The %032x format keeps leading zeros, so the result is always 32 lowercase hex
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
