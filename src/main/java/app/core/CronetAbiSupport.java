/*
 * isSupported ignores the device and always returns false.
 */
package app.core;

/**
 * Whether the packaged Cronet library was built for this device's ABI. No Cronet native library ships with this
 * build, so no ABI is supported.
 */
public final class CronetAbiSupport {
    public static boolean isSupported() {
        return false;
    }
}
