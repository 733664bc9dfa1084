/*
 * Holds a single MediaBox so it can be passed wherever a MediaBoxProvider is expected.
 */
package app.core;

import com.ss.android.ugc.aweme.simkit.impl.MediaBox;

public final class MediaBoxHolder implements MediaBoxProvider {
    public final MediaBox mediaBox;

    public MediaBoxHolder(MediaBox mediaBox) {
        this.mediaBox = mediaBox;
    }
}
