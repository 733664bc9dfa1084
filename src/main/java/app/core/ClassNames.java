/*
 * Holds the runtime class name of RemoteConfigFetcher, resolved through ClassRefs.of.
 */
package app.core;

public final class ClassNames {
    public static final String CLASS_NAME = ClassRefs.of(RemoteConfigFetcher.class).getName();
}
