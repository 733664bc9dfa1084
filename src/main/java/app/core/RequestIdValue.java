/*
 * Exposes the request's extraInfo, converted with toString on each call, as a rule property.
 */
package app.core;

public final class RequestIdValue extends RulePropertyValue {

    public final UserRequestContext request;

    public RequestIdValue(UserRequestContext request) {
        this.request = request;
    }

    @Override
    public String getValue() {
        return request.extraInfo.toString();
    }

}
