/*
 * Computes a 64-bit non-cryptographic hash of a string's UTF-8 bytes and returns it as an unsigned
 * BigInteger. hashToBigInteger picks one of four routines by byte length: up to 16, 17 to 32, 33
 * to 64, or over 64. Each routine reads little-endian words and folds them with fixed multipliers
 * through hashMix, hashCombine or weakHash. A null string is hashed as the text "NULL", so null
 * and "NULL" get the same hash.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public final class StringHasher {

  /**
   * A missing property counts as big-endian. The readers return the same value either way, since
   * each byte is shifted by its own offset.
   */
  public final static boolean IS_BIG_ENDIAN =
      !"little".equals(System.getProperty("sun.cpu.endian"));

  private final static long K0 = -4348849565147123417L;
  private final static long K1 = -5435081209227447693L;
  private final static long K2 = -7286425919675154353L;
  private final static long K_MUL = -7070675565921424023L;

  public static final StringHasher INSTANCE = new StringHasher();

  /**
   * Builds the four bytes from pos into a little-endian int, so bytes 01 02 03 04 give 0x04030201.
   * The result can be negative, which is why callers mask it to 32 unsigned bits.
   */
  public static int readIntLE(byte[] y, int pos) {
    int result = 0;
    int i = 0;
    do {
      int index = IS_BIG_ENDIAN ? 3 - i : i;
      result |= (y[index + pos] & 0xff) << index * 8;
      i++;
    } while (i < 4);
    return result;
  }

  /**
   * Works like readIntLE but over eight bytes; pos + 8 must not exceed the array length.
   */
  public static long readLongLE(byte[] y, int pos) {
    long result = 0;
    int i = 0;
    do {
      int index = IS_BIG_ENDIAN ? 7 - i : i;
      result |= ((long) y[index + pos] & 0xffL) << index * 8;
      i++;
    } while (i < 8);
    return result;
  }

  public static BigInteger hashToBigInteger(String in) {
    String s = in == null ? "NULL" : in;
    byte[] y = INSTANCE.getBytes(s);

    int len = y.length;
    long hash;
    if (len <= 32) {
      if (len <= 16) {
        hash = hashLength0to16(y);
      } else {
        hash = hashLength17to32(y);
      }
    } else if (len <= 64) {
      hash = hashLength33To64(y);
    } else {
      hash = hashLength65Plus(y);
    }

    // Reads a negative result as unsigned. For example, -1 becomes (2^63-1) + (2^63-1) + 1, which
    // is 2^64-1.
    return hash >= 0
        ? BigInteger.valueOf(hash)
        : BigInteger.valueOf(hash & Long.MAX_VALUE).add(BigInteger.valueOf(Long.MAX_VALUE))
            .add(BigInteger.valueOf(1L));
  }

  private byte[] getBytes(String s) {
    try {
      return s.getBytes("UTF-8");
    } catch (UnsupportedEncodingException unsupported) {
      // Should never happen for unicode
      throw new RuntimeException(unsupported);
    }
  }

  /**
   * Lengths 8 to 16 read the first and last eight bytes, which overlap below 16. Lengths 4 to 7
   * read the first and last four bytes. Lengths 1 to 3 use the first, middle and last byte; at
   * length 3 these are indexes 0, 1 and 2. Empty input returns K2.
   */
  private static long hashLength0to16(byte[] y) {
    int len = y.length;
    if (len >= 8) {
      long mul = K2 + len * 2;
      long a = readLongLE(y, 0) + K2;
      long b = readLongLE(y, len - 8);
      long c =
          ((b >>> 37) | (b << 27)) * mul + a;
      long d =
          (((a >>> 25) | (a << 39)) + b) * mul;
      return hashMix(c, d, mul);
    }
    if (len >= 4) {
      long mul = K2 + len * 2;
      long a = readIntLE(y, 0) & 0xffff_ffffL;
      return
          hashMix(len + (a << 3), (long) readIntLE(y, len - 4) & 0xffff_ffffL, mul);
    }
    if (len > 0) {
      int a = y[0] & 0xff;
      int b = y[len >>> 1] & 0xff;
      int c = y[len - 1] & 0xff;

      long hi = a + (b << 8);
      long lo = len + (c << 2);
      return K2 * (hi * K2 ^ lo * K0 ^ ((hi * K2 ^ lo * K0) >>> 47));
    }
    return K2;
  }

  /**
   * The words at 0, 8, len-16 and len-8 together cover every byte; for 20 bytes they start at 0,
   * 8, 4 and 12.
   */
  private static long hashLength17to32(byte[] y) {
    int len = y.length;
    long mul = K2 + len * 2;
    long a = readLongLE(y, 0) * K1;
    long b = readLongLE(y, 8);
    long c = readLongLE(y, len - 8) * mul;
    long d = readLongLE(y, len - 16) * K2;
    long e = a + b;
    long f = b + K2;
    return hashMix(
        ((e >>> 43) | (e << 21)) + ((c >>> 30) | (c << 34)) + d,
        a + ((f >>> 18) | (f << 46)) + c,
        mul
    );
  }

  /**
   * Reads four words from the front (0, 8, 16, 24) and four from the back (len-32 to len-8), which
   * covers every byte from 33 to 64.
   */
  private static long hashLength33To64(byte[] s) {
    int len = s.length;
    long mul = K2 + len * 2;
    long a = readLongLE(s, 0) * K2;
    long b = readLongLE(s, 8);
    long c = readLongLE(s, len - 24);
    long d = readLongLE(s, len - 32);
    long e = readLongLE(s, 16) * K2;
    long f = readLongLE(s, 24) * 9;
    long g = readLongLE(s, len - 8);
    long h = readLongLE(s, len - 16) * mul;
    long ag = a + g;
    long t = (ag ^ d) + f + 1;
    long u = Long.reverseBytes((((ag >>> 43) | (ag << 21))
        + (((b >>> 30) | (b << 34)) + c) * 9 + t) * mul) + h;
    long ef = e + f;
    long v = ((ef >>> 42) | (ef << 22)) + c;
    long w = (Long.reverseBytes((t + u) * mul) + g) * mul;
    long efc = ef + c;
    long r = (efc + (Long.reverseBytes((v + efc) * mul + w) + b)) * mul + d + h;
    return (r ^ (r >>> 47)) * mul + v;
  }

  /**
   * Seeds its state from the last 64 bytes, then walks 64-byte blocks from the start.
   */
  private static long hashLength65Plus(byte[] s) {
    int len = s.length;
    long x = readLongLE(s, len - 40);
    long y = readLongLE(s, len - 16) + readLongLE(s, len - 56);
    long z = readLongLE(s, len - 48);
    long v = hashCombine(z + len, readLongLE(s, len - 24));
    LongPair w = weakHash(len, v, len - 64, s);
    LongPair x2 = weakHash(y + K1, x, len - 32, s);
    long a = x * K1 + readLongLE(s, 0);

    // Counts the blocks before the last one. Lengths 65 and 128 give 64, so one pass; 129 gives
    // 128, so two passes. Because len is over 64, this count is at least 64 and falls to exactly
    // zero.
    int remaining = (len - 1) & ~63;
    int pos = 0;
    while (true) {
      long b = a + y + w.first + readLongLE(s, pos + 8);
      long c = y + w.second + readLongLE(s, pos + 48);
      long mixed = x2.second ^ ((b >>> 37) | (b << 27)) * K1;
      y = ((c >>> 42) | (c << 22)) * K1 + (w.first + readLongLE(s, pos + 40));
      long d = v + x2.first;
      a = ((d >>> 33) | (d << 31)) * K1;
      w = weakHash(w.second * K1, x2.first + mixed, pos, s);
      x2 = weakHash(a + x2.second, y + readLongLE(s, pos + 16), pos + 32, s);
      pos += 64;
      remaining -= 64;
      if (remaining == 0) {
        return hashCombine(hashCombine(w.first, x2.first) + (y ^ (y >>> 47)) * K1 + mixed,
            hashCombine(w.second, x2.second) + a);
      }
      v = mixed;
    }
  }

  /**
   * Folds two words together by multiplying with K_MUL and xor-shifting. hashMix does the same
   * with a multiplier chosen by the caller.
   */
  public static long hashCombine(long a, long b) {
    long v = (a ^ b) * K_MUL;
    long w = (v ^ (v >>> 47) ^ b) * K_MUL;
    return (w ^ (w >>> 47)) * K_MUL;
  }

  public static long hashMix(long u, long v, long mul) {
    long a = (u ^ v) * mul;
    long b = (a ^ (a >>> 47) ^ v) * mul;
    return (b ^ (b >>> 47)) * mul;
  }

  /**
   * Mixes the 32 bytes starting at pos with two seeds into a pair; pos + 32 must not exceed the
   * array length.
   */
  public static LongPair weakHash(long w, long x, int pos, byte[] t) {
    long a = readLongLE(t, pos);
    long b = readLongLE(t, pos + 8);
    long c = readLongLE(t, pos + 16);
    long d = readLongLE(t, pos + 24);

    long e = w + a;
    long f = x + e + d;
    long g = b + e + c;
    return new LongPair(g + d, ((f >>> 21) | (f << 43)) + ((g >>> 44) | (g << 20)) + e);
  }
}
