/*
 * Subclass of AbstractListBase that adds no members of its own.
 */
package app.core;

public class EmptyDispatchBase extends AbstractListBase {
}
