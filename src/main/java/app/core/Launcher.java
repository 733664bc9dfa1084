/*
 * Registers one clause on a SelectScope: j is wrapped in a TimeHolder and paired with the shared
 * register adapter, the marker symbols and the given function, which is cast to
 * BaseContinuationImpl.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class Launcher {
    public static final void launch(SelectScope selectScope, long j, Function1 function1) {
        TimeHolder timeHolder = new TimeHolder(j);
        SelectRegisterAdapter selectRegisterAdapter = SelectRegisterAdapter.INSTANCE;
        selectScope.register(selectScope.new ClauseData(timeHolder, selectRegisterAdapter, Symbols.CLAUSE_MARKER, Symbols.PARAM_CLAUSE_0, (BaseContinuationImpl) function1, null), false);
    }
}
