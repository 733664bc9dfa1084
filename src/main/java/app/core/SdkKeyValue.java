/*
 * Exposes the request type, copied from the request at construction, as a rule property.
 */
package app.core;

public final class SdkKeyValue extends RulePropertyValue {

    public final String key;

    public SdkKeyValue(ValidationRequestContext request) {
        this.key = request.requestType;
    }

    @Override
    public String getValue() {
        return key;
    }
}
