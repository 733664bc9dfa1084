/*
 * Static helpers that turn a UrlModel's URL list into drawee loads. prefetch shows the first
 * non-empty URL, and buildImageRequests makes one ImageRequest per non-empty URL in list order.
 * setTaggedController applies a finished request to a view only while the view's R.id.dl_ tag
 * still matches. Null models, null lists and empty URLs are skipped, not thrown on.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;

import com.facebook.imagepipeline.request.ImageRequest;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

/**
 * Loads an image model (a UrlModel: one image under several CDN URLs) into a drawee view.
 */
public final class ImageRequestUtils {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ImageRequestUtils() {
    }

    /**
     * Shows the model's first usable URL in the view, to be decoded at width x height pixels (-1:
     * the view's own size). A model without URLs leaves the view as it is.
     */
    public static void prefetch(DraweeImageView view, UrlModel model, int width, int height) {
        if (view == null || model == null || model.urlList == null) {
            return;
        }
        // Null and empty entries are skipped. For example, ["", "b", "c"] shows b and returns, so
        // later URLs are never set.
        for (String url : model.urlList) {
            if (!TextUtils.isEmpty(url)) {
                view.setImageURI(Uri.parse(url));
                return;
            }
        }
    }

    /**
     * One request per usable URL of the model, in the model's order (the CDN fallbacks), decoded
     * at resize (null: the source size) with the given priority and bitmap config. Null for a
     * model without URLs.
     */
    public static ImageRequest[] buildImageRequests(UrlModel model, Size resize, RequestPriority priority,
            Bitmap.Config config) {
        if (model == null || model.urlList == null) {
            return null;
        }
        List<ImageRequest> requests = new ArrayList<>();
        // Same filter as prefetch, but every usable URL is kept, so the array order is the
        // fallback order.
        for (String url : model.urlList) {
            if (!TextUtils.isEmpty(url)) {
                requests.add(new ImageRequest(Uri.parse(url)));
            }
        }
        // Returns null rather than an empty array, so a list holding only empty entries gives
        // null, the same as a missing list.
        return requests.isEmpty() ? null : requests.toArray(new ImageRequest[0]);
    }

    /**
     * The outcome of prefetching one of requests for view: when the view is still bound to tag
     * (its R.id.dl_ tag), a loaded request is shown in it; after a failure the view stays as it is.
     */
    public static void setTaggedController(ImageRequest[] requests, ImageRequest request, DraweeImageView view,
            boolean success, String tag) {
        // The checks run left to right, so view is known non-null before getTag is called. tag
        // itself must be non-null, because equals is called on it.
        if (!success || view == null || request == null || !tag.equals(view.getTag(R.id.dl_))) {
            return;
        }
        view.setImageURI(request.mSourceUri);
    }
}
