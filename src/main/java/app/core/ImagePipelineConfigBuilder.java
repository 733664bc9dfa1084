/*
 * Mutable holder of pipeline options kept in public fields, which callers assign directly. The
 * constructor checks only the context; no other field is validated.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Set;

/**
 * Options for creating an {@link ImagePipelineOptions}; values left unset get defaults there.
 */
public final class ImagePipelineConfigBuilder {
  public DataSourceSupplier<MemoryThresholds> bitmapMemoryCacheParams;
  public DataSourceSupplier<MemoryThresholds> encodedMemoryCacheParams;
  public MemoryTrimmer memoryTrimmer;
  /**
   * Boxed so it can stay null, whereas int fields such as animationThreadSize start at 0.
   */
  public Integer animationCacheSize;
  public Bitmap.Config bitmapConfig;
  public final Context appContext;
  public boolean downsampleEnabled;
  public DataSourceSupplier<MemoryThresholds> smallCacheParams;
  public PooledByteBufferFactory2 pooledByteBufferFactory;
  public Integer threadPoolSize;
  public int animationThreadSize;
  public int downsampleThreadSize;
  public DiskCacheConfig mainDiskCacheConfig;
  public MemoryTrimSource memoryTrimSource;
  public PoolFactory imageCacheStats;
  public Set<DebugInfo> requestListeners;
  public DiskCacheFactory diskCacheFactory;
  public DiskCacheConfig smallImageDiskCacheConfig;
  public HashMap<String, DiskCacheConfig> namedDiskCacheConfigs;
  /**
   * Field initializers run before the constructor body. This object, with its back-reference to
   * the builder, is therefore created even when a null context then makes the constructor throw.
   */
  public final ImagePipelineExperiments experiments = new ImagePipelineExperiments(this);

  public boolean debugLogging = false;

  public ImagePipelineConfigBuilder(Context context) {
    if (context == null) {
      throw new NullPointerException();
    }
    this.appContext = context;
  }
}
