package com.ss.android.ugc.aweme.compliance.sandbox.api.services;

import app.core.SandboxParams;

/**
 * The network sandbox (Orbu): turned on or off for a launch scene.
 */
public interface ISandboxService {
    void activeOrInActiveOrbu(SandboxParams params);
}
