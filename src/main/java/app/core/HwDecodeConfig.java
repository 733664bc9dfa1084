/*
 * isHwDecodeEnabled queries the experiment setting on every call instead of caching it.
 * bothHwDecDevice is a boxed volatile Boolean that stays null until something assigns it.
 */
package app.core;

/**
 * Hardware decoding of the player: whether the setting lite_hw_decode_force switches it on (off
 * by default, as ConfigRegistry registers it) and, once checked, whether this device model is on the list of devices that
 * decode both codecs in hardware (X.HwDecHolder.deviceList, read from the assets at start).
 */
public final class HwDecodeConfig {
    public static volatile Boolean bothHwDecDevice;

    private HwDecodeConfig() {
    }

    public static boolean isHwDecodeEnabled() {
        return ExperimentSettings.getBooleanBySource(0, "lite_hw_decode_force", true, false);
    }
}
