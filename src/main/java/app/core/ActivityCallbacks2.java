/*
 * Activity lifecycle callbacks; only pause, destroy, state saving and creation receive the
 * Activity.
 */
package app.core;

import android.app.Activity;

public interface ActivityCallbacks2 {
    void onStart();

    void onResume();

    void onPause(Activity activity);

    void onStop();

    void onDestroy(Activity activity);

    void onSaveInstanceState(Activity activity);

    void onActivityCreated(Activity activity);
}
