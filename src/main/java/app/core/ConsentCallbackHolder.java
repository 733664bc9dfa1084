/*
 * Holds one settable no-argument callback in a static field.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentCallbackHolder {
   public static Function0<Unit> callback;
}
