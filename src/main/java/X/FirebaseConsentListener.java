/*
 * Consent counterpart of FirebaseAccountListener with the same four fields: onConsentAccepted
 * starts the sandbox service with the stored context and device id, then invokes the callback.
 */
package X;

import android.content.Context;

import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;

import kotlin.jvm.functions.Function0;

/**
 * LiteInitFireBase's wait on the third-party consent: once it is accepted, the analytics sandbox
 * service starts with the device id, then the shared callback runs.
 */
public final class FirebaseConsentListener implements ConsentListener {
    public final SandboxTpswService sandboxService;
    public final String deviceId;
    public final Context context;
    public final Function0<?> callback;

    public FirebaseConsentListener(SandboxTpswService sandboxService, String deviceId, Context context, Function0<?> callback) {
        this.sandboxService = sandboxService;
        this.deviceId = deviceId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConsentAccepted() {
        // The start comes before the callback, so a callback that removes listeners runs only
        // after the service has started; an exception from start skips it.
        sandboxService.start(context, deviceId);
        callback.invoke();
    }
}
