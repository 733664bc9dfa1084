/*
 * Declares a mapping from a SizedSource to an untyped result object.
 */
package app.core;

public interface Mapper<I, O> {
   Object apply(SizedSource source);
}
