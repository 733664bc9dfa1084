/*
 * Adds nothing to BuildInfo, so all its behavior is inherited.
 */
package app.core;

public final class FallbackRomInfo extends BuildInfo {
}
