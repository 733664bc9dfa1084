package app.core;

/**
 * Base of the list dispatchers; EmptyDispatchBase adds nothing to it.
 */
public abstract class AbstractListBase {
}
