package X;

/**
 * The listener the attribution SDK reports conversions to.
 */
public final class AppsFlyerEventListener {
}
