/*
 * Wraps a platform ContentInfo behind the content-details interface; every getter reads straight
 * from the wrapped instance, and toString embeds its text.
 */
package app.core;

import static java.util.Objects.requireNonNull;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * A wrapper for a platform {@link ContentInfo}.
 */
public final class ContentInfoCompatImpl implements ContentDetails {

    public final ContentInfo contentInfo;

    public ContentInfoCompatImpl(ContentInfo contentInfo) {
        // A null ContentInfo fails here with NullPointerException, so the getters never see null.
        this.contentInfo = requireNonNull(contentInfo);
    }

    @Override
    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    @Override
    public ClipData getClip() {
        return contentInfo.getClip();
    }

    @Override
    public int getFlags() {
        return contentInfo.getFlags();
    }

    @Override
    public int getSource() {
        return contentInfo.getSource();
    }

    @Override
    public String toString() {
        return "ContentInfoCompat{" + contentInfo + "}";
    }
}
