/*
 * Each construction overwrites the static instance with the newest object.
 */
package app.core;

public class InstanceHolder {
    public static InstanceHolder instance;

    public InstanceHolder() {
        instance = this;
    }
}
