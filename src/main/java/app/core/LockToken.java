/*
 * An empty final class, one instance of which TokenHolder holds.
 */
package app.core;

public final   class   LockToken
{
}
