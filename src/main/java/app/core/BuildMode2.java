/*
 * Two build modes, RELEASE and DEBUG, declared in that order.
 */
package app.core;

public enum BuildMode2 {
    RELEASE,
    DEBUG
}
