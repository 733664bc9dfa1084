/*
 * Empty abstract base type with no state or members of its own.
 */
package app.core;

public abstract class BaseStub {
}
