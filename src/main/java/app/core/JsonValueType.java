/*
 * The kinds of JSON value, each with a label that is its constant name without the "Type" suffix;
 * for example, ArrayType gives "Array".
 */
package app.core;

public enum JsonValueType {
    IntType("Int"),
    LongType("Long"),
    BooleanType("Boolean"),
    StringType("String"),
    FloatType("Float"),
    DoubleType("Double"),
    ArrayType("Array"),
    ObjectType("Object");

    /**
     * Display name of the value type, e.g. "Int" for IntType.
     */
    public final String label;

    JsonValueType(String label) {
        this.label = label;
    }
}
