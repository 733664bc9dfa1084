/*
 * Handles a received push body together with its source code, and offers a clear callback.
 */
package app.core;

import android.content.Context;

import com.bytedance.push.PushBody;

public interface PushHandler {
    void handle(Context context, int source, PushBody pushBody);

    void onClear();
}
