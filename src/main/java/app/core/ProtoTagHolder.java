/*
 * TAG holds the SessionRepository class name obtained through ClassRefs, not this holder's name.
 */
package app.core;

public final class ProtoTagHolder {

    public static final String TAG = ClassRefs.of(SessionRepository.class).getName();
}
