/*
 * Empty final class with selected warnings suppressed and no members declared.
 */
package app.core;

@SuppressWarnings({"unused", "deprecation", "UnusedDeclaration"})
public final class Placeholder4 {
}
