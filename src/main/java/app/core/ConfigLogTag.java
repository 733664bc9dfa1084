/*
 * Holds a constant tag: ConfigParser's simple class name obtained via ClassRefs.
 */
package app.core;

public final class ConfigLogTag {
    public static final String TAG = ClassRefs.of(ConfigParser.class).getSimpleName();
}
