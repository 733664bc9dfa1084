/*
 * Groups string helpers: a byte-XOR encoding of strings, null-tolerant emptiness and equality
 * checks, and conversion between flat string maps and JSON objects. encode and decode apply the
 * same XOR step, so decode undoes what encode's XOR did.
 */
package app.core;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 字符串处理辅助工具集合。
 */
public final class StringUtils {
    /**
     * 字符串异或解码，支持可选 base64 模式。
     * @param s 输入字符串
     * @param base64 可选标记，第一个元素为 true 时走 base64 解码
     * @return 解码后的字符串，异常时返回原串
     */
    public static String decode(String s, Boolean... base64) {
        byte[] result;
        try {
            // Null or empty input returns null, not the input.
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            // With no flag passed, the varargs array is empty and the UrlKeyUtil path is taken.
            if(base64.length>0&&base64[0]){
                result=Base64.decode(s,0);
            }else{
                result = UrlKeyUtil.stringToBytes(s);
            }
            // XORs every byte with 5 in place; the step undoes itself, e.g. 0x41 becomes 0x44 and
            // back again.
            decode(result);
            return new String(result, 0, result.length, "UTF-8");
        } catch (Exception ignored) {
        }
        // Any failure, such as malformed base64, returns the input unchanged.
        return s;
    }

    private static void decode(byte[] dat) {
        for (int i = 0; i < dat.length; i++) {
            dat[i] ^= 5;
        }
    }

    /**
     * 字符串异或编码。
     * @param s 输入字符串
     * @return 编码后的字符串，异常时返回原串
     */
    public static String encode(String s) {
        // Starts as the input, so a failed conversion returns the input as is.
        String result = s;
        byte[] datas;

        try {
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            datas = s.getBytes("UTF-8");
            encode(datas);
            result = UrlKeyUtil.bytesToString(datas,datas.length);
        } catch (Exception ignored) {
        }
        return result;
    }
    private static void encode(byte[] dat) {
        for (int i = 0; i < dat.length; i++) {
            dat[i] ^= 5;
        }
    }

    /**
     * 两个字符串比较是否相等。
     * @param lhs 左侧字符串
     * @param rhs 右侧字符串
     * @return 相等时为 true
     */
    public static boolean isEqual(String lhs, String rhs) {
        // null and "" count as equal; otherwise a null lhs is never equal to a non-empty rhs, e.g.
        // isEqual(null, "a") is false.
        if (StringUtils.isEmpty(lhs) && StringUtils.isEmpty(rhs)) {
            return true;
        } else if (lhs != null) {
            return lhs.equals(rhs);
        }
        return false;
    }

    /**
     * 判断字符串是否为空。
     * @param string 待判断的字符串
     * @return true 空，false 非空
     */
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * Copies only entries whose key and value are both non-empty; a null map or a JSON failure
     * gives null.
     */
    public static String mapToJson(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                    jsonObject.put(key, value);
                }
            }
            return jsonObject.toString();
        } catch (Exception ignore) {

        }
        return null;

    }

    /**
     * Adds pairs with a non-empty key and value into the caller's map, overwriting existing keys.
     * A parse error stops silently and keeps any pairs already added.
     */
    public static void jsonToMap(String jsonStr, Map<String, String> map) {
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            String value;
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.getString(key);
                if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                    map.put(key, value);
                }
            }
        } catch (Exception ignore) {

        }
    }
}
