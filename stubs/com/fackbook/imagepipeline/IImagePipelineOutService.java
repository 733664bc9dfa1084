// Stand-in for the image-pipeline config SPI of ByteDance's Fresco fork ("com.fackbook"): the members
// the app's implementation (com.bytedance.lighten.loader.ImagePipelineConfigFactory) answers.
package com.fackbook.imagepipeline;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.DataSourceSupplier;
import app.core.DebugInfo;
import app.core.DiskCacheConfig;
import app.core.DiskCacheFactory;
import app.core.EncodedCacheSupplier;
import app.core.ExecutorSupplier;
import app.core.ImagePipelineConfig;
import app.core.MemoryCacheSupplier;
import app.core.MemoryThresholds;
import app.core.MemoryTrimSource;
import app.core.MemoryTrimmer;
import app.core.PoolFactory;
import app.core.PooledByteBufferFactory2;
import app.core.ProducerFactory;
import app.core.SpanStrategy;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import shared.TrimState;

import java.util.HashMap;
import java.util.Set;

public interface IImagePipelineOutService {
    Set<DebugInfo> getRequestListeners();
    Integer getLoggingLevel();
    Boolean isFrescoEnabled();
    Boolean isFileCacheEnabled();
    Boolean isLogEnabled();
    Boolean isDebugEnabled();
    Boolean isDiskCacheLogEnabled();
    Bitmap.Config getBitmapConfig();
    Boolean isInitEnabled();
    Long getMemoryCacheSize();
    DataSourceSupplier<Boolean> getBooleanSupplier();
    DiskCacheConfig getMainDiskCacheConfig();
    DiskCacheConfig getSmallImageDiskCacheConfig();
    Boolean isSmallCacheEnabled();
    DataSourceSupplier<MemoryThresholds> getMemoryThresholdsSupplier();
    DataSourceSupplier<MemoryThresholds> getAnimatedMemoryThresholdsSupplier();
    DataSourceSupplier<MemoryThresholds> getLowMemoryThresholdsSupplier();
    void onStop();
    void onStart();
    void onReset();
    void onCacheCleared();
    void warmUp();
    Boolean isMemoryTrimEnabled();
    MemoryTrimSource getMemoryTrimSource();
    Boolean isPrefetchEnabled();
    Boolean isAnimationEnabled();
    EncodedCacheSupplier getEncodedCacheSupplier();
    PooledByteBufferFactory2 getPooledByteBufferFactory2();
    PoolFactory getPoolFactory();
    ExecutorSupplier getExecutorSupplier();
    ProducerFactory getProducerFactory();
    DiskCacheFactory getDiskCacheFactory();
    ImagePipelineFactory getImagePipelineFactory();
    ImagePipelineConfig getImagePipelineExperiments();
    MemoryCacheSupplier getMemoryCacheSupplier();
    HashMap<String, DiskCacheConfig> getCustomCacheMap();
    Context getContext();
    Integer getTimeoutMs();
    SpanStrategy getQualityConfig();
    MemoryTrimmer<? extends TrimState> getMemoryTrimmer();
    Boolean isDownsampleEnabled();
    Boolean isResizeEnabled();
    Boolean isDecodeCacheEnabled();
}
