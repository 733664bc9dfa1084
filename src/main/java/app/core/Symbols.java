/*
 * Shared sentinels for select clauses: a no-op three-argument lambda used as the clause marker,
 * and named Symbol objects for registration, completion, cancellation, no result and a clause
 * parameter.
 */
package app.core;

import kotlinx.coroutines.internal.Symbol;

public final class Symbols {
    public static final NoOpThreeArgLambda CLAUSE_MARKER = new NoOpThreeArgLambda();
    public static final Symbol NO_RESULT = new Symbol("NO_RESULT");
    public static final Symbol PARAM_CLAUSE_0 = new Symbol("PARAM_CLAUSE_0");
    public static final Symbol STATE_CANCELLED = new Symbol("STATE_CANCELLED");
    public static final Symbol STATE_COMPLETED = new Symbol("STATE_COMPLETED");
    public static final Symbol STATE_REG = new Symbol("STATE_REG");
}
