/*
 * Immutable pair of a FieldType and its value; the value may be any object, including null.
 */
package X;

/**
 * One call-site field of a privacy event: its type and value.
 */
public final class CallSiteInfo {
    public final FieldType type;
    public final Object value;

    public CallSiteInfo(FieldType type, Object value) {
        this.type = type;
        this.value = value;
    }
}
