/*
 * A plain settings holder; every field starts at false or zero until a caller fills it in, and the
 * class applies no rule linking the thresholds, factors or levels.
 */
package app.core;

/**
 * How the player kit switches bitrate: on or off, the start and stop thresholds, the up and down
 * factors and levels, the sample counts and the strategy number.
 */
public final class BitrateSettings {
    public boolean enabled;
    public int startThreshold;
    public int stopThreshold;
    public float upFactor;
    public float downFactor;
    public int minSampleCount;
    public int maxSampleCount;
    public int upLevel;
    public int downLevel;
    public int strategy;
}
