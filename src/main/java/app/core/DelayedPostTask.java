/*
 * Re-posts the engine's LJJ runnable on LJIII after delayMs milliseconds, but only when the engine
 * has a player and LJI together with player option 63 allow it.
 */
package app.core;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttvideoengine.TTVideoEngineImpl;

public final class DelayedPostTask implements java.lang.Runnable {
    public final com.ss.ttvideoengine.TTVideoEngineImpl engine;
    public final int delayMs;

    public DelayedPostTask(com.ss.ttvideoengine.TTVideoEngineImpl videoEngine, int i) {
        engine = videoEngine;
        delayMs = i;
    }

    @java.lang.Override
    public final void run() {

        TTVideoEngineImpl self = engine;
        int idx = delayMs;
        MediaPlayer player = self.LCC;
        if (player != null) {
            long buffering = player.getLongOption(63, 0L);
            int bufferMode = self.LJI;
            // Posts when LJI is 1, or when LJI is 0 and option 63 reads negative; a delay of zero
            // or less never posts. Example: LJI 0, option -1 and delay 500 post after 500 ms.
            if ((bufferMode == 1 || (bufferMode == 0 && buffering < 0)) && idx > 0) {
                self.LJIII.postDelayed(self.LJJ, idx);
            }
        }

    }
}
