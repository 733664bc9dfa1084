/*
 * Stores the user's client identifier as text at construction; a null user or identifier gives the
 * string "null".
 */
package app.core;

public final class PayloadValue extends RulePropertyValue {

    public final String value;

    public PayloadValue(TtpUser user) {
        value = String.valueOf(user != null ? user.getClientIdentifier() : null);
    }

    @Override
    public String getValue() {
        return value;
    }

}
