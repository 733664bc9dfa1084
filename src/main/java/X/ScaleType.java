/*
 * CENTER_INSIDE is the only fit mode declared.
 */
package X;

/**
 * How the lite editor's resize render fits its input into the output size.
 */
public enum ScaleType {
    CENTER_INSIDE
}
