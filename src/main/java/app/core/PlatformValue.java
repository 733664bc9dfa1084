/*
 * Exposes the constant platform name "android" as a rule property through one shared instance.
 */
package app.core;

public final class PlatformValue extends RulePropertyValue {

    public static final PlatformValue instance = new PlatformValue();

    public static final String platform;

    static {
        platform = "android";
    }

    @Override
    public String getValue() {
        return platform;
    }


}
