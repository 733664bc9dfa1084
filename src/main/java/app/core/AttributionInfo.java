/*
 * A mutable attribution record whose strings start empty rather than null and whose ints start at
 * zero.
 */
package app.core;

/**
 * Install attribution as the pre-install handlers fill it in.
 */
public final class AttributionInfo {
    public int dfCode;
    public String referrer = "";
    public String mediaSource = "";
    public String campaign = "";
    public int sourceType;
    public int unmatched;
}
