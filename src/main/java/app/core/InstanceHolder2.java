/*
 * Lazily creates one shared InstanceHolder2 with double-checked locking; the volatile field
 * publishes a fully built instance.
 */
package app.core;

public final class InstanceHolder2 {

    public static volatile InstanceHolder2 instance;

    public static InstanceHolder2 getInstance() {
        if (instance == null) {
            synchronized (InstanceHolder2.class) {
                if (instance == null) {
                    instance = new InstanceHolder2();
                }
            }
        }
        return instance;
    }

}
