/*
 * Abstract base for string-valued rule properties, with one static factory shared by all.
 */
package app.core;

/**
 * Each field yields its value as a string, and FACTORY builds fields by name.
 */
public abstract class RulePropertyValue {
    public static final FieldFactory FACTORY = new FieldFactory();
    public abstract String getValue();
}
