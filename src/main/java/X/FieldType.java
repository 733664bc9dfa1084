/*
 * Enum constants are single instances, so == tests a FieldType.
 */
package X;

/**
 * Value type of an event field.
 */
public enum FieldType {
    String,
    StringArray,
    Bool,
    Long,
    Any
}
