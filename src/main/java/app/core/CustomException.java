/*
 * An empty final subclass of Throwable that adds no members.
 */
package app.core;

public final class   CustomException extends Throwable
{
}
