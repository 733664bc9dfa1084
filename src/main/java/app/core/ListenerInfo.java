/*
 * Abstract base whose subclasses supply an id and a label string.
 */
package app.core;

public abstract class ListenerInfo {

    public abstract String getId();

    public abstract String getLabel();

}
