/*
 * Single-method function that maps one string to another.
 */
package app.core;

public interface StringTransformer {
    String invoke(String input);
}
