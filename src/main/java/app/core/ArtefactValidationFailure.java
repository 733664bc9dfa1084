/*
 * A singleton marker with no state; code refers to it only through INSTANCE.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class ArtefactValidationFailure extends MarkerBase {
    public static final ArtefactValidationFailure INSTANCE = new ArtefactValidationFailure();
}
