/*
 * Starts the ticket guard framework for an app id, giving tryInit the onResult callback and a
 * config built from a fresh network and store, then publishes the setup callback to the registry.
 */
package com.bytedance.sdk.account.ticketguard;

import X.TicketGuardConfig;
import X.TicketGuardNetwork;
import X.TicketGuardRegistry;
import X.TicketGuardSetup;
import X.TicketGuardStore;

import android.content.Context;

import com.bytedance.android.sdk.ticketguard.TicketGuardFramework;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AccountTicketGuardHelper {
    public static void initTicketGuard(Context context, long aid, Function1<Boolean, Unit> onResult) {
        TicketGuardNetwork network = new TicketGuardNetwork();
        TicketGuardStore store = new TicketGuardStore();
        TicketGuardFramework.tryInit(new TicketGuardConfig(context, network, store, aid), onResult);
        // The callback is copied only after ensureInitialized returns, so the registry receives
        // whatever value that call leaves in place.
        TicketGuardSetup.ensureInitialized();
        TicketGuardRegistry.callback = TicketGuardSetup.callback;
    }
}
