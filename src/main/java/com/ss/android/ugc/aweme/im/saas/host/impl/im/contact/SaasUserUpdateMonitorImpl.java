/*
 * Bridges contact, user and follow change events to one host callback. The constructor builds
 * three listeners that each hold this monitor. startMonitoring registers them with the shared
 * ContactManager and FollowManager, and stopMonitoring removes those same instances. getUser
 * resolves a contact service and narrows its result to IMSaasUser.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact;

import app.ContactManager;
import app.FollowListener;
import app.FollowManager;
import X.ServiceRegistry;
import app.UpdateListener;
import kotlin.jvm.functions.Function3;

import com.ss.android.ugc.aweme.im.common.model.BaseContact;
import com.ss.android.ugc.aweme.im.common.model.IMSaasUser;
import com.ss.android.ugc.aweme.im.saas.host.api.im.contact.IMSaasContactApi;
import com.ss.android.ugc.aweme.im.saas.host.api.im.contact.ISaasUserUpdateMonitor;

import kotlin.Unit;

public final class SaasUserUpdateMonitorImpl implements ISaasUserUpdateMonitor {
    public final UpdateListener contactListener;
    public final UpdateListener userListener;
    public final FollowListener followListener;
    /**
     * Only one callback is kept; it is the state the listeners can reach through the monitor they
     * were given.
     */
    public Function3<? super String, ? super String, ? super BaseContact, Unit> updateCallback;

    public SaasUserUpdateMonitorImpl() {
        // The second argument selects which kind of update the listener handles
        this.contactListener = new UpdateListener(this, 2);
        this.userListener = new UpdateListener(this, 1);
        this.followListener = new FollowListener(this);
    }

    /**
     * Returns null when the resolved service yields a contact that is not an IMSaasUser, including
     * a null contact, since instanceof is false for null.
     */
    public static IMSaasUser getUser(String uid) {
        Object service = ServiceRegistry.getService(IMSaasContactApi.class, false);
        IMSaasContactApi contactApi;
        if (service != null) {
            contactApi = (IMSaasContactApi) service;
        } else {
            // Lazily create the default implementation when none is registered
            if (ServiceRegistry.contactApi == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an IMSaasContactService; only the first one to get the lock
                // assigns it.
                synchronized (IMSaasContactApi.class) {
                    if (ServiceRegistry.contactApi == null) {
                        ServiceRegistry.contactApi = new IMSaasContactService();
                    }
                }
            }
            contactApi = ServiceRegistry.contactApi;
        }
        BaseContact contact = contactApi.getUser(uid);
        if (!(contact instanceof IMSaasUser)) {
            return null;
        }
        return (IMSaasUser) contact;
    }

    /**
     * The listener fields are final, so a later stopMonitoring removes exactly the objects
     * registered here; calling this twice hands each manager the same listener again.
     */
    @Override
    public void startMonitoring() {
        ContactManager manager = ContactManager.instance;
        manager.addContactListener(this.contactListener);
        manager.addUserListener(this.userListener);
        FollowManager.instance.addFollowListener(this.followListener);
    }

    @Override
    public void stopMonitoring() {
        ContactManager manager = ContactManager.instance;
        manager.removeContactListener(this.contactListener);
        manager.removeUserListener(this.userListener);
        FollowManager.instance.removeFollowListener(this.followListener);
    }

    /**
     * Each call replaces the previously stored callback rather than adding to it, so only the
     * latest one is kept.
     */
    @Override
    public void addUpdateCallback(Function3<? super String, ? super String, ? super BaseContact, Unit> callback) {
        this.updateCallback = callback;
    }
}
