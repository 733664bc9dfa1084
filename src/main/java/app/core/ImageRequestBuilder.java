/*
 * Gathers image request settings in public fields and produces an ImageRequest. A builder starts
 * from fromUri or fromRequest and is adjusted through chainable setters. build() lets a hook
 * supply the request, then checks the res and asset URIs. It then copies mapped query parameters
 * into extraParams and passes the builder itself to the ImageRequest constructor. copyHeaders
 * replaces the header map and, when securityArgusEnabled is set, tags or adds the security header.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建 image pipeline 请求 {@link ImageRequest} builder.
 */
public final class ImageRequestBuilder {
  /** 请求的图片 {@link Uri}. */
  public Uri uri;
  /**
   * Filled by build() from URI query parameters when ImageConfig.extraProperties is set.
   */
  public Map<String, String> extraParams;
  /**
   * Rebuilt by every copyHeaders call, so earlier entries do not survive.
   */
  public Map<String,String> requestHeaders;
  public SizeInfo extraOptions;
  public String sourceName;

  public String sourceTag;
  /** 当前请求允许的最低请求等级. */
  public ImageRequestLevel lowestPermittedRequestLevel = ImageRequestLevel.FULL_FETCH;

  public DecodeSpec imageDecodeOptions = DecodeSpec.DEFAULT;
  public ByteRangeSpec bytesRange = null;
  // 本地缓存相关参数
  public CacheSizeProfile cacheChoice = CacheSizeProfile.DEFAULT;
  public boolean diskCacheWritesEnabled = false;
  public boolean memoryCacheEnabled = false;
  public boolean localThumbnailPreviewsEnabled = false;
  public boolean loadThumbnailOnlyForSdkAboveQ = false;
  public boolean progressiveRenderingEnabled = false;
  public ImageSizeLevel requestPriority = ImageSizeLevel.MEDIUM;
  // 请求debug信息
  public DebugInfo requestListener;

  public ResizeSpec resizeOptions;
  public ImagePostprocessor postprocessor = null;
  public boolean resizeAllowed = true;
  public boolean decodeAsBitmapOnly = false;
  public boolean exifOrientationEnabled = true;
  public String cacheKeyOverride = null;
  public int sampleSize = 1;
  /**
   * Read by copyHeaders, so it must be set before that call to take effect.
   */
  public boolean securityArgusEnabled = false;
  public boolean forceBlurOnly = false;
  public boolean skipPostprocessCheck = false;
  public boolean downsampleAllowed = true;
  public boolean previewMode = false;
  public int maxDecodeWidth = -1;
  public int minBytes = -1;
  public int maxBitmapSize = -1;
  public RotationSpec rotationOptions;
  public boolean animatedLoopEnabled = false;

  /** 创建 image pipeline 请求 builder {@link #build()}. */
  public static ImageRequestBuilder fromUri(Uri uri) {
    // A null uri throws NullPointerException.
    ImageRequestBuilder builder = new ImageRequestBuilder();
    if (uri == null) {
      throw new NullPointerException();
    }
    builder.uri = uri;
    return builder;
  }

  /** 从已有的请求 {@link ImageRequest} 创建一个新的 builder */
  public static ImageRequestBuilder fromRequest(ImageRequest imageRequest) {
    // Only the fields assigned below are carried over. extraParams, headers, cache flags,
    // sampleSize and the size limits keep their builder defaults.
    ImageRequestBuilder builder = ImageRequestBuilder.fromUri(imageRequest.mSourceUri);
    builder.imageDecodeOptions = imageRequest.mImageDecodeOptions;
    builder.bytesRange = imageRequest.mBytesRange;
    builder.cacheChoice = imageRequest.mCacheChoice;
    builder.localThumbnailPreviewsEnabled = imageRequest.mLocalThumbnailPreviewsEnabled;
    builder.loadThumbnailOnlyForSdkAboveQ = imageRequest.getLoadThumbnailOnlyForAndroidSdkAboveQ();
    builder.lowestPermittedRequestLevel = imageRequest.mLowestPermittedRequestLevel;
    builder.postprocessor = imageRequest.mPostprocessor;
    builder.progressiveRenderingEnabled = imageRequest.mProgressiveRenderingEnabled;
    builder.requestPriority = imageRequest.mRequestPriority;
    builder.resizeOptions = imageRequest.mResizeOptions;
    builder.requestListener = imageRequest.mRequestListener;
    builder.rotationOptions = imageRequest.mRotationOptions;
    return builder;
  }

  public ImageRequestBuilder setDiskCacheEnabled(boolean diskCacheEnabled) {
    this.diskCacheWritesEnabled = diskCacheEnabled;
    return this;
  }

  public ImageRequestBuilder disableRotation(boolean memoryCacheEnabled) {
    this.memoryCacheEnabled = memoryCacheEnabled;
    return this;
  }

