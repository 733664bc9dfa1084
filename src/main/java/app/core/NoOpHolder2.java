/*
 * Empty final class with no members; SchemaLoader instantiates it during static initialization.
 */
package app.core;

public final class NoOpHolder2 {
}
