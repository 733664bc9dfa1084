package app.core;

/**
 * Empty subclass; all of its behaviour comes from IterableSizeUtils.
 */
public class PlaceholderConfig extends app.core.IterableSizeUtils {
}
