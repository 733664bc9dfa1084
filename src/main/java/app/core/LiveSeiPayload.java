/*
 * Extends Capability with two getters: an untyped Object value and a String label.
 */
package app.core;

/**
 * Value paired with a label.
 */
public interface LiveSeiPayload extends Capability {

    Object getValue();

    String getLabel();
}
