/*
 * Name paired with an enabled flag, both set once in the constructor.
 */
package app.core;

public final class ServiceRecord {
    public final String name;
    public final boolean enabled;

    public ServiceRecord(String name, boolean enabled) {
        super();
        this.name = name;
        this.enabled = enabled;
    }
}
