package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * An api wrapper for {@link ContentInfo.Builder}.
 */
public final class ContentInfoBuilderWrapper implements ContentBuilder {

    /**
     * Platform builder; each setter writes straight through to it.
     */
    public final ContentInfo.Builder builder;

    /**
     * Creates a new builder with required parameters.
     *
     * @param clip   The clip to be inserted.
     * @param source The source of the clip.
     */
    public ContentInfoBuilderWrapper(ClipData clip, int source) {
        // Needs a platform that has ContentInfo; ContentInfoBuilder keeps the same values in its
        // own fields instead.
        builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setFlags(int flags) {
        builder.setFlags(flags);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentData build() {
        // The platform result is wrapped twice, first in ContentInfoCompatImpl and then in
        // ContentData.
        return new ContentData(new ContentInfoCompatImpl(builder.build()));
    }
}
