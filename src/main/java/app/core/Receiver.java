package app.core;

/**
 *  The interface implemented by `receiver` objects.
 *
 *  @param  <R>             the receiver type
 */

public interface Receiver<R>
{
}
