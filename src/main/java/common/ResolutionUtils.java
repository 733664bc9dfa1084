/*
 * Each helper returns a newly built VEResolution rather than its argument.
 */
package common;

import com.ss.android.vesdklite.utils.VEResolution;

/**
 * Resolution helpers of the lite editor.
 */
public final class ResolutionUtils {
    /**
     * Shrinks res, keeping its aspect ratio, until it fits inside limit; a res that already fits
     * (or an invalid one) comes back unchanged. Example: 1080x1920 in 720x1280 gives 720x1280,
     * 540x960 stays 540x960.
     */
    public static VEResolution fitInside(VEResolution res, VEResolution limit) {
        if (!res.isValid() || (res.mWidth <= limit.mWidth && res.mHeight <= limit.mHeight)) {
            return new VEResolution(res);
        }
        // The smaller ratio wins, so both sides fit. 1080x1920 into 720x1280 gives ratios of 0.667
        // and 0.667, so 720x1280. 1920x1080 into 720x1280 gives 0.375 and 1.185, so the scale is
        // 0.375 and the result 720x405.
        float scale = Math.min(limit.mWidth * 1.0f / res.mWidth, limit.mHeight * 1.0f / res.mHeight);
        return new VEResolution(Math.round(res.mWidth * scale), Math.round(res.mHeight * scale));
    }

    /**
     * Rounds each positive side down to a multiple of align, keeping the raw side where that would
     * reach 0; a non-positive align gives a plain copy. Example: 1080 with 16 gives 1072, 10 with
     * 16 stays 10.
     */
    public static VEResolution align(VEResolution res, int align) {
        if (res == null) {
            return new VEResolution();
        }
        if (align <= 0) {
            return new VEResolution(res.mWidth, res.mHeight);
        }
        int width = res.mWidth;
        int height = res.mHeight;
        // Integer division floors: 1080/16*16 is 67*16, which is 1072. A side smaller than align
        // would floor to 0, so the guard keeps the raw value.
        if (width > 0 && width / align * align > 0) {
            width = width / align * align;
        }
        if (height > 0 && height / align * align > 0) {
            height = height / align * align;
        }
        return new VEResolution(width, height);
    }
}
