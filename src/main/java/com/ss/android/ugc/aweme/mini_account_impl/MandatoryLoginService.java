/*
 * Answers mandatory-login queries from one concurrent set of scenes. isRequired is true while any
 * scene is stored, isMandatory and isMandatoryLogin test membership, and sendEvent forwards an
 * event's parameters to the event logger. getInstance, get and create all return the same resolved
 * instance.
 */
package com.ss.android.ugc.aweme.mini_account_impl;

import X.AppLogEventLogger;
import X.EventParams;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.account_api.IMandatoryLoginService;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Mandatory login: the scenes (push, login panel, ...) in which a user must sign in before going
 * on. The set comes from the server's mandatory-login setting; with none delivered, no scene
 * requires it.
 */
public final class MandatoryLoginService implements IMandatoryLoginService {
    /**
     * A registered service wins. Otherwise one shared instance is created lazily, with a second
     * null check under the lock.
     */
    public static IMandatoryLoginService getInstance() {
        Object service = ServiceRegistry.getService(IMandatoryLoginService.class, false);
        if (service != null) {
            return (IMandatoryLoginService) service;
        }
        if (ServiceRegistry.mandatoryLoginService == null) {
            synchronized (IMandatoryLoginService.class) {
                if (ServiceRegistry.mandatoryLoginService == null) {
                    ServiceRegistry.mandatoryLoginService = new MandatoryLoginService();
                }
            }
        }
        return ServiceRegistry.mandatoryLoginService;
    }

    public static IMandatoryLoginService get() {
        return getInstance();
    }

    /**
     * A CopyOnWriteArraySet lets reads run without locks while another thread changes the scenes.
     * Membership uses equals, so a scene matches only an equal object, and a scene added twice is
     * stored once. The set starts empty, so every scene is answered false until one is added.
     */
    public final Set<Object> mandatoryScenes = new CopyOnWriteArraySet<>();

    public static IMandatoryLoginService create() {
        return getInstance();
    }

    @Override
    public boolean isRequired() {
        return !mandatoryScenes.isEmpty();
    }

    @Override
    public boolean isMandatory(Object scene) {
        // A null scene is answered false without consulting the set.
        return scene != null && mandatoryScenes.contains(scene);
    }

    @Override
    public boolean isMandatoryLogin(Object scene, String extra) {
        // extra is ignored, so the result depends only on the scene.
        return isMandatory(scene);
    }

    /**
     * Mandatory-login events carry the scene's parameters to the event log.
     */
    @Override
    public void sendEvent(String event, EventParams eventParams) {
        // A null EventParams sends the event with null parameters instead of throwing.
        AppLogEventLogger.onEvent(event, eventParams == null ? null : eventParams.params);
    }
}
