package app.core;

/**
 * Holds the source given at construction, and the reference never changes.
 */
public final class ValueHolder {

    public final ExternalSource source;

    public ValueHolder(ExternalSource externalSource) {
        this.source = externalSource;
    }
}
