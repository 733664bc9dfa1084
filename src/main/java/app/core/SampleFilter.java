/*
 * Decides whether a string falls in a sample of about sample per 10000, using the top 32 bits of
 * its StringHasher hash.
 */
package app.core;

import java.math.BigInteger;

public final class SampleFilter {
  public static boolean shouldSample(long sample, String params) {
    // Values outside 1 to 10000 sample everything. With sample 100, x is 100, so a string passes
    // when the top 32 bits of its hash divide evenly by 100.
    if (sample <= 0 || sample > 10000) return true;

    String value = params;
    BigInteger bigInteger = StringHasher.hashToBigInteger(value);
    long hash = bigInteger.longValue();
    long v = hash >>> 32;
    long x = 10000 / sample;
    return (v % x) == 0;
  }
}
