/*
 * Base for objects that accept a single value of any type through consume.
 */
package app.core;

public abstract class ResultConsumer<I> {
    public abstract void consume(Object value);
}
