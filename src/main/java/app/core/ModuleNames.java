/*
 * Holds the runtime class name of UserContextSource, resolved through ClassRefs.of.
 */
package app.core;

public final class ModuleNames {
    public static final String CLASS_NAME = ClassRefs.of(UserContextSource.class).getName();
}
