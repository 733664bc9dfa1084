/*
 * Decodes a GIF held in a cache entry into either a single bitmap or an animated image. decode
 * parses the header for each frame's delay, disposal code and the loop count, pairs these with an
 * Android Movie decoded from the same bytes, and packs them into a FrameSet. decodeFrames then
 * renders frames as the options ask, into bitmaps from a pool fetched on first use. Rendered
 * references are cloned into the result builder and the local ones released in a finally block, so
 * the returned image holds its own references.
 */
package com.facebook.animated.giflite;

import X.BitmapPool;
import X.DecoderConfig;
import X.FrameCallback;
import X.FrameCollector;
import X.FrameListCollector;
import X.FrameReaderFactory;
import X.FrameReader;
import X.FrameRenderer;
import X.FrameSet;
import X.GifFrame;
import X.GifHeaderParser;
import X.Logger;
import X.MovieWrapper;
import X.PlatformFactories;

import app.core.AnimatedImageResult;
import app.core.AnimatedImageResultBuilder;
import app.core.CacheEntry;
import app.core.CloseableAnimatedImage;
import app.core.CloseableBitmap;
import app.core.CloseableImage;
import app.core.CloseableReference;
import app.core.DecodeOptions;
import app.core.DisposeMode;
import app.core.EncodedImageDecoder;
import app.core.QualityInfo;

