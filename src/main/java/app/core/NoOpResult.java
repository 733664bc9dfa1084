/*
 * Empty type returned by VideoPlayerApi.createNoOpResult; it carries no state.
 */
package app.core;

public final class NoOpResult {
}
