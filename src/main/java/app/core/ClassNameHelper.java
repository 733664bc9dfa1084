package app.core;

public final class ClassNameHelper {

    public static final String getClassName(Object $this$className) {
        String qualifiedName = ClassRefs.kotlinClassOf($this$className.getClass()).qualifiedName();
        // Anonymous and local classes have no qualified name, so "Unknown" is returned.
        return qualifiedName != null ? qualifiedName : "Unknown";
    }
}
