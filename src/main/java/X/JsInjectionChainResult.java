/*
 * An immutable wrapper holding one SecurityEventResult, which is fixed at construction.
 */
package X;

/**
 * The chain's decision on one injection.
 */
public final class JsInjectionChainResult {
    public final SecurityEventResult result;

    public JsInjectionChainResult(SecurityEventResult result) {
        this.result = result;
    }
}
