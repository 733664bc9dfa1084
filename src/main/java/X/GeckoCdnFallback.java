package X;

/**
 * One fallback entry of a rewritten gecko CDN request (its info's fallbacks list).
 */
public class GeckoCdnFallback {
}