  public ImageRequestBuilder setMinDecodeWidth(int minDecodeWidth){
    this.minBytes = minDecodeWidth;
    return this;
  }

  public ImageRequestBuilder setMaxDecodeWidth(int maxDecodeWidth){
    this.maxDecodeWidth = maxDecodeWidth;
    return this;
  }

  public ImageRequestBuilder setMaxBitmapSize(int maxBitmapSize) {
    this.maxBitmapSize = maxBitmapSize;
    return this;
  }

  /** 创建一个 image pipeline 请求 {@link ImageRequest} */
  public final ImageRequest build() {
    // If the hook intercepts, its return value is used and none of the checks below run.
    final Result result = new HeliosApiHook().preInvoke(400600,
            "com/facebook/imagepipeline/request/ImageRequestBuilder", "build", this,
            new Object[0], "com.facebook.imagepipeline.request.ImageRequest",
            new ExtraInfo(false, "()Lcom/facebook/imagepipeline/request/ImageRequest;",
                    "dzBzEgQ7XM/eWlgqCxuJZ9R1iSH8CvqoEW3Sbrh3dTq+4h3t/XXvm/73uYvFYY6TAceS6hLU"));
    if (result.intercept) {
      return (ImageRequest) result.returnValue;
    }
    // 校验RawResource
    if (uri == null) {
      throw new EmptyStateException();
    }
    if ("res".equals(uri.getScheme())) {
      if (!uri.isAbsolute()) {
        throw new EmptyStateException();
      }
      // Checking for an empty path first keeps substring(1) from throwing on an empty string.
      if (uri.getPath().isEmpty()) {
        throw new EmptyStateException();
      }
      try {
        Integer.parseInt(uri.getPath().substring(1));
      } catch (NumberFormatException e) {
        throw new EmptyStateException();
      }
    }

    // 校验Asset
    if ("asset".equals(UriHelper.getSchemeOrNull(uri))) {
      if (!uri.isAbsolute()) {
        throw new EmptyStateException();
      }
    }

    // extra 参数处理：将 uri 中对应的 query 参数写入 extraParams
    Map<String,String> extraProperties = ImageConfig.extraProperties;
    // extraProperties maps a query-parameter name to the key it is stored under. With a mapping of
    // w to width and a URI ending in ?w=100, extraParams gets width=100. Missing or empty
    // parameters are skipped.
    if(extraProperties != null){
      // When no mapping is configured, extraParams is left as it was, possibly null.
      if (extraParams == null) extraParams = new HashMap<>();
      Uri requestUri = uri;
      Map<String, String> params = extraParams;
      if (requestUri != null) {
        // Any exception here, such as from querying an opaque URI, stops the copy silently and
        // keeps the entries already added.
        try {
          for (String name : extraProperties.keySet()) {
            String key = extraProperties.get(name);
            String queryParameter = requestUri.getQueryParameter(name);
            if (!TextUtils.isEmpty(queryParameter)) {
              params.put(key, queryParameter);
            }
          }
        } catch (Exception ignored) {
        }
      }
    }
    return new ImageRequest(this);
  }

  public ImageRequestBuilder setExtraParams( Map<String, String> extraParams ) {
    this.extraParams = extraParams;
    return this;
  }

  /**
   * 复制 requestHeaders，开启 securityArgusEnabled 时将 x-security-argus 的 value append " StaticResource/img/BDFresco"
   */
  public final void copyHeaders(final Map<String, String> requestHeaders) {
    // The existing map is cleared and reused, not replaced. A null argument throws at entrySet.
    if (this.requestHeaders == null) {
      this.requestHeaders = new HashMap<>();
    } else {
      this.requestHeaders.clear();
    }
    boolean hasArgus = false;
    for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
      // Matching is case-sensitive and substring-based, so any key containing the header name
      // counts, but only when securityArgusEnabled is set.
      if (securityArgusEnabled && !TextUtils.isEmpty(entry.getKey()) &&
              entry.getKey().contains("x-security-argus")) {
        hasArgus = true;
        // Null values, and values that already contain the static-resource marker, are copied
        // unchanged, so the suffix is never added twice. A value "abc" becomes "abc" followed by
        // the suffix.
        if (entry.getValue() == null || entry.getValue().contains("StaticResource/")) {
          this.requestHeaders.put(entry.getKey(), entry.getValue());
        } else {
          this.requestHeaders.put(entry.getKey(), entry.getValue() + " StaticResource/img/BDFresco");
        }
        continue;
      }
      this.requestHeaders.put(entry.getKey(),entry.getValue());
    }

    // When no matching header was passed in, the header is added with only the suffix as its
    // value.
    if (securityArgusEnabled && !hasArgus) {
      this.requestHeaders.put("x-security-argus", "StaticResource/img/BDFresco");
    }
  }
}
