/*
 * Connection strategies with stable integer codes, chosen per host by resolveBypass.
 */
package app.core;

public enum ConnectStrategy {
    DEFAULT(0),
    FALLBACK(1),
    RACE(2),
    PRECONNECT(3);

    public final int code;

    ConnectStrategy(int i) {
        this.code = i;
    }
}
