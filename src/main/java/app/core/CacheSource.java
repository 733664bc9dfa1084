/*
 * Each constant keeps its int code in the final field value, which the constructor sets once. The
 * codes run from 0 to 10 in declaration order, so value equals ordinal for every constant.
 */
package app.core;

/**
 * Where a TNC config (or a TNC request) came from. value is the code sent as "tnc_src" and reported as "source";
 * TTTNC, TTSERVER, TTPOLL and TTREGION carry 1, 2, 3 and 5, the positions of their bits (1, 2, 4, 16) in the
 * v6 "enable_src_mask" that DomainFetchTask tests.
 */
public enum CacheSource {
    UNKNOWN(0),
    TTTNC(1),
    TTSERVER(2),
    TTPOLL(3),
    TTINCR_FALLBACK(4),
    TTREGION(5),
    PORTRETRY(6),
    TTERROR(7),
    TTOTHERPROCESS(8),
    TTCACHE(9),
    TTHardCode(10);

    public final int value;

    CacheSource(int value) {
        this.value = value;
    }
}
