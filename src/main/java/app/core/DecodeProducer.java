/*
 * Turns encoded entries passed to onNewResult into decoded images and hands them, with their
 * status flags, to the consumer held by the DecodeProducer2 context. Each entry is tagged with a
 * decode stage and possibly a sample size; intermediate entries of formats other than JPEG and
 * PROGRESSIVE_FORMAT are dropped unless a thumbnail was decoded, and the rest go to the context's
 * configured decoder with its decodeParams. The context supplies the shared state: the atomic
 * firstResult flag, the isCancelled flag read under its monitor, metrics, and the listener that
 * gets notifyStart and, on the handled paths, notifySuccess or notifyFailure with extras from
 * buildProducerExtras.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imageutils.HeifFormatUtil;

public final class DecodeProducer extends BaseContextHolder {

    /**
     * Passed to DownsampleUtil.computeSampleSize when the sample size is derived rather than taken
     * from the request.
     */
    public final int decodeFlags;
    public final DecodeProducer2 producerContext;
    /**
     * Supplies the request used for the sampling decision; the rest of onNewResult reads the
     * request from the context's requestState instead.
     */
    public final ProducerListener requestHolder;

    public DecodeProducer(
            DecodeProducer2 context,
            ImageSizeLevel imagePerfDataListener,
            ProducerListener listener,
            int decodeFlags) {
        super(imagePerfDataListener);
        this.producerContext = context;
        this.requestHolder = listener;
        this.decodeFlags = decodeFlags;
    }

    @Override
    public final void onNewResult(CacheEntry cachedResult, int status) {
        if (cachedResult != null) {
            // compareAndSet succeeds for only one call on this context, so only the first non-null
            // entry, even across threads, counts as the first result.
            boolean isFirstResult = this.producerContext.firstResult.compareAndSet(true, false);
            boolean isLastResult = (status & 1) == 1;
            // 0: first and last, 1: first only, 2: neither, 3: last only
            if (isFirstResult) {
                if (isLastResult) {
                    cachedResult.decodeStage = 0;
                } else {
                    cachedResult.decodeStage = 1;
                }
            } else if (!isLastResult) {
                cachedResult.decodeStage = 2;
            } else {
                // For example a later call with status 5 has bit 1 set, so it takes stage 3.
                cachedResult.decodeStage = 3;
            }
            ImageRequest request = this.requestHolder.getRequest();
            // Sampling runs only when the config enables it, bit 16 is clear, and the URI is
            // non-local or force is set; a request sample size other than -1 overrides the
            // computed one.
            if (this.producerContext.config.enabled && (status & 16) != 16
                    && (this.producerContext.config.force || !UriUtil.isLocalUri(request.mSourceUri))) {
                ResizeOptions resizeOptions = request.mResizeOptions;
                if (request.mSampleSize != -1) {
                    cachedResult.sampleSize = request.mSampleSize;
                } else {
                    cachedResult.sampleSize = DownsampleUtil.computeSampleSize(request.mRotationOptions, resizeOptions, cachedResult, decodeFlags);
                }
            }
            DecodeProducer2 decodeProducer2 = this.producerContext;
            cachedResult.parseHeader();
            // Only JPEG and PROGRESSIVE_FORMAT entries are decoded at every stage; other formats
            // wait for the last result, apart from the thumbnail case below.
            if (cachedResult.imageFormat != ImageFormatChecker.JPEG) {
                cachedResult.parseHeader();
                if (cachedResult.imageFormat != ImageFormatChecker.PROGRESSIVE_FORMAT) {
                    // An intermediate result carrying a decodable thumbnail is decoded right away
                    boolean thumbDecoded = false;
                    // The thumbnail check runs on intermediate results only, and once
                    // mHasDecodedThumb is true it is skipped for later results of the same
                    // request.
                    if ((status & 1) != 1) {
                        ImageRequest thumbRequest = decodeProducer2.requestState.getRequest();
                        if (!thumbRequest.mHasDecodedThumb) {
                            boolean hasThumb = HeifFormatUtil.canParseThumbDataAndSet(cachedResult);
                            boolean isDecodeThumb = cachedResult.isDecodeThumb;
                            thumbRequest.mHasDecodedThumb = isDecodeThumb;
                            // mThumbDataInFetch is true only when a thumbnail was parsed but not
                            // decoded; e.g. hasThumb true and isDecodeThumb false gives
                            // mHasDecodedThumb false and mThumbDataInFetch true, and the method
                            // then returns while isNotLast(status) holds.
                            thumbRequest.mThumbDataInFetch = hasThumb ? !isDecodeThumb : false;
                            String thumbLog = "fresco_canParseThumbData end hasThumb:" + hasThumb
                                    + " isDecodeThumb:" + isDecodeThumb + " url:" + thumbRequest.mSourceUri;
                            thumbDecoded = isDecodeThumb;
                        }
                    }
                    if (!thumbDecoded && BaseConsumer.isNotLast(status)) {
                        return;
                    }
                }
            }
            boolean isCancelled;
            // A cancelled context, or an entry that CacheEntry.isValid rejects, skips decoding and
            // every listener and consumer call.
            synchronized (decodeProducer2) {
                isCancelled = decodeProducer2.isCancelled;
            }
            if (!isCancelled && CacheEntry.isValid(cachedResult)) {
                cachedResult.parseHeader();
                ImageFormat imageFormat = cachedResult.imageFormat;
                String formatName;
                if (imageFormat != null) {
                    formatName = imageFormat.name;
                } else {
                    formatName = "unknown";
                }
                cachedResult.parseHeader();
                int bitmapWidth = cachedResult.width;
                cachedResult.parseHeader();
                String imageInfo = bitmapWidth + "x" + cachedResult.height;
                String realSampleSize = String.valueOf(cachedResult.sampleSize);
                // For example status 1 is final, status 9 is last but not final, and status 4 is
                // partial; final or partial means the whole entry is decoded.
                boolean isFinalResult = isLastResult && (status & 8) != 8;
                boolean isPartialResult = (status & 4) == 4;
                DecodeParams decodeParams = decodeProducer2.decodeParams;
                Rect rect = cachedResult.mCropRect;
                // The crop rect is the entry's own mCropRect only when it exists and
                // decodeParams.useCropRect is set, otherwise decodeParams.cropRect; hasCropRect
                // records whether that choice is non-null.
                boolean hasCropRect = (rect != null ? decodeParams.useCropRect ? rect : decodeParams.cropRect : decodeParams.cropRect) != null;
                if (rect != null) {
                    if (!decodeParams.useCropRect) {
                        rect = decodeParams.cropRect;
                    }
                } else {
                    rect = decodeParams.cropRect;
                }
                // Preview and resize values are read from the request up front only to be reported
                // in the producer extras.
                ResizeOptions resizeOptions2 = decodeProducer2.requestState.getRequest().mResizeOptions;
                boolean wasPreviewUsed = decodeProducer2.requestState.getRequest().mPreviewUsed;
                int previewAlgoVersion = decodeProducer2.requestState.getRequest().mPreviewAlgo;
                long previewTimeDiff = decodeProducer2.requestState.getRequest().mPreviewDecodeTime;
                long previewDecodedTime = decodeProducer2.requestState.getRequest().mPreviewDecodeEnd;
                String previewErrorInfo = decodeProducer2.requestState.getRequest().mPreviewError;
                String resizeDesc2;
                if (resizeOptions2 != null) {
                    resizeDesc2 = resizeOptions2.width + "x" + resizeOptions2.height;
                } else {
                    resizeDesc2 = "unknown";
                }
                try {
                    long now = decodeProducer2.metrics.now();
                    String uriString = String.valueOf(decodeProducer2.requestState.getRequest().mSourceUri);
                    // Final or partial entries are decoded in full at FULL_QUALITY; others use the
                    // byte count and quality the context gives through getStreamSize and
                    // getQualityInfo.
                    int length = isFinalResult || isPartialResult ? cachedResult.getBytesUsed() : decodeProducer2.getStreamSize(cachedResult);
                    QualityInfo quality = isFinalResult || isPartialResult ? ImageExtra.FULL_QUALITY : decodeProducer2.getQualityInfo();
                    // Start is reported before any decode attempt, so the handled failure paths
                    // below pair it with notifyFailure and the success path with notifySuccess.
                    decodeProducer2.listener.notifyStart(decodeProducer2.requestState.getId(), "DecodeProducer");
                    CloseableImage decodedImage = null;
                    try {
                        if (isLastResult) {
                            // A last result whose format could not be identified fails with code
                            // 900007 instead of reaching the decoder.
                            if (imageFormat == ImageFormat.UNKNOWN || "unknown".equals(formatName)) {
                                throw new DecodeException(900007, "image format error");
                            }
                        }
                        try {
                            // On Android 9 this decoder needs ARGB_8888 for these formats
                            if (Build.VERSION.SDK_INT == 28 && (ImageFormatChecker.needsArgb8888(imageFormat)
                                    && ImagePipelineFactory.getInstance().getPlatformDecoder() instanceof CustomPlatformDecoder)) {
                                // The switch writes to the shared decodeParams, so it also holds
                                // for later results of this context; bitmapConfigChanged is set
                                // only when the config actually changes.
                                DecodeParams params = decodeProducer2.decodeParams;
                                Bitmap.Config config = params.bitmapConfig;
                                Bitmap.Config argb8888 = Bitmap.Config.ARGB_8888;
                                if (config != argb8888) {
                                    params.bitmapConfig = argb8888;
                                    params.bitmapConfigChanged = true;
                                }
                            }
                            decodedImage = decodeProducer2.config.decoder.decode(cachedResult, length, quality, decodeProducer2.decodeParams);
                            // A null image becomes code 900002, with the entry's heicDecodeError
                            // in the message.
                            if (decodedImage == null) {
                                throw new DecodeException(900002, "internalDecode result is null,empty pixel data., heic_decode_error is "
                                        + cachedResult.heicDecodeError);
                            }
                        } catch (DecodeFailureException e) {
                            // The entry's details are gathered for a warning-level check, then the
                            // exception is rethrown unchanged to the outer handlers.
                            CacheEntry failedEntry = e.encodedImage;
                            Object[] logArgs = new Object[]{e.getMessage(), uriString, failedEntry.getFirstBytesAsHex(), failedEntry.getBytesUsed()};
                            if (DebugLog.handler.isLoggable(5)) {
                                String.format(null, "%s, {uri: %s, firstEncodedBytes: %s, length: %d}", logArgs);
                            }
                            throw e;
                        }
                        // Bit 16 is added after a downsampled decode, e.g. sampleSize 2 with
                        // status 1 gives 17; bit 1, and so the finished flag later, is unaffected.
                        if (cachedResult.sampleSize != 1) {
                            status |= 16;
                        }
                    } catch (OutOfMemoryError e) {
                        DecodeException outOfMemory = new DecodeException(900012, "decode out of memory", e);
                        if (!decodeProducer2.config.handleOutOfMemory) {
                            DecodeError error = new DecodeError(e);
                            error.context = decodeProducer2.requestState.getRequest();
                            error.errorMessage = "decode out of memory";
                            throw error;
                        }
                        // The thumbnail byte count is reported only for thumbnail decodes and is
                        // -1 otherwise; the same argument list is built on all three paths.
                        ProducerExtras buildProducerExtras = decodeProducer2.buildProducerExtras(decodedImage, now, quality, isLastResult, formatName, imageInfo, resizeDesc2, realSampleSize, hasCropRect,
                                rect, cachedResult.fileSampleSize, cachedResult.byteCount, cachedResult.imageSize,
                                cachedResult.isDecodeThumb ? cachedResult.getBytesUsed() : -1L, cachedResult.heicDecodeError,
                                wasPreviewUsed, previewAlgoVersion, previewTimeDiff, previewDecodedTime, previewErrorInfo);
                        decodeProducer2.listener.notifyFailure(decodeProducer2.requestState.getId(), outOfMemory, "DecodeProducer", buildProducerExtras);
                        // maybeFinish(true) is called before onFailure, as on the generic failure
                        // path below.
                        decodeProducer2.maybeFinish(true);
                        decodeProducer2.consumer.onFailure(outOfMemory);
                        return;
                    } catch (Exception e2) {
                        // Other exceptions are wrapped as code 900002 unless they are
                        // PassThroughException or the entry reports a nonzero heicDecodeError, in
                        // which case the original exception is reported and delivered as is.
                        DecodeException wrappedException = null;
                        if (!(e2 instanceof PassThroughException) && cachedResult.heicDecodeError == 0) {
                            wrappedException = new DecodeException(900002, e2.getMessage(), e2);
                        }
                        ProducerExtras buildProducerExtras = decodeProducer2.buildProducerExtras(decodedImage, now, quality, isLastResult, formatName, imageInfo, resizeDesc2, realSampleSize, hasCropRect,
                                rect, cachedResult.fileSampleSize, cachedResult.byteCount, cachedResult.imageSize,
                                cachedResult.isDecodeThumb ? cachedResult.getBytesUsed() : -1L, cachedResult.heicDecodeError,
                                wasPreviewUsed, previewAlgoVersion, previewTimeDiff, previewDecodedTime, previewErrorInfo);
                        decodeProducer2.listener.notifyFailure(decodeProducer2.requestState.getId(), wrappedException != null ? wrappedException : e2, "DecodeProducer", buildProducerExtras);
                        Throwable failure = wrappedException != null ? wrappedException : e2;
                        decodeProducer2.maybeFinish(true);
                        decodeProducer2.consumer.onFailure(failure);
                        return;
                    }
                    ProducerExtras buildProducerExtras = decodeProducer2.buildProducerExtras(decodedImage, now, quality, isLastResult, formatName, imageInfo, resizeDesc2, realSampleSize, hasCropRect,
                            rect, cachedResult.fileSampleSize, cachedResult.byteCount, cachedResult.imageSize,
                            cachedResult.isDecodeThumb ? cachedResult.getBytesUsed() : -1L, cachedResult.heicDecodeError,
                            wasPreviewUsed, previewAlgoVersion, previewTimeDiff, previewDecodedTime, previewErrorInfo);
                    decodeProducer2.listener.notifySuccess(decodeProducer2.requestState.getId(), "DecodeProducer", buildProducerExtras);
                    // Source fields of the encoded entry are copied onto the image so they remain
                    // after the entry is closed below.
                    decodedImage.imageSource = cachedResult.imageSource;
                    decodedImage.sourceMetadata = cachedResult.sourceMetadata;
                    decodedImage.sourceTag = cachedResult.sourceTag;
                    decodedImage.sourceExtras = cachedResult.sourceExtras;
                    CloseableReference decodeResult = CloseableReference.of(decodedImage);
                    // maybeFinish gets the last-result bit and runs before onResult; the reference
                    // made above is closed once onResult returns, even if it throws.
                    boolean finished = (status & 1) == 1;
                    try {
                        decodeProducer2.maybeFinish(finished);
                        decodeProducer2.consumer.onResult(status, decodeResult);
                    } finally {
                        CloseableReference.closeSafely(decodeResult);
                    }
                } finally {
                    // The encoded entry is closed on every path past the validity check, including
                    // decoder failures and the rethrown DecodeError.
                    CacheEntry.closeEntry(cachedResult);
                }
            }
        }
    }
}
