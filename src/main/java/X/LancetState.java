/*
 * Two plain static booleans, both false until some caller sets them.
 */
package X;

/**
 * The app-log lancet's state: started once CommonApplogLancetService.start() ran; ready once logging
 * can take reports (I18nLancet.AmeActivityResumeRun reads it; nothing sets it yet).
 */
public final class LancetState {
    public static boolean started;
    public static boolean ready;
}
