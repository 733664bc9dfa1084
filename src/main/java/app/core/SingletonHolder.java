/*
 * Holds one volatile static slot for a shared instance.
 */
package app.core;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;
}
