// Stand-in for ByteDance xbridge's built-in "openSchema" method: opens the page's schema (a URI) with an Android intent.
package X;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;

public final class OpenSchemaProvider {
    private ContextProvider contextProvider;

    public void setContextProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void handle(BridgeParams params, ResultCallback callback, ExecContext execContext) {
        Context context = contextProvider != null ? contextProvider.provide(Context.class) : null;
        String schema = params != null ? params.getString("schema") : null;
        if (context == null || schema == null || schema.isEmpty()) {
            BridgeResults.failure(callback, context == null ? "no context" : "schema is empty");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BridgeResults.failure(callback, "no page opens " + schema);
            return;
        }
        BridgeResults.success(callback, Collections.emptyMap(), "");
    }
}
