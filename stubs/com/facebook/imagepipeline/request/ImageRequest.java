// Stand-in for the image request of ByteDance's Fresco fork (not published): the image's source URI.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {
    public final Uri mSourceUri;

    public ImageRequest(Uri sourceUri) {
        this.mSourceUri = sourceUri;
    }
}
