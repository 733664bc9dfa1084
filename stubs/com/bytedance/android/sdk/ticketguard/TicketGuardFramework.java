// Stand-in for ByteDance's ticket-guard SDK entry (the SDK is not published): it is not in this build, so an init
// attempt does not start it and the caller hears false.
package com.bytedance.android.sdk.ticketguard;

import X.TicketGuardConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TicketGuardFramework {
    private TicketGuardFramework() {
    }

    public static void tryInit(TicketGuardConfig config, Function1<Boolean, Unit> onResult) {
        if (onResult != null) {
            onResult.invoke(Boolean.FALSE);
        }
    }
}
