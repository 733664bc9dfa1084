/*
 * Indexes URL components (scheme, host, port), with MAX equal to their count.
 */
package app.core;

public enum UrlPart {
    SCHEME(0),
    HOST(1),
    PORT(2),
    MAX(3);

    private UrlPart(int value) {
    }
}
