/*
 * A ResponseInterceptor subtype that adds no members of its own.
 */
package app.core;

public interface ReusableRequest<T> extends ResponseInterceptor<T> {}
