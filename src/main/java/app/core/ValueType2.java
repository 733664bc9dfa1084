package app.core;

public enum ValueType2 {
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

    ValueType2(String label) {
        this.label = label;
    }
}
