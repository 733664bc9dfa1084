/*
 * Holds one popup's views, its dialog and two flags, plus its own InstallProgressTracker and a
 * LoadingStateListener bound to it; the full app module is taken from FullAppModule.get() when the
 * popup is built. updateProgress writes a percentage into the action view. logEvent tags every
 * event with the shortcut entry point and the tracker's current progress.
 */
package app.core;

import android.app.Activity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The loading popup a shortcut feature (search, inbox, login) opens while the full app installs:
 * it shows the install progress until the tracker reports READY (LoadingStateListener then shows
 * the ready text), and logs its events with the feature type.
 */
public final class IntroPopup {
    public final Activity activity;
    public final String type;
    public StyledDialog dialog;
    public TextView titleView;
    public TextView descriptionView;
    public TextView actionView;
    /** The ready text is shown. */
    public boolean shown;
    /** The show event was logged. */
    public boolean shownLogged;
    public final InstallProgressTracker installTracker = new InstallProgressTracker();
    /**
     * Created together with this popup and holding it, so the listener always reports to this
     * popup.
     */
    public final LoadingStateListener loadingListener = new LoadingStateListener(this);
    public final FullAppModule moduleLoader = FullAppModule.get();

    public IntroPopup(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    /** Shows the install progress (0..100) on the action text while loading. */
    public void updateProgress(int progress) {
        if (actionView != null) {
            // Does nothing before the action view is set; for example, progress 42 shows "42%".
            actionView.setText(progress + "%");
        }
    }

    public void logEvent(String event, Map<String, String> extra) {
        // A fresh map, so the caller's extra map is never changed; extra may be null.
        Map<String, String> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        // These keys are put after extra, so they replace any keys of the same name the caller
        // passed.
        params.put("enter_from", "shortcut_" + type);
        params.put("loading_progress", String.valueOf((int) installTracker.progress));
        AppLogV3Logger.logEvent(event, params);
        // shownLogged becomes true only when the show event goes through this method.
        if ("func_loading_popup_show".equals(event)) {
            shownLogged = true;
        }
    }
}
