/*
 * Created once as INSTANCE at class initialisation; with no fields, all users share one object.
 */
package app.core;

/**
 * Field-free AbstractHolder subtype exposed as one shared INSTANCE.
 */
public final class SessionSaveFailureMarker extends AbstractHolder {
    public static final SessionSaveFailureMarker INSTANCE = new SessionSaveFailureMarker();
}
