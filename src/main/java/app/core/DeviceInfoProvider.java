/*
 * Contract for reading, caching and resetting device identifiers.
 */
package app.core;

public interface DeviceInfoProvider {
    void reset();

    void setOpenUdid(String openUdid);

    String getCachedId();

    String getDeviceId();

    String getOpenUdid();
}
