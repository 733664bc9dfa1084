/*
 * Four constants. Their declaration order fixes each one's ordinal(), from 0 for WILL_EVALUATE to
 * 3 for INIT_SCRIPT_BY_JS_INJECT_SDK.
 */
package X;

/**
 * How a script is about to enter a page.
 */
public enum JsInjectionTriggerType {
    WILL_EVALUATE,
    WILL_LOAD_URL_WITH_SCRIPT,
    EVALUATE_BY_JS_INJECT_SDK,
    INIT_SCRIPT_BY_JS_INJECT_SDK
}
