/*
 * Three merge outcomes with explicit codes 0 to 2, sent as the reported "code".
 */
package app.core;

/** The outcome of merging a diff answer of the A/B common request into the cached config. */
public enum DiffResult {
    MERGED(0),
    DIFF_SIZE_0(1),
    NO_CACHE(2);

    public final int code;

    DiffResult(int code) {
        this.code = code;
    }
}
