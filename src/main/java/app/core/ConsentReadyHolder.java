/*
 * Holds the readiness check that reportAgree reads; it is volatile so that writes from other
 * threads are seen.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ConsentReadyHolder {
   public static volatile Function0<Boolean> readyCheck;
}
