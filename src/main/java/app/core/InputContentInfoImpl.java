/*
 * Declares what callers read from one piece of input content: its description, content and link
 * URIs, the permission calls and an underlying info object.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * A common view over the platform and fallback content info, chosen by API level.
 */
public interface InputContentInfoImpl {
    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();

    void requestPermission();

    void releasePermission();

    Object getInfo();
}
