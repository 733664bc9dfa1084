/*
 * Enumerates API levels 0 to 3, each holding its short code, with one shared lookup.
 */
package app.core;

public enum ApiVersion {
    Base((short) 0),
    Api1((short) 1),
    Api2((short) 2),
    Api3((short) 3);

    public static final ShortCodeLookup companion = new ShortCodeLookup();
    public final short level;

    ApiVersion(short level) {
        this.level = level;
    }
}
