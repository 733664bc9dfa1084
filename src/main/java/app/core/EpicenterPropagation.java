/*
 * Empty subclass of TransitionPropagation that adds no behavior of its own.
 */
package app.core;

public final class EpicenterPropagation extends TransitionPropagation {
}
