/*
 * One suspend-style operation: execute takes parameters and a Continuation that receives a
 * Result3<DATA, ERROR>.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface AsyncOperation<InputParams, DATA, ERROR> {

    Object execute(InputParams params, Continuation<? super Result3<DATA, ERROR>> continuation);

}
