/*
 * Holds one registry slot's component in a plain mutable field, with no guard around it.
 */
package X;

/**
 * One entry of a Hubble module's component registry: the component registered under a key (null until it is made).
 */
public class ComponentEntry {
    public Object component;
}
