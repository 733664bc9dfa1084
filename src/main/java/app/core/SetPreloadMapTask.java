/*
 * Defers handing a preload map to the manager's preloader as a ReportTaskBase task.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

import java.util.Map;

public final class SetPreloadMapTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public final Map map;


    public SetPreloadMapTask(VideoPreloadManager manager, Map map) {
        this.manager = manager;
        this.map = map;
    }

    @Override
    public boolean runTask() {
        // 预加载器尚未创建时先暂存
        if(this.manager.preloader == null) {
            // A later run made before the preloader exists replaces any map stored here earlier.
            this.manager.pendingPreloadMap = this.map;
        } else {
            // Once the preloader exists, the map goes straight to setPreloadMap.
            this.manager.getPreloader().setPreloadMap(this.map);
        }

        // This returns false on both branches.
        return false;
    }
}
