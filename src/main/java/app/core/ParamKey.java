/*
 * Each key has a distinct power-of-two bit, so a set of keys fits in one int mask; for example, 5
 * means UserId and Region.
 */
package app.core;

public enum ParamKey {
    UserId(1),
    DeviceId(2),
    Region(4),
    Activation(8),
    Platform(16),
    AppVersion(32),
    ConfigVersion(64),
    OrbuHash(128),
    ExtraInfo(256),
    OsVersion(512),
    ClientId(1024),
    TtpVersion(2048);

    public static final QueryParamBuilder builder = new QueryParamBuilder();
    public final int bitMask;

    private ParamKey(int bitMask) {
        this.bitMask = bitMask;
    }
}
