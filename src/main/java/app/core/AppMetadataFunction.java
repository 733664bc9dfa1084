/*
 * Exposes app metadata to scripts as the native function "internal.appMetadata": each call invokes
 * the supplied callable and wraps its result as a script value.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends NativeFunction {
    public final Callable metadataSupplier;

    public AppMetadataFunction(AppInfoProvider provider) {
        super("internal.appMetadata");
        this.metadataSupplier = provider;
    }

    @Override
    public final JsValue execute(ScriptScope scope, List<JsValue> args) {
        try {
            Object metadata = metadataSupplier.call();
            return ValueWrapper.wrap(metadata);
        } catch (Exception e) {
            return JsValue.UNDEFINED;
        }
    }
}
