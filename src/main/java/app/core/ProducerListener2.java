/*
 * Abstract callback with two hooks that return nothing, both of which every subclass must
 * implement.
 */
package app.core;

public abstract class ProducerListener2 {
    public abstract void onCancel();

    public abstract void getId();
}
