/*
 * Holds committed content behind an InputContentInfoImpl. The wrapper constructor reuses the given
 * wrapper, while the Uri constructor builds an InputContentInfoWrapper on API 25 and above and a
 * SimpleContentInfo below it; requestPermission delegates to whichever was chosen.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;

/**
 * Wrapper for committed content info
 */
public final class ContentInfoHolder {

    public final InputContentInfoImpl impl;

    public ContentInfoHolder(InputContentInfoWrapper wrapper) {
        impl = wrapper;
    }

    public ContentInfoHolder(Uri uri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentInfoWrapper(uri, description, linkUri);
        } else {
            impl = new SimpleContentInfo(uri, description, linkUri);
        }
    }

    public final void requestPermission() {
        impl.requestPermission();
    }
}
