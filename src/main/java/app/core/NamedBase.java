/*
 * Abstract base that stores one final name given at construction.
 */
package app.core;

public abstract class NamedBase {
    public final String name;

    public NamedBase(String name) {
        this.name = name;
    }
}
