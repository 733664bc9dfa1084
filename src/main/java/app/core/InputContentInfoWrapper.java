/*
 * Adapts the platform InputContentInfo to the InputContentInfoImpl interface. It either builds a
 * new platform object from a content URI, description and link URI, or casts an object it is
 * given. Getters and permission calls go straight to that object. getInfo hands the object out so
 * callers can pass it on.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * InputContentInfoImpl backed by the platform InputContentInfo, available from API 25. Every call forwards
 * to it.
 */
public final class InputContentInfoWrapper implements InputContentInfoImpl {
    public final InputContentInfo info;

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final void releasePermission() {
        this.info.releasePermission();
    }

    @Override
    public final Object getInfo() {
        // Returns the platform object itself; ViewContentReceiver casts it to Parcelable and
        // stores it in a Bundle.
        return this.info;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Constructs the platform object at once, so this constructor needs API 25 or later at
        // runtime.
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * Throws ClassCastException unless info is an InputContentInfo.
     */
    public InputContentInfoWrapper(Object info) {
        this.info = (InputContentInfo) info;
    }
}
