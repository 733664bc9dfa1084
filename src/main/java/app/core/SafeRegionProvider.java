/*
 * RegionInfo decorator that never returns null. A null region, country or system region from the
 * delegate becomes an empty string. The delegate itself must be non-null.
 */
package app.core;

public final class SafeRegionProvider implements RegionInfo {

    public final RegionInfo delegate;

    public SafeRegionProvider(RegionInfo provider) {
        this.delegate = provider;
    }

    @Override
    public String getRegion() {
        String result = delegate.getRegion();
        // For example, a delegate returning null yields "", while "US" passes through unchanged.
        return result != null ? result : "";
    }

    @Override
    public String getCountry() {
        String result = delegate.getCountry();
        return result != null ? result : "";
    }

    @Override
    public String getSysRegion() {
        String result = delegate.getSysRegion();
        return result != null ? result : "";
    }
}
