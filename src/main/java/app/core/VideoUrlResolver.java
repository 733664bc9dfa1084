/*
 * Resolves a video to a locally cached file path when FeedCacheFiles is ready and the file exists,
 * and returns null otherwise. Unlike BitrateConfigImpl.getPlayUrlFromModel, it returns null for a
 * null model instead of throwing.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public final class VideoUrlResolver implements UrlResolver {
    @Override
    public final String resolveUrl(SimVideoUrlModel simVideoUrlModel) {
        if (FeedCacheFiles.ready && simVideoUrlModel != null) {
            String findCachedFile = FeedCacheFiles.findCachedFile(simVideoUrlModel.sourceId);
            if (FeedCacheFiles.fileExists(findCachedFile)) {
                return findCachedFile;
            }
        }
        return null;
    }
}
