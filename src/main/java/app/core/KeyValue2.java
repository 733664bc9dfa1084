package app.core;

/**
 * Value paired with a label.
 */
public interface KeyValue2 extends Capability {

    Object getValue();

    String getLabel();
}
