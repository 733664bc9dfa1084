/*
 * Holds one HeldComponent passed in at construction and adds no behaviour.
 */
package app.core;

public final class DelegatingHolder implements HolderContract {
    public final HeldComponent delegate;

    public DelegatingHolder(HeldComponent component) {
        this.delegate = component;
    }
}
