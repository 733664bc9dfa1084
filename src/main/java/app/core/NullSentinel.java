/*
 * An empty final class, an instance of which ComparisonResult.holder keeps.
 */
package app.core;

public final class   NullSentinel
{
}
