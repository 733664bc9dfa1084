/*
 * Distinct marker symbols for the null, done and uninitialized states, compared by identity.
 */
package app.core;

import kotlinx.coroutines.internal.Symbol;

public final class SentinelValues {
    public static final Symbol NULL_TOKEN = new Symbol("NULL");
    public static final Symbol DONE_TOKEN = new Symbol("DONE");
    public static final Symbol UNINITIALIZED_TOKEN = new Symbol("UNINITIALIZED");
}
