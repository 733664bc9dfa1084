/*
 * A final BaseStub subclass that adds no members of its own.
 */
package app.core;

public final class EmptyStub extends BaseStub {
}
