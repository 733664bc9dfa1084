package X;

import com.talnenia.musically.go.player.BothHWDecDeviceList;

/**
 * The hardware-decoding device list read from assets at start; null when it could not be read.
 */
public final class HwDecHolder {
    public static volatile BothHWDecDeviceList deviceList;
}
