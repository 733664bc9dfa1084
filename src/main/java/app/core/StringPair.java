/*
 * Two volatile mutable strings, each starting empty rather than null.
 */
package app.core;

public final class StringPair {
    public volatile String first = "";
    public volatile String second = "";
}
