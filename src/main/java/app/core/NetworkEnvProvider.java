/*
 * Each getter delegates straight to a static lookup in RegionDetector or RegionHelper with no
 * caching, so every call reads the current value.
 */
package app.core;

/**
 * The app's region for the region SDK: the app region (RegionHelper), the SIM/network country, and the
 * system region.
 */
public final class NetworkEnvProvider implements RegionInfo {
    @Override
    public String getSysRegion() {
        return RegionDetector.getSystemRegion();
    }

    @Override
    public String getCountry() {
        return RegionHelper.getSimCountry();
    }

    @Override
    public String getRegion() {
        return RegionHelper.getRegion();
    }
}
