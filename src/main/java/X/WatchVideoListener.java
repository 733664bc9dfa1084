/*
 * A marker interface with no methods; implementing it adds no behaviour.
 */
package X;

public interface WatchVideoListener {
}
