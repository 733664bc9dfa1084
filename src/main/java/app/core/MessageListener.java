/*
 * Single-method contract taking a string and two string callbacks and returning a PathWatcher.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MessageListener {
    PathWatcher subscribeOrNull(String str, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12);
}
