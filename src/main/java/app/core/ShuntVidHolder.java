/*
 * Holds one cached vid string in a volatile static field, null until assigned.
 */
package app.core;

/**
 * The group shunter's vid, read once from its preferences by AbVidsUpdater.
 */
public final class ShuntVidHolder {
    public static volatile String cachedVid;
}
