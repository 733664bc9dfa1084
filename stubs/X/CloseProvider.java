// Stand-in for ByteDance xbridge's built-in "close" method: closes the page's container (its activity).
package X;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public final class CloseProvider {
    private ContextProvider contextProvider;

    public void setContextProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void handle(BridgeParams params, ResultCallback callback, ExecContext execContext) {
        Context context = contextProvider != null ? contextProvider.provide(Context.class) : null;
        if (!(context instanceof Activity)) {
            BridgeResults.failure(callback, "no container to close");
            return;
        }
        ((Activity) context).finish();
        BridgeResults.success(callback, Collections.emptyMap(), "");
    }
}
