/*
 * Declares a lifecycle: init loads the modes, start takes the device id, the setters stage modes,
 * and apply persists them.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.api;

import android.content.Context;

public interface SandboxTpswService {
    void init(Context context);

    void start(Context context, String deviceId);

    void setSandboxMode(Context context, boolean enabled);

    void setNormalMode(Context context, boolean enabled);

    void apply(Context context);
}
