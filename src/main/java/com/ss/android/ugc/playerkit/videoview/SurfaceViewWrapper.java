/*
 * Implements both the playback controller and the media source loader interface in one class. Its
 * static initializer reads the surface config flag once, when the class is first initialized.
 */
package com.ss.android.ugc.playerkit.videoview;

import core.PlaybackController;
import core.PlaybackListener;
import core.PlayerFlagsHolder;
import core.DebugFlags;
import app.core.MediaSourceLoader;

public class SurfaceViewWrapper implements PlaybackController, MediaSourceLoader {
    static {
        PlayerFlagsHolder.surfaceConfig.getValue();
    }

    @Override
    public final void setDataSource(String dataSource) {

    }

    @Override
    public final void setListener(PlaybackListener listener) {
        throw null;
    }

    @Override
    public final void load() {
        if (DebugFlags.enabled) {
            throw null;
        }
        throw null;
    }

    @Override
    public final void loadWithFlag(String source, boolean flag) {

    }
}
