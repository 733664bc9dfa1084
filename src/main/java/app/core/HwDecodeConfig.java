package app.core;

/**
 * Hardware decoding of the player: whether it is switched on (no setting switches it on in this
 * app, so it is off) and, once checked, whether this device model is on the list of devices that
 * decode both codecs in hardware (X.HwDecHolder.deviceList, read from the assets at start).
 */
public final class HwDecodeConfig {
    public static volatile Boolean bothHwDecDevice;

    private HwDecodeConfig() {
    }

    public static boolean isHwDecodeEnabled() {
        return false;
    }
}
