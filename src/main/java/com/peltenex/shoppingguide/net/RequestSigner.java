/*
 * Prepares parameter maps for ApiClient. Callers encode each value with encodeParam and put it in
 * a map, then buildSignedParams adds the app id and a timestamp. It sorts everything by name and
 * appends an MD5 signature of the sorted pairs. The signature is computed over the encoded values,
 * which are the same strings that ApiClient later sends.
 */
package com.peltenex.shoppingguide.net;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数：每个值先单独编码，再加上公共参数和签名
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    /**
     * 编码一个参数值（表单编码）
     */
    public static String encodeParam(String value) {
        // Form encoding turns a space into "+" and "/" into "%2F". For example, "ddq/goods"
        // becomes "ddq%2Fgoods".
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported by every Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 加上公共参数（应用、时间）和签名：按参数名排序后 名=值& 连接的 MD5
     */
    public static Map<String, String> buildSignedParams(Map<String, Object> params, Activity activity) {
        // The TreeMap keeps keys in name order for both the signature text and the posted body.
        // String.valueOf turns a null value into "null".
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        signed.put("app_id", encodeParam(activity.getPackageName()));
        // The timestamp is in whole seconds, not milliseconds.
        signed.put("timestamp", encodeParam(String.valueOf(System.currentTimeMillis() / 1000)));
        StringBuilder plain = new StringBuilder();
        // For keys app_id, r and timestamp, the signed text is "app_id=…&r=…&timestamp=…&",
        // including the trailing '&'. "sign" is added only afterwards, so it is not part of its
        // own input.
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        signed.put("sign", md5(plain.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // The signum 1 makes the 16 digest bytes a positive number. %032x pads with leading
            // zeros, so a digest starting with a zero byte still gives 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
