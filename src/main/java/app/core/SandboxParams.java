/*
 * An enum with a single constant, COLD_BOOT, the value SandboxInitTask carries.
 */
package app.core;

/**
 * The launch scene the sandbox (Orbu) service is switched on or off for.
 */
public enum SandboxParams {
    COLD_BOOT
}
