/*
 * Exposes the OrbuSdk activation state value as a rule property, read afresh on every call.
 */
package app.core;

public final class ConfigNameValue extends RulePropertyValue {

    public final OrbuSdk config;

    public ConfigNameValue(OrbuSdk config) {
        this.config = config;
    }

    @Override
    public String getValue() {
        return this.config.activationState.value;
    }


}
