// Stand-in for ByteDance xbridge's built-in "showToast" method: shows the page's message as an Android toast.
package X;

import android.content.Context;
import android.widget.Toast;

import java.util.Collections;

public final class ShowToastProvider {
    private ContextProvider contextProvider;

    public void setContextProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void handle(BridgeParams params, ResultCallback callback, ExecContext execContext) {
        Context context = contextProvider != null ? contextProvider.provide(Context.class) : null;
        String message = params != null ? params.getString("message") : null;
        if (context == null || message == null || message.isEmpty()) {
            BridgeResults.failure(callback, context == null ? "no context" : "message is empty");
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        BridgeResults.success(callback, Collections.emptyMap(), "");
    }
}
