/*
 * Decides per playback whether the engine decodes in hardware and sends that choice to the engine.
 * applyPlayParams combines the forced flags in the play config with isHardwareDecodeSupported.
 * That check reads per-codec flags from the int option array and, on mt67 platforms, a height
 * limit. The result is kept in hardwareDecode and sent as engine option 7, together with a codec
 * value as option 670. configureEngine turns option 7 on again whenever hardwareDecode is already
 * true; the field starts from the constructor argument.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class HardwareDecodeSelector extends BasePlayerComponent {
    /**
     * Written by the constructor and applyPlayParams, read by configureEngine; it keeps its value
     * between playbacks unless applyPlayParams changes it.
     */
    public boolean hardwareDecode;

    public HardwareDecodeSelector(ComponentContext componentContext, boolean hardwareEnabled) {
        super(componentContext);
        hardwareDecode = hardwareEnabled;
    }

    /**
     * A null map always gives false. Otherwise true only if flag 16 or 17 is set to 1 for the
     * current codec and, on mt67 hardware, the height fits. A missing or non-Boolean bytevc1
     * value counts as false.
     */
    public static boolean isHardwareDecodeSupported(SparseIntArray map, Map<String, Object> config) {
        boolean supported = true;
        // The labeled block is a height gate that runs only when option 54 is nonzero. Any break
        // skips ahead to the codec flag check, while an oversized video returns false at once.
        checkHeight:
        {
            if (map != null && map.get(54, 0) != 0) {
                try {
                    // Build.HARDWARE is read once and cached. If reading it throws, the cache
                    // stays null and the platform test below treats the name as empty, skipping
                    // the gate.
                    if (CodecCapabilityCache.cachedName == null) {
                        CodecCapabilityCache.cachedName = Build.HARDWARE;
                    }
                } catch (Throwable th) {
                    CodecCapabilityCache.cachedName = null;
                }
                String platform = CodecCapabilityCache.cachedName;
                if (!TextUtils.isEmpty(platform) && platform.toLowerCase(Locale.US).startsWith("mt67")) {
                    boolean bytevc1 = Boolean.TRUE.equals(config.get("bytevc1"));
                    // Option 72 defaults to 1 and option 73 to 0. For bytevc1 content the gate
                    // runs unless 72 is set to something other than 1. For other content it runs
                    // only when 73 is explicitly 1.
                    boolean bytevc1DecodeResolution = 1 == map.get(72, 1);
                    if (!bytevc1 || bytevc1DecodeResolution) {
                        boolean h264DecodeResolution = 1 == map.get(73, 0);
                        if (bytevc1 || h264DecodeResolution) {
                            // Once this point is reached, the config must hold header_video_height
                            // as an Integer.
                            int videoHeight = (Integer) config.get("header_video_height");
                            int decodeMode = map.get(54, 0);
                            int maxHeight;
                            // Mode 1 takes the limit from the decoder capabilities for HEVC or
                            // AVC, queried once per codec and cached. Mode 2 takes it from option
                            // 53. Any other mode, or a query that yields null, skips the height
                            // check.
                            if (decodeMode == 1) {
                                if (bytevc1) {
                                    if (CodecCapabilityCache.hevcLimits == null) {
                                        CodecCapabilityCache.hevcLimits = CodecCapabilityCache.queryLimits("video/hevc");
                                    }
                                    CodecLimits bVideoLimits = CodecCapabilityCache.hevcLimits;
                                    if (bVideoLimits == null) {
                                        break checkHeight;
                                    }
                                    maxHeight = bVideoLimits.maxHeight;
                                } else {
                                    if (CodecCapabilityCache.avcLimits == null) {
                                        CodecCapabilityCache.avcLimits = CodecCapabilityCache.queryLimits("video/avc");
                                    }
                                    CodecLimits bVideoLimits = CodecCapabilityCache.avcLimits;
                                    if (bVideoLimits == null) {
                                        break checkHeight;
                                    }
                                    maxHeight = bVideoLimits.maxHeight;
                                }
                            } else {
                                if (decodeMode != 2) {
                                    break checkHeight;
                                }
                                maxHeight = map.get(53, -1);
                            }
                            // A non-positive limit disables the check. For example, with a limit
                            // of 1080, a 1440-high video returns false and a 1080-high video goes
                            // on to the flag check.
                            if (maxHeight > 0 && videoHeight > maxHeight) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        boolean bytevc1 = Boolean.TRUE.equals(config.get("bytevc1"));
        // If neither option 16 nor 17 is present, the answer is false for any codec. bytevc1
        // content needs option 17 equal to 1 and other content needs option 16 equal to 1; a
        // present key with any other value gives false.
        if (map != null && (map.indexOfKey(17) >= 0 || map.indexOfKey(16) >= 0)) {
            boolean bytevc1DecodeHardware;
            if (map.get(17, 0) == 1) {
                bytevc1DecodeHardware = true;
            } else {
                bytevc1DecodeHardware = false;
            }
            boolean h264DecodeHardware;
            if (map.get(16, 0) == 1) {
                h264DecodeHardware = true;
            } else {
                h264DecodeHardware = false;
            }
            if (HardwareDecodeState.enabled) {
                HardwareDecodeState.log("TTPlayer", "bytevc1:" + bytevc1 + ", bytevc1DecodeHardare:" + bytevc1DecodeHardware + ", h264DecodeHardare:" + h264DecodeHardware);
            }
            if (bytevc1) {
                if (bytevc1DecodeHardware) {
                    return supported;
                }
            } else if (h264DecodeHardware) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void applyPlayParams(Map<String, Object> config) {

        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        SparseIntArray options = context.getIntOptions();
        Object obj = config.get("group_id");
        if (obj != null) {
            Objects.toString(obj);
        }
        // Each codec flag counts as true only when the config holds a Boolean true; absence or any
        // other type means false.
        boolean bytevc1 = (boolean) (config.get("bytevc1") instanceof Boolean && (boolean) config.get("bytevc1"));
        int useBytevc1Codec = bytevc1 ? 1 : 0;
        boolean bytevc2 = (boolean) (config.get("bytevc2") instanceof Boolean && (boolean) config.get("bytevc2"));
        boolean hdr = (boolean) (config.get("hdr") instanceof Boolean && (boolean) config.get("hdr"));
        String url = null;
        boolean isBDP = false;
        if (config.get("header_url") instanceof String) {
            url = (String) config.get("header_url");
            if (!TextUtils.isEmpty(url)) {
                // isBDP marks a non-empty header_url that starts with neither http nor mdl:. For
                // example, /sdcard/a.mp4 gives true and an https or mdl: address gives false.
                isBDP = !url.startsWith("http") ? !url.startsWith("mdl:") : false;
            }
        }
        // When present, the force flags must be Booleans; absent means false.
        boolean useSoftwareDecode = config.get("force_software_decode") != null ? (boolean) ((Boolean) config.get("force_software_decode")) : false;

        boolean useHardwareDecode = config.get("force_hardware_decode") != null ? (boolean) ((Boolean) config.get("force_hardware_decode")) : false;
        int hardwareCodecOption = 1;
        int softwareCodecOption = 1;
        // Forced software decoding wins over everything. Otherwise support or forced hardware
        // turns the field on. If neither holds, the previous value of hardwareDecode is kept.
        if (useSoftwareDecode) {
            this.hardwareDecode = false;
        } else if (isHardwareDecodeSupported(options, config) || useHardwareDecode) {
            this.hardwareDecode = true;
        }


        // Option 89 supplies the value used for non-bytevc1 content and option 90 the value for
        // bytevc1 content, both defaulting to 1. hdr makes the bytevc1 value 0.
        if (options != null) {
            softwareCodecOption = options.get(89, 1);
            hardwareCodecOption = hdr ? 0 : options.get(90, 1);
        }
        // Option 7 is turned on when hardware is chosen and the content is not bytevc2, or for
        // hdr, or for a local-style URL when the feature flag allows. hdr or the local case can
        // enable it without setting hardwareDecode to true. In the else branch hardwareDecode is
        // cleared, so configureEngine will not turn option 7 on again.
        if ((this.hardwareDecode && !bytevc2) || hdr || (isBDP && ((Boolean) PlayerFeatureFlags.localFileHardwareDecode.getValue()).booleanValue())) {
            engine.LILIIL(7, 1);
            if (!bytevc1) {
                hardwareCodecOption = softwareCodecOption;
            }
            engine.LILIIL(670, hardwareCodecOption);
        } else {
            engine.LILIIL(7, 0);
            this.hardwareDecode = false;
        }
        // Async init is requested only when hardwareDecode is true, passing 1 for bytevc1 content
        // and 0 otherwise.
        if (config.get("async_init") != null && config.get("async_init") instanceof Boolean && (boolean) ((Boolean) config.get("async_init")) && this.hardwareDecode) {
            engine.LIILLZZLZ(useBytevc1Codec, true);
        }

    }

    @Override
    public final void configureEngine() {
        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        // Only ever turns option 7 on; when the field is false, nothing is sent here.
        if (this.hardwareDecode) {
            engine.LILIIL(7, 1);
        }
    }
}
