/*
 * Single-method factory that returns an object of unspecified type.
 */
package app.core;

public interface ObjectFactory {
    Object createObject();
}
