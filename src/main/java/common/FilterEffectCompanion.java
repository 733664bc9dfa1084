/*
 * The byte argument is ignored; constructing one does nothing beyond creating the object.
 */
package common;

/**
 * FilterEffect's companion object (Kotlin form: constructed with the default-constructor marker);
 * it carries no members the callers use.
 */
public final class FilterEffectCompanion {
    public FilterEffectCompanion(byte marker) {
    }
}
