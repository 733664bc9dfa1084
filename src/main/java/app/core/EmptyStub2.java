/*
 * An empty final class in app.core that declares no members.
 */
package app.core;

public final class   EmptyStub2
{
}
