/*
 * Subclasses Intent with constructors that only forward to the matching superclass constructors.
 * It adds no fields or behaviour, so an instance acts exactly like an Intent built from the same
 * arguments and can be passed wherever an Intent is expected.
 */
package com.ss.android.ugc.aweme.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's Intent type: a plain Intent with the constructors its callers use.
 */
public class IntentWrapper extends Intent {
    public IntentWrapper() {
    }

    public IntentWrapper(String action) {
        super(action);
    }

    public IntentWrapper(String action, Uri uri) {
        super(action, uri);
    }

    public IntentWrapper(Context context, Class<?> cls) {
        super(context, cls);
    }

    public IntentWrapper(Intent intent) {
        super(intent);
    }
}
