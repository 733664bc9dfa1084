/*
 * Computes the MD5 digest of a string's bytes and returns it as lowercase hex, or null when the
 * digest cannot be built.
 */
package app.core;

import java.security.MessageDigest;

/**
 * MD5 哈希辅助工具。
 */
public final class HashUtils {
    /**
     * 对字符串计算 MD5，失败时返回 null。
     * @param input 输入字符串
     * @return MD5 十六进制串
     */
    public static String md5(final String input) {
        String method = "MD5";
        if (StringUtils.isEmpty(method)) {
            method = "SHA-256";
        }
        // This uses the platform default charset and sits outside the try, so a null input throws
        // instead of returning null.
        final byte[] source = input.getBytes();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(method);
            messageDigest.update(source);
            byte[] digestData = messageDigest.digest();
            if (digestData == null) {
                return null;
            }
            String result = null;
            try {
                StringBuilder sb = new StringBuilder();
                for (byte b : digestData) {
                    // Each byte becomes two hex digits, negative bytes included (-1 gives "ff"),
                    // so the 16-byte MD5 digest yields 32 characters.
                    sb.append(String.format("%02x", b));
                }
                result = sb.toString();
            } catch (Throwable e) {
                //ignore
            }
            return result;
        } catch (Exception e) {
            //ignore
        }
        return null;
    }
}
