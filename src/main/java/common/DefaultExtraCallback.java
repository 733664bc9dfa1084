package common;

/**
 * The extra landing callback FeedFragment puts into LandingCallbacks.extraCallback while its view
 * exists. Nothing in the app reads that slot, so it carries no behaviour.
 */
public final class DefaultExtraCallback {
}
