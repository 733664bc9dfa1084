/*
 * A one-value enum, so every sheet gets the same style.
 */
package X;

/** Look of a TuxSheet; DEFAULT is the kit's plain sheet. */
public enum SheetStyle {
    DEFAULT
}
