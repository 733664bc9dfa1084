/*
 * Value kinds, each tagged with a fixed numeric code; the shared TypeLookup maps a code back to
 * its constant.
 */
package app.core;

public enum ValueType {
    Int32(1),
    String(3),
    Float(4),
    Boolean(5),
    Null(6),
    ArrayOfInt32s(129),
    ArrayOfStrings(131),
    ArrayOfFloats(132),
    ArrayOfBytes(133),
    ArrayOfBooleans(134),
    Undefined(255);

    /**
     * One shared lookup instance serves every caller.
     */
    public static final TypeLookup lookup = new TypeLookup();
    public final int code;

    private ValueType(int code) {
        this.code = code;
    }
}
