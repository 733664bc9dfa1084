package app.core;

public final class PreloadConfig {
    /**
     * Sent as "config_quality" by BitRateModelBuilder.buildQualityParams.
     */
    public static int configQuality = 1;
    public static int stepCount = 10;
}
