/*
 * Empty generic interface with argument and return type parameters.
 */
package app.core;

public interface Transformer2<ARG, RETURN> {}
