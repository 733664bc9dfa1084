/*
 * It has one abstract method, so a lambda or method reference can implement it.
 */
package app.core;

/**
 * Takes one value and returns nothing: the listener type that signals and consumer groups hand
 * their payload to.
 */
public interface ConsumerListener<T> {
    void accept(T value);
}
