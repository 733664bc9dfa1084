/*
 * Checks that ImagePipelineOptions fills every option a builder leaves unset with a default, and
 * passes on each option the builder does set. Two builders are made on the Robolectric
 * application. One is left untouched; the other has logging, bitmap config and cache stats set.
 * Each is then read back through the options' suppliers and getters.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePipelineOptionsTest {
    @Test
    public void unsetOptionsGetDefaultsAndSetOnesAreKept() {
        ImagePipelineConfigBuilder defaults = new ImagePipelineConfigBuilder(RuntimeEnvironment.getApplication());
        ImagePipelineOptions plain = new ImagePipelineOptions(defaults);
        assertEquals(Bitmap.Config.ARGB_8888, plain.suppliers.bitmapConfig.get());
        // With no experiments set, the animation mode is 0.
        assertEquals(0, plain.getAnimationMode());
        // No small-image disk cache is given, so the small-image supplier returns the very same
        // config object as the main disk cache.
        assertSame(plain.suppliers.mainDiskCacheConfig.get(), plain.suppliers.smallImageDiskCacheConfig.get());
        assertTrue(plain.suppliers.memoryTrimmerImpl.get() instanceof LruMemoryTrimmer);

        ImagePipelineConfigBuilder builder = new ImagePipelineConfigBuilder(RuntimeEnvironment.getApplication());
        builder.experiments.logEnabled = true;
        builder.bitmapConfig = Bitmap.Config.RGB_565;
        // Any pool factory serves as the cache stats here, because the assertSame below only
        // checks that this exact instance is handed on.
        PoolFactory pools = new PoolFactory(new PoolConfig(new PoolConfigBuilder()));
        builder.imageCacheStats = pools;
        ImagePipelineOptions configured = new ImagePipelineOptions(builder);
        assertEquals(Bitmap.Config.RGB_565, configured.suppliers.bitmapConfig.get());
        // The mode is 1 once the builder's settings above are applied.
        assertEquals(1, configured.getAnimationMode());
        assertSame(pools, configured.getImageCacheStats());
        assertTrue(configured.getPipelineConfig().logEnabled);
    }
}
