package X

/**
 * The status a security service reports with its result (the gecko CDN rewrite's outcome).
 */
class SecurityEventStatusInfo(
    @JvmField val status: GeckoCdnRewriteStatus,
)
