/*
 * Exposes as a rule property the low 16 bits of the default API version, formatted in decimal once
 * at class load.
 */
package app.core;

public final class OsVersionValue extends RulePropertyValue {

    public static final OsVersionValue instance = new OsVersionValue();

    public static final String osVersion;

    static {
        osVersion = String.valueOf(ApiDefaults.defaultApiVersion.value & 0xFFFF);
    }

    @Override
    public String getValue() {
        return osVersion;
    }

}
