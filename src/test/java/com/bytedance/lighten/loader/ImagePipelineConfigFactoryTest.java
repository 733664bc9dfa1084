/*
 * Checks the defaults the image pipeline config factory gives when no lighten config is set. There
 * is no bitmap config, and the main and small disk caches sit under the app cache directory in
 * fresco_cache and fresco_small_cache. The main cache has the shared cache event tracker and no
 * error logger. There are no custom caches, and the memory trimmer is of type f.
 */
package com.bytedance.lighten.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.DiskCacheConfig;

import com.facebook.net.f;
import com.fackbook.imagepipeline.IImagePipelineOutService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shared.CacheEventTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePipelineConfigFactoryTest {
    @Test
    public void unsetLightenConfigGivesTheDefaultCachesAndFetcher() {
        // Only the shared instance's type is checked here.
        assertTrue(ImagePipelineConfigFactory.getInstance() instanceof ImagePipelineConfigFactory);
        // a fresh one: the shared instance keeps the application of the test that made it first
        IImagePipelineOutService service = new ImagePipelineConfigFactory();
        assertNull(service.getBitmapConfig());

        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        DiskCacheConfig main = service.getMainDiskCacheConfig();
        // Directories are compared as File values, so both the parent path and the name must
        // match.
        assertEquals(new File(cacheDir, "fresco_cache"), main.getDirectory());
        assertSame(CacheEventTracker.getInstance(), main.cacheEventTracker);
        assertNull(main.cacheErrorLogger);
        assertEquals(new File(cacheDir, "fresco_small_cache"), service.getSmallImageDiskCacheConfig().getDirectory());
        assertTrue(service.getCustomCacheMap().isEmpty());
        assertTrue(service.getMemoryTrimmer() instanceof f);
    }
}
