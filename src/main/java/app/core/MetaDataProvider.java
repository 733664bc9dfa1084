package app.core;

/**
 * Supplies extra metadata for a play; the app's player config supplies none (ISimPlayerConfig.LB).
 */
public interface MetaDataProvider {
}
