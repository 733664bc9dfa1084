package app.core;

/**
 * The options an InterceptorChain hands unchanged to every step of one call. No step of this app reads one.
 */
public final class ChainOptions {
}
