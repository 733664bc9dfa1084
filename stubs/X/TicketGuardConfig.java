// Stand-in for the ticket-guard SDK's init config (the SDK is not published): the app context, the network and key
// store the host hands it, and the app id.
package X;

import android.content.Context;

public final class TicketGuardConfig {
    public final Context context;
    public final TicketGuardNetwork network;
    public final TicketGuardStore store;
    public final long aid;

    public TicketGuardConfig(Context context, TicketGuardNetwork network, TicketGuardStore store, long aid) {
        this.context = context;
        this.network = network;
        this.store = store;
        this.aid = aid;
    }
}
