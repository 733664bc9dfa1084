/*
 * Removes the install tip view from MainActivity when the split-install confirmation returns,
 * whatever its result code.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.talnenia.musically.go.mini.MainActivity;
import com.tiktok.lite.go.R;

/**
 * Result of the store's split-install confirmation dialog: the dialog is answered, so the
 * full-screen tip that SplitInstaller put over the activity ("tap Install in the dialog") goes.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The tip is looked up by id; it is null if it was never added or is already gone, and
        // then nothing happens.
        View tip = activity.findViewById(R.id.dli);
        // Requiring a ViewGroup parent skips a detached view, so a second result does nothing.
        if (tip != null && tip.getParent() instanceof ViewGroup) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
    }
}
