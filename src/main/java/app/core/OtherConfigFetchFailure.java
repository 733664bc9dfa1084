/*
 * Holds nothing beyond what MarkerBase provides; INSTANCE is created when the class loads.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class OtherConfigFetchFailure extends MarkerBase {
    public static final OtherConfigFetchFailure INSTANCE = new OtherConfigFetchFailure();
}
