/*
 * Four connection source constants, each with a fixed integer code from -1 to 2.
 */
package app.core;

public enum ConnectionSource {
    SOURCE_UNKNOWN(-1),
    SOURCE_NO_REUSE(0),
    SOURCE_UNDERLYING_TCP_SOCKET_POOL(1),
    SOURCE_EXIST_SESSION_FROM_IP_POOL(2);

    public final int code;

    ConnectionSource(int code) {
        this.code = code;
    }
}
