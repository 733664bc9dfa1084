/*
 * A module filter that matches whenever ActivityStack reports the app in the background, and hands
 * back a fixed no-op action carrying the background reason. Listener registration follows onStart
 * and onStop, and the background callbacks are passed on to the inherited listener.
 */
package app.core;

import com.bytedance.ies.ugc.appcontext.ActivityStack;

/**
 * Holds module installs while the app is in the background. While started it listens to the app's
 * background/foreground switches and tells its listener when the app comes back (triggered) or
 * leaves (interrupted).
 */
public final class BackgroundFilter extends ModuleFilter implements AppBackgroundListener {
    /**
     * Created once, so every getAction call returns the same action.
     */
    private final BaseAction action = new NoOpAction(NoOpReason.APP_IN_BACKGROUND);
    private boolean started;

    @Override
    public BaseAction getAction() {
        return action;
    }

    @Override
    public boolean matches(ModuleRequest module) {
        // The global flag is read at call time, so the answer follows the latest switch rather
        // than the state at onStart.
        return ActivityStack.sAppBackGround;
    }

    @Override
    public synchronized void onStart() {
        // onStart and onStop are synchronized with each other, so started and the registration
        // change together, and repeated starts or stops register or unregister only once.
        if (!started) {
            started = true;
            ActivityStack.addAppBackGroundListener(this);
        }
    }

    @Override
    public synchronized void onStop() {
        if (started) {
            started = false;
            ActivityStack.removeAppBackGroundListener(this);
        }
    }

    @Override
    public void onBackground() {
        // The inherited listener is copied into a local once, so the null check and the call use
        // the same value even if the field changes meanwhile.
        FilterListener l = listener;
        if (l != null) {
            l.onFilterInterrupt(this);
        }
    }

    @Override
    public void onForeground() {
        FilterListener l = listener;
        if (l != null) {
            l.onFilterTriggered(this);
        }
    }
}
