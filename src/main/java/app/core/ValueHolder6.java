package app.core;

/**
 * Single-slot holder whose HeldValue can be read, replaced or cleared.
 */
public interface ValueHolder6 {
    void clear();

    HeldValue get();

    void set(HeldValue value);
}
