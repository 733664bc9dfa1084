package app.core;

public final class ValidatorLogTag {
    /**
     * PackageValidator's fully qualified name, computed once when the class loads.
     */
    public final static String tag = ClassRefs.kotlinClassOf(PackageValidator.class).qualifiedName(); ;
}
