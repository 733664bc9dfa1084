/*
 * Plain value InputContentInfoImpl: the getters return what the constructor stored, the permission
 * calls do nothing, and getInfo returns null.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * InputContentInfoImpl that only holds its three values. No platform object backs it.
 */
public final class SimpleContentInfo implements InputContentInfoImpl {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    @Override
    public final ClipDescription getDescription() {
        return this.description;
    }

    @Override
    public final Uri getLinkUri() {
        return this.linkUri;
    }

    @Override
    public final void requestPermission() {
    }

    @Override
    public final Uri getContentUri() {
        return this.contentUri;
    }

    @Override
    public final void releasePermission() {
    }

    @Override
    public final Object getInfo() {
        // Callers that put getInfo into a Bundle store null from this class.
        return null;
    }

    public SimpleContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
