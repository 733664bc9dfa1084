/*
 * Checks that PreloadManagerFactory creates the async video preload manager for the default
 * engine, and that this manager initializes and marks PreloadManagerHolder ready.
 */
package app.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloadManagerFactoryTest {

    @Test
    public void defaultEngineLoadsTheAsyncPreloadManagerByName() {
        PlayerEngineApiV2 manager = PreloadManagerFactory.createManager();
        assertTrue(manager instanceof VideoPreloadManagerAsync);
        // the experiment's preload key names the engine, made by reflection; it initializes
        assertTrue(manager.initialize());
        // The static ready flag on the holder is set once initialize has succeeded.
        assertTrue(PreloadManagerHolder.ready);
    }
}
