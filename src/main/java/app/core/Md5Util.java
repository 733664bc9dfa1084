/*
 * Hashes the string's default-charset bytes with MD5 and returns 32 lowercase hex digits; any
 * failure, including a null input, yields null.
 */
package app.core;

import java.security.MessageDigest;

public final class Md5Util {
  public static String md5(String text) {
    String hex;

    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(text.getBytes());

      byte[] digest = messageDigest.digest();

      char[] hexChars;
      if (digest.length > 0) {
        char[] CHAR_SET = new char[]{'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int length = digest.length;
        hexChars = new char[(length * 2)];
        int i = 0;
        for (byte b : digest) {
          int k = i + 1;
          // Each byte becomes two characters, high nibble first; the 0xF mask makes negative bytes
          // work, so byte 0xA3 gives a3.
          hexChars[i] = CHAR_SET[(b >>> 4) & 0xF];
          i = k + 1;
          hexChars[k] = CHAR_SET[b & 0xF];
        }
      } else {
        hexChars = null;
      }

      hex = new String(hexChars);
    } catch (Throwable ignored) {
      hex = null;
    }

    return hex;
  }
}
