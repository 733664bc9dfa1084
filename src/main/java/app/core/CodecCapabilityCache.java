/*
 * Reports the name and the largest supported width and height of the codec that CodecSelector
 * picks for AVC or HEVC video.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.text.TextUtils;

import java.util.Locale;

public final class CodecCapabilityCache {
    public static CodecLimits hevcLimits;
    public static CodecLimits avcLimits;
    public static String cachedName;
    public static Boolean supportedCache;

    /**
     * Returns null for an empty MIME type, for any type other than video/avc or video/hevc
     * (case-insensitive), or when no codec is selected. If a lookup throws, the error is logged
     * and a partly filled CodecLimits, or null, is returned, with unset fields at their defaults.
     */
    public static CodecLimits queryLimits(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        if (mimeType.toLowerCase().equals("video/avc") || mimeType.toLowerCase().equals("video/hevc")) {
            CodecLimits codecLimits = null;
            try {
                MediaCodecInfo mediaCodecInfo = CodecSelector.select(new CodecPredicate(), new CodecComparator(), new MimeTypeQuery(mimeType));
                if (mediaCodecInfo != null) {
                    codecLimits = new CodecLimits();
                    MediaCodecInfo.CodecCapabilities capabilityForType = mediaCodecInfo.getCapabilitiesForType(mimeType);
                    codecLimits.maxHeight = ((Integer) capabilityForType.getVideoCapabilities().getSupportedHeights().getUpper()).intValue();
                    codecLimits.maxWidth = ((Integer) capabilityForType.getVideoCapabilities().getSupportedWidths().getUpper()).intValue();
                    // Locale.US keeps the lowercasing independent of the device locale.
                    codecLimits.name = mediaCodecInfo.getName().toLowerCase(Locale.US);
                    return codecLimits;
                }
            } catch (Exception e) {
                HardwareDecodeState.logError("heightUpperLimitForByteVc1", e);
                return codecLimits;
            }
        }

        return null;
    }
}
