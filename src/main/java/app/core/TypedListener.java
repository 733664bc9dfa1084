/*
 * Declares a generic marker interface that adds no members to SelectBuilder.
 */
package app.core;

public interface TypedListener<Q> extends SelectBuilder {

}
