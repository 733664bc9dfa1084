/*
 * Rewrite outcomes, each carrying the fixed integer that is reported as the metric.
 */
package X;

/**
 * Outcome of a gecko CDN rewrite, reported as the "status" metric (value).
 */
public enum GeckoCdnRewriteStatus {
    GECKO_CDN_REWRITE_SUCCESS_WITH_FALLBACK_CONFIG(0),
    GECKO_CDN_REWRITE_SUCCESS_WITHOUT_FALLBACK_CONFIG(1),
    GECKO_CDN_REWRITE_REQUEST_EXCEPTION(2),
    GECKO_CDN_REWRITE_IDC_INVALID(3),
    GECKO_CDN_REWRITE_PATH_INVALID(4),
    GECKO_CDN_REWRITE_URL_EQUAL(5),
    GECKO_CDN_REWRITE_EXCEPTION(6);

    /**
     * An explicit code that does not depend on the ordinal, so reordering the constants leaves
     * reported values unchanged; here each code equals the constant's position.
     */
    public final int value;

    GeckoCdnRewriteStatus(int value) {
        this.value = value;
    }
}
