/*
 * Three volatile fields written at start and read later on other threads; deviceList stays null
 * when the read fails, and both flags start false.
 */
package X;

import com.talnenia.musically.go.player.BothHWDecDeviceList;

/**
 * The hardware-decoding device list read from assets at start; null when it could not be read.
 */
public final class HwDecHolder {
    public static volatile BothHWDecDeviceList deviceList;
    /** Whether the list is read as the one-letter model list (HWDecListInitTask's read option). */
    public static volatile boolean useWhiteList;
    /** With the one-letter list: whether this device model is on it. */
    public static volatile boolean inWhiteList;
}
