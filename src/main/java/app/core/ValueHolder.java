/*
 * Keeps one PushEngineConfig reference, set at construction, in a final field.
 */
package app.core;

public final class ValueHolder {

    public final PushEngineConfig source;

    public ValueHolder(PushEngineConfig externalSource) {
        this.source = externalSource;
    }
}
