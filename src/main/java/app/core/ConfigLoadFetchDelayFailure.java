/*
 * A FetchDelayFailure subtype whose INSTANCE is created when the class is first initialized.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchDelayFailure.
 */
public final class ConfigLoadFetchDelayFailure extends FetchDelayFailure {
    public static final ConfigLoadFetchDelayFailure INSTANCE = new ConfigLoadFetchDelayFailure();
}
