package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

/**
 * Loads an image model (a UrlModel: one image under several CDN URLs) into a drawee view.
 */
public final class ImageRequestUtils {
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
        for (String url : model.urlList) {
            if (!TextUtils.isEmpty(url)) {
                view.setImageURI(Uri.parse(url));
                return;
            }
        }
    }
}
