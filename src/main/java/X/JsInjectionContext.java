/*
 * triggerType is fixed at construction. params starts null and must be assigned afterwards before
 * any link reads it.
 */
package X;

/**
 * One injection passed down the governance chain.
 */
public final class JsInjectionContext {
    public final JsInjectionTriggerType triggerType;
    public JsInjectionParams params;

    public JsInjectionContext(JsInjectionTriggerType triggerType) {
        this.triggerType = triggerType;
    }
}
