/*
 * Two constants only: ordinal 0 is the add op and ordinal 1 the remove op.
 */
package app.core;

/** The op of one incremental TNC order: "add" or "remove". */
public enum OrderType {
    INCR_ADD_ORDER,
    INCR_REMOVE_ORDER
}
