/*
 * StartupHook implementation that declares no members of its own.
 */
package app.core;

public final class EmptyPreloadCallback implements StartupHook {
}
