/*
 * Empty class; ChainHandler returns LiteCallback.sharedCallback typed as it.
 */
package app.core;

public final class FlowResult {
}
