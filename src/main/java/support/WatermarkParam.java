package support;

/**
 * The watermark a compile draws (VECompileSetting.mWatermarkParam). No field of it is read by the
 * files in the build.
 */
public class WatermarkParam {
}
