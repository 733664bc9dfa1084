/*
 * Contract for one replaceable HeldValue; implementations choose storage and threading.
 */
package app.core;

/**
 * Single-slot holder whose HeldValue can be read, replaced or cleared.
 */
public interface CurrentConfigHolder {
    void clear();

    HeldValue get();

    void set(HeldValue value);
}
