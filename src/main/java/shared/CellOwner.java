/*
 * The single accessor LifecycleDispatcher uses for every lifecycle move.
 */
package shared;

/** Something of the power list with its own lifecycle (a cell or a chunk): the registry its events are handled by. */
public interface CellOwner {
    CellLifecycleRegistry getLifecycleRegistry();
}
