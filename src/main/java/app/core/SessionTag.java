/*
 * Holds a constant tag: EventRepository's simple class name obtained via ClassRefs.
 */
package app.core;

public final class SessionTag {
    public static final String TAG = ClassRefs.get(EventRepository.class).getSimpleName();
}
