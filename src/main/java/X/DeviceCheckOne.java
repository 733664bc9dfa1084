/*
 * Reports a shared flag that is false until something sets it; volatile lets a write on one thread
 * reach readers on other threads.
 */
package X;

/**
 * One of the lite recorder's device checks choosing ImageDecoder over the plain bitmap path for
 * fixed images. No device list or setting names it in this app, so it does not match.
 */
public final class DeviceCheckOne {
    public static volatile boolean matched;

    public static boolean matches() {
        return matched;
    }
}
