package com.ss.android.ugc.aweme.mini_account_impl;

import X.EventLogger2;
import X.EventParams;

import com.ss.android.ugc.aweme.account_api.IMandatoryLoginService;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Mandatory login: the scenes (push, login panel, ...) in which a user must sign in before going
 * on. The set comes from the server's mandatory-login setting; with none delivered, no scene
 * requires it.
 */
public final class MandatoryLoginService implements IMandatoryLoginService {
    public final Set<Object> mandatoryScenes = new CopyOnWriteArraySet<>();

    public static IMandatoryLoginService create() {
        return new MandatoryLoginService();
    }

    @Override
    public boolean isRequired() {
        return !mandatoryScenes.isEmpty();
    }

    @Override
    public boolean isMandatory(Object scene) {
        return scene != null && mandatoryScenes.contains(scene);
    }

    @Override
    public boolean isMandatoryLogin(Object scene, String extra) {
        return isMandatory(scene);
    }

    /**
     * Mandatory-login events carry the scene's parameters to the event log.
     */
    @Override
    public void sendEvent(String event, EventParams eventParams) {
        EventLogger2.onEvent(event, eventParams == null ? null : eventParams.params);
    }
}
