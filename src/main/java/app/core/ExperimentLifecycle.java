/*
 * Callbacks for attaching a context, starting, and receiving an intent.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface ExperimentLifecycle {

    void onAttach(Context ctx);

    void onStart();

    void onIntent(Intent intent);
}
