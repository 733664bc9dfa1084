/*
 * Takes an Intent, reads its "networkInfo" extra as a NetworkInfo, and passes CallbackDispatcher a
 * network type derived from whether that state is CONNECTED.
 */
package app.core;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkStateHandler extends Lambda implements Function1 {
    public NetworkStateHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BaseBundle extras = ((Intent) obj).getExtras();
        // An Intent without extras, or without this key, leaves obj2 null and never reaches the
        // dispatcher.
        Object obj2 = extras != null ? extras.get("networkInfo") : null;
        if (obj2 != null) {
            // 0 when connected, 1 otherwise
            CallbackDispatcher.setNetworkType((((NetworkInfo) obj2).getState() == NetworkInfo.State.CONNECTED ? 1 : 0) ^ 1);
            return Unit.INSTANCE;
        }
        throw null;
    }
}
