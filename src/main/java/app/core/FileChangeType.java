/*
 * Lists the five states a tracked file can be in.
 */
package app.core;

/**
 * Code that uses ordinal() depends on this declaration order.
 */
public enum FileChangeType {
    NOT_CREATED,
    CREATED,
    MODIFIED,
    DELETED,
    UNCHANGED;
}
