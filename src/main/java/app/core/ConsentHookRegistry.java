/*
 * Static slots for optional callbacks; acceptConsent invokes resultCallback, when it is set, with
 * the feed-page flag.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConsentHookRegistry {
   public static Function0<Boolean> readyCheck;
   public static Function0<Unit> acceptCallback;
   public static Function1<? super Boolean, Unit> resultCallback;
}
