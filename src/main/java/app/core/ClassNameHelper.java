/*
 * Gives an object's qualified class name through Kotlin reflection, or "Unknown" when Kotlin
 * reports none, as it does for local and anonymous classes.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

public final class ClassNameHelper {

    public static final String getClassName(Object $this$className) {
        String qualifiedName = Reflection.getOrCreateKotlinClass($this$className.getClass()).getQualifiedName();
        return qualifiedName != null ? qualifiedName : "Unknown";
    }
}
