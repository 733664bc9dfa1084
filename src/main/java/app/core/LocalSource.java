/*
 * A one-constant enum that tags where reported ids came from.
 */
package app.core;

/**
 * Where the device ids posted on EventCenter came from. The first commit names only Local: the ids
 * were read back on this device.
 */
public enum LocalSource {
    Local
}
