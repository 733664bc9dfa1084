/*
 * Empty generic class with a single type parameter and no members.
 */
package app.core;

public class TypeHolder<C> {
}
