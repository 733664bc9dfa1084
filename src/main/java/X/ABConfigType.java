/*
 * Reordering these constants changes their ordinals and so what native reads as set.
 */
package X;

/**
 * Value type of an AB config entry handed to the effect engine; the ordinal tells native which slot is set.
 */
public enum ABConfigType {
    BOOLEAN,
    INTEGER,
    FLOAT,
    STRING
}
