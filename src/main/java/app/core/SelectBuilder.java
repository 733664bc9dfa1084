/*
 * Describes a select clause through its result and three function hooks: one that registers the
 * clause, one that processes its result and one that handles cancellation.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SelectBuilder {
    Object getResult();

    Function3<Object, Continuation<?>, Object, Unit> onCancellation();

    Function3<Object, Object, Object, Object> processResult();

    Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>> registerClause();
}