import android.graphics.Bitmap;
import android.graphics.Movie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GifDecoder implements EncodedImageDecoder {
    public DecoderConfig decoderConfig;
    /**
     * Produces the frame readers used by every render path below; it is built with this decoder.
     */
    public final FrameReaderFactory parser = new FrameReaderFactory(this);
    /**
     * Null until the first obtainBitmap call, which fetches it from the platform factories and
     * keeps it for later calls.
     */
    public BitmapPool bitmapPool;

    @Override
    public final CloseableImage decode(
            CacheEntry source,
            int version,
            QualityInfo context,
            DecodeOptions options
    ) {
        // in may be replaced below, so the finally block closes whichever stream is current at
        // that point.
        InputStream in = source.getInputStream();
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            GifHeaderParser headerParser = GifHeaderParser.parse(in, os);
            if (os.size() > 0) {
                // Continue from the bytes buffered by the header parser
                in.close();
                byte[] data = os.toByteArray();
                in = new ByteArrayInputStream(data);
            }

            // We always decode from the start of the stream
            in.reset();
            Movie movie = Movie.decodeStream(in);
            MovieWrapper movieWrapper = new MovieWrapper(movie);

            // Frame delays and disposal codes are read only after the header parser reports a
            // complete parse; otherwise decoding stops with an exception.
            if (!headerParser.decoded) {
                throw new IllegalStateException("getFrameCount called before decode");
            }

            int size = headerParser.frames.size();
            GifFrame[] frames = new GifFrame[size];
            // Delays are summed before each frame is built, so a frame carries the time up to and
            // including its own delay: delays 100 and 50 give 100 and 150.
            int curTime = 0;
            for (int i = 0; i < size; i++) {
                int duration = headerParser.getDelay(i);
                curTime += duration;
                int disposal = headerParser.getDisposal(i);
                DisposeMode method;
                // GIF disposal code 2 means restore to background and 3 restore to previous; any
                // other code, including 0 and 1, leaves the frame in place.
                switch (disposal) {
                    case 2:
                        method = DisposeMode.DISPOSE_TO_BACKGROUND;
                        break;

                    case 3:
                        method = DisposeMode.DISPOSE_TO_PREVIOUS;
                        break;

                    default:
                        method = DisposeMode.DISPOSE_DO_NOT;
                        break;
                }

                // Every frame shares the one MovieWrapper and takes the whole movie's width and
                // height.
                frames[i] = new GifFrame(movieWrapper, curTime, duration, movie.width(), movie.height(), method);
            }

            // The encoded size: the length of the encoded bytes the pipeline passed.
            int sourceIndex = version;
            movie.duration();
            if (!headerParser.decoded) {
                throw new IllegalStateException("getLoopCount called before decode");
            }

            FrameSet frameSet = new FrameSet(frames, sourceIndex, headerParser.loopCount);
            return decodeFrames(options, frameSet);
        } catch (IOException e) {
            // Parsing I/O errors are rethrown unchecked with the cause attached.
            throw new RuntimeException("Error while decoding gif", e);
        } finally {
            try {
                // A failure while closing is ignored so it cannot replace the returned image or an
                // earlier exception.
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public final CloseableImage decodeFrames(DecodeOptions options, FrameSet frameSet) {
        // The preview is either the first or the last frame: with 5 frames and lastFrame set it is
        // index 4.
        int previewFrameIndex = options.lastFrame ? frameSet.frames.length - 1 : 0;
        CloseableReference<Bitmap> result = null;
        ArrayList<CloseableReference<Bitmap>> previewList = null;
        try {
            if (options.singleFrame) {
                CloseableReference<Bitmap> canvas = renderFrame(frameSet, options.bitmapConfig, previewFrameIndex);
                // This path returns a plain bitmap with no animation data, before result or
                // previewList are assigned.
                return new CloseableBitmap(canvas, 0, 0);
            }

            if (options.allFrames) {
                Bitmap.Config config = options.bitmapConfig;
                FrameReader reader = parser.create(new AnimatedImageResult(frameSet), null);
                ArrayList<CloseableReference<Bitmap>> previews = new ArrayList<>(reader.getFrameCount());
                FrameCollector collector = new FrameCollector(previews);
                FrameRenderer renderer = new FrameRenderer(reader, collector);
                previewList = previews;
                for (int i = 0; i < reader.getFrameCount(); i++) {
                    CloseableReference<Bitmap> preview = obtainBitmap(reader.frameSet.getWidth(), reader.frameSet.getHeight(), config);
                    try {
                        renderer.renderFrame(i, preview.get());
                    } catch (RuntimeException e) {
                        CloseableReference.closeSafely(preview);
                        throw e;
                    }
                    previews.add(preview);
                }

                if (previews.size() > previewFrameIndex) {
                    // Cloned so the preview stays valid after previews is released in finally.
                    result = CloseableReference.cloneOrNull(previews.get(previewFrameIndex));
                }
            } else {
                int frameLimit = options.frameLimit;
                if (frameLimit > 0) {
                    Bitmap.Config config = options.bitmapConfig;
                    FrameReader reader = parser.create(new AnimatedImageResult(frameSet), null);
                    // limit is the smaller of frameLimit and the frame count: frameLimit 10 on a
                    // 4-frame GIF renders 4.
                    int limit = frameLimit;
                    if (frameLimit > reader.getFrameCount()) {
                        limit = reader.getFrameCount();
                    }

                    reader.frameStep = 1;
                    ArrayList<CloseableReference<Bitmap>> previews = new ArrayList<>(limit);
                    FrameRenderer renderer = new FrameRenderer(reader, new FrameListCollector(previews));
                    previewList = previews;
                    for (int i = 0; i < limit; i++) {
                        CloseableReference<Bitmap> preview = obtainBitmap(reader.frameSet.getWidth(), reader.frameSet.getHeight(), config);
                        try {
                            renderer.renderFrame(i, preview.get());
                        } catch (IllegalStateException e) {
                            Logger.warn("GifDecoder", e, "preview decode failed");
                            CloseableReference.closeSafely(preview);
                            continue;
                        }

                        previews.add(preview);
                    }

                    // With lastFrame set the index can exceed what was rendered: 10 frames with
                    // frameLimit 3 gives index 9 against 3 previews, leaving result null.
                    if (previews.size() > previewFrameIndex) {
                        result = CloseableReference.cloneOrNull(previews.get(previewFrameIndex));
                    }
                }
            }

            // Only with renderIfMissing is an absent preview drawn on its own, such as frame 9 in
            // the case above.
            if (options.renderIfMissing && result == null) {
                result = renderFrame(frameSet, options.bitmapConfig, previewFrameIndex);
            }

            AnimatedImageResultBuilder builder = new AnimatedImageResultBuilder(frameSet);
            // The builder gets clones of result and of every preview, which is why the finally
            // block can release the local references without invalidating the returned image.
            builder.firstFrame = CloseableReference.cloneOrNull(result);
            builder.frames = CloseableReference.cloneAll(previewList);
            AnimatedImageResult frameData = builder.build();
            return new CloseableAnimatedImage(frameData, options);
        } finally {
            CloseableReference.closeSafely(result);
            CloseableReference.closeSafely(previewList);
        }
    }

    /**
     * Renders one frame into a new pooled bitmap through a fresh reader; the caller owns the
     * returned reference and must close it.
     */
    public final CloseableReference<Bitmap> renderFrame(FrameSet frameSet, Bitmap.Config config, int index) {
        CloseableReference<Bitmap> result = obtainBitmap(frameSet.getWidth(), frameSet.getHeight(), config);
        FrameReader reader = parser.create(new AnimatedImageResult(frameSet), null);
        new FrameRenderer(reader, new FrameCallback()).renderFrame(index, result.get());
        return result;
    }

    public final CloseableReference<Bitmap> obtainBitmap(int width, int height, Bitmap.Config config) {
        if (bitmapPool == null) {
            bitmapPool = PlatformFactories.getInstance().getBitmapPool();
        }

        CloseableReference<Bitmap> reference = bitmapPool.get(width, height, config);
        Bitmap b = reference.get();
        // Pooled bitmaps can be reused, so each is cleared to transparent and marked as having
        // alpha before a frame is drawn into it.
        b.eraseColor(0);
        b.setHasAlpha(true);
        return reference;
    }
}
