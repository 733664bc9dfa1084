/*
 * Stores the sandbox service, device id, context and callback at construction; onLogin starts the
 * service first and invokes the callback second, so whatever the callback does, such as taking
 * listeners off, happens after the start.
 */
package X;

import android.content.Context;

import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;

import common.LoginStateListener;

import kotlin.jvm.functions.Function0;

/**
 * LiteInitFireBase's wait on a login: a logged-in user needs no third-party consent
 * (ITpcConsentService.needsConsent), so a login starts the analytics sandbox service with the
 * device id, then the shared callback runs. A logout changes nothing.
 */
public final class FirebaseAccountListener implements LoginStateListener {
    public final SandboxTpswService sandboxService;
    public final String deviceId;
    public final Context context;
    public final Function0<?> callback;

    public FirebaseAccountListener(SandboxTpswService sandboxService, String deviceId, Context context, Function0<?> callback) {
        this.sandboxService = sandboxService;
        this.deviceId = deviceId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onLogin() {
        sandboxService.start(context, deviceId);
        // If start throws, the callback is not reached.
        callback.invoke();
    }

    @Override
    public void onLogout() {
    }
}
