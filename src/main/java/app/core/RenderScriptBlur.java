/*
 * Blurs bitmaps by two paths. process converts the source to ARGB_8888 when needed, allocates an
 * output bitmap of the same size and fills it with RenderScript's intrinsic blur. blurPixels
 * instead runs a Java box blur in place, repeated for the configured number of iterations. The
 * constructor requires a radius of 1..25, the intrinsic blur's limit, and a positive iteration
 * count. The cache key is built from the radius alone, so iterations do not change it.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.Locale;

public final class RenderScriptBlur extends BitmapPostprocessor {

    /**
     * Built on the first getCacheKey call and reused after that.
     */
    public StringCacheKey cacheKey;
    public final Context context;
    public final int iterations;
    public final int radius;

    public RenderScriptBlur(int radius, int iterations, Context context) {
        ArgumentChecks.check(radius > 0 && radius <= 25);
        ArgumentChecks.check(iterations > 0);
        if (context == null) {
            throw new NullPointerException();
        }
        this.context = context;
        this.iterations = iterations;
        this.radius = radius;
    }

    @Override
    public final CacheKey getCacheKey() {
        StringCacheKey key = this.cacheKey;
        if (key == null) {
            // A null locale applies no localization; for example, radius 10 gives the key
            // IntrinsicBlur;10.
            String name = String.format((Locale) null, "IntrinsicBlur;%d", this.radius);
            key = new StringCacheKey(name);
            this.cacheKey = key;
        }
        return key;
    }

    @Override
    public final CloseableRef<Bitmap> process(Bitmap source, BitmapAllocator allocator) {
        // The intrinsic blur works on U8_4 elements, so any source in another config is first
        // copied into a mutable ARGB_8888 bitmap.
        Bitmap input = !source.getConfig().equals(Bitmap.Config.ARGB_8888)
                ? source.copy(Bitmap.Config.ARGB_8888, true) : source;
        CloseableRef<Bitmap> output = allocator.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            blurWithRenderScript(output.get(), input);
            // The clone gives the caller its own reference, and the finally closes this method's
            // reference. The bitmap therefore stays alive only through the returned clone.
            return output.cloneReference();
        } finally {
            CloseableRef.closeSafely(output);
        }
    }

    @Override
    public final void blurPixels(Bitmap bitmap) {
        final int iterations = this.iterations;
        final int radius = this.radius;

        if (bitmap == null) {
            throw new NullPointerException();
        }
        // The bitmap must be mutable because the result is written back with setPixels. Each side
        // is capped at 2048.
        ArgumentChecks.check(bitmap.isMutable());
        ArgumentChecks.check(bitmap.getHeight() <= 2048.0F);
        ArgumentChecks.check(bitmap.getWidth() <= 2048.0F);
        ArgumentChecks.check(radius > 0 && radius <= 25);
        ArgumentChecks.check(iterations > 0);
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            // For example, a 2048x2048 bitmap needs 4,194,304 ints here, about 16 MB.
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            // Lookup table dividing a channel sum by the kernel size, rounded
            int p = radius + 1;
            // indexBase is the kernel width, 2*radius+1; with radius 2 it is 5, and filling starts
            // at index 3.
            int indexBase = p + radius;

            int[] states = new int[indexBase * 256];
            int i = 1;
            // Fills indexBase slots per value i, so states[s] is s/indexBase rounded half up. With
            // radius 2, states[3..7]=1 and states[8..12]=2, and the largest possible sum,
            // 255*5=1275, maps to 255.
            do {
                for (int x = 0; x < indexBase; x++) {
                    states[p] = i;
                    p++;
                }
            } while (++i <= 255);

            // Scratch buffer long enough to hold either a full row or a full column.
            int[] b = new int[Math.max(w, h)];

            //Main Loop
            for (int j = 0; j < iterations; ++j) {
                //horizontal blur
                int y = 0;
                while (y < h) {
                    int wh = w * y;
                    y++;
                    int rowEnd = y * w - 1;
                    int semiRadius = indexBase >> 1;
                    int rgba_R = 0;
                    int rgba_G = 0;
                    int rgba_B = 0;
                    int rgba_alp = 0;

                    // Scans radius pixels past each end of the row; those positions are clamped to
                    // the row's first and last pixels, so the edge pixels are repeated.
                    for (int x_offset = -semiRadius; x_offset < w + semiRadius; ++x_offset) {
                        int pos = wh + x_offset; //position in pixels array
                        if (pos < wh) {
                            pos = wh;
                        } else if (pos > rowEnd) {
                            pos = rowEnd;
                        }

                        int color = pixels[pos];

                        rgba_R += (color >> 16) & 0xff;
                        rgba_G += (color >> 8) & 0xff;
                        rgba_B += color & 0xff;
                        rgba_alp += color >>> 24;

                        //Sides handling
                        if (x_offset >= semiRadius) {
                            // At this point the sums hold 2*radius+1 samples, from
                            // x_offset-2*radius to x_offset, so they give the output for pixel
                            // x_offset-radius. The first output is written when x_offset equals
                            // radius.
                            b[x_offset - semiRadius] = states[rgba_alp] << 24 | (states[rgba_R] << 16) | (states[rgba_G] << 8) | (states[rgba_B]);

                            // Remove the sample leaving the kernel from the sums
                            int removed = x_offset - (indexBase - 1) + wh;
                            // Drops the leftmost sample of the window, using the same edge
                            // clamping, so the next step's sum slides by one pixel.
                            if (removed < wh) {
                                removed = wh;
                            } else if (removed > rowEnd) {
                                removed = rowEnd;
                            }
                            int old = pixels[removed];

                            rgba_R -= (old >> 16) & 0xff;
                            rgba_G -= (old >> 8) & 0xff;
                            rgba_B -= old & 0xff;
                            rgba_alp -= old >>> 24;
                        }
                    }
                    // The row is copied back only after it is finished, because the removal step
                    // must read this row's unblurred pixels.
                    System.arraycopy(b, 0, pixels, wh, w);
                }

                //vertical blur
                for (int x = 0; x < w; ++x) {
                    int temp = (h - 1) * w + x; //last pixel of the column
                    // Both offsets are scaled by w, so a step of w moves one pixel down the
                    // column.
                    int semiRadius = (indexBase >> 1) * w;
                    int v1 = (indexBase - 1) * w;   //distance to the sample leaving the kernel
                    int rgba_R = 0;
                    int rgba_G = 0;
                    int rgba_B = 0;
                    int rgba_alp = 0;
                    int count = 0;         //blur values counter

                    for (int pos = x - semiRadius; pos <= temp + semiRadius; pos += w) {
                        // Clamps to the column's top pixel x and bottom pixel temp, repeating the
                        // edge pixels as the horizontal pass does.
                        int s = pixels[pos < x ? x : pos > temp ? temp : pos];

                        rgba_R += (s >> 16) & 0xff;
                        rgba_G += (s >> 8) & 0xff;
                        rgba_B += s & 0xff;
                        rgba_alp += s >>> 24;

                        //Sides handling
                        if (pos - semiRadius >= x) {
                            b[count] = (states[rgba_alp] << 24 | (states[rgba_R] << 16) | (states[rgba_G] << 8) | (states[rgba_B]));
                            count++;

                            // Remove the sample leaving the kernel from the sums
                            int v2 = pos - v1;
                            if (v2 < x) {
                                v2 = x;
                            } else if (v2 > temp) {
                                v2 = temp;
                            }

                            s = pixels[v2];

                            rgba_R -= (s >> 16) & 0xff;
                            rgba_G -= (s >> 8) & 0xff;
                            rgba_B -= s & 0xff;
                            rgba_alp -= s >>> 24;
                        }
                    }

                    int dest = x;
                    // Writes the column's h blurred values from b back down the column, stepping
                    // by w.
                    for (int z = 0; z < h; z++) {
                        pixels[dest] = b[z];
                        dest += w;
                    }
                }
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (OutOfMemoryError error) {
            String.format((Locale) null, "OOM: %d iterations on %dx%d with %d radius", iterations, bitmap.getWidth(), bitmap.getHeight(), radius);
            throw error;
        }
    }

    @Override
    public final void blurWithRenderScript(Bitmap bitmap, Bitmap renderScriptContext) {

        if (bitmap == null) {
            throw new NullPointerException();
        }
        if (renderScriptContext == null) {
            throw new NullPointerException();
        }
        if (context == null) {
            throw new NullPointerException();
        }

        final int radius = this.radius;
        ArgumentChecks.check(radius > 0 && radius <= 25);

        RenderScript renderScript = null;
        try {
            // A new RenderScript context is created on each call, and the finally destroys it even
            // when the blur throws.
            renderScript = RenderScript.create(this.context);

            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            // Reads from the second argument and writes into the first; process passes the
            // converted source as the second and the allocated output as the first.
            Allocation input = Allocation.createFromBitmap(renderScript, renderScriptContext);
            Allocation output = Allocation.createFromBitmap(renderScript, bitmap);

            blur.setRadius((float) radius);

            blur.setInput(input);

            blur.forEach(output);

            // forEach writes only into the allocation, so copyTo is needed to move the result into
            // the bitmap.
            output.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }
}
