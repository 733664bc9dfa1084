/*
 * REGISTRATION is the only constant, so it is the only non-null key the registries can hold.
 */
package app.layout;

/**
 * The age-gate flow a container shows; keys the registries its opener fills.
 */
public enum AgeGateScene {
    REGISTRATION
}
