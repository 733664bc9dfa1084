/*
 * Lists three integer encoding modes; IntEncodingMap turns their ordinals into case numbers.
 */
package app.core;

public enum IntEncoding {
    DEFAULT(),
    SIGNED(),
    FIXED()
}
