/*
 * Thrown by lazyWithMode when the mode matches none of its cases.
 */
package app.core;

public final class UnknownLazyModeException extends RuntimeException
{
}
