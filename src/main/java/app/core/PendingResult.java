/*
 * Empty abstract result holder, typed by a StatusResult subtype.
 */
package app.core;

public abstract class PendingResult<R extends StatusResult> {
}
