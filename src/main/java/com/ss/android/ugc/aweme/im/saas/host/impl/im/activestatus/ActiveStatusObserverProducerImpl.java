/*
 * Builds an active-status observer for an IM conversation from its id and member id list. No
 * observer is produced when either value is missing or empty, or when the settings monitor's
 * checker accepts the conversation id.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.activestatus;

import app.layout.ActiveStatusObserver;
import app.ActiveStatusSettings;

import com.ss.android.ugc.aweme.im.activestatus.api.service.IMActiveStatusApi;
import com.ss.android.ugc.aweme.im.common.model.IMSaasConversation;
import com.ss.android.ugc.aweme.im.saas.host.api.im.activestatus.IActiveStatusObserverProducer;

import java.util.List;

public final class ActiveStatusObserverProducerImpl implements IActiveStatusObserverProducer {
    @Override
    public final ActiveStatusObserver createObserver(IMSaasConversation saasConversation) {
        String cid = saasConversation.conversationId;
        List<String> uids = saasConversation.memberIdList;
        // A null or zero-length id and a null or empty member list both end the call early with
        // null, so callers must handle a null observer.
        if (cid == null || cid.length() == 0 || uids == null || uids.isEmpty()) {
            return null;
        }
        IMActiveStatusApi.Companion.getClass();
        // The checker receives only the conversation id; a true result means no observer is
        // created for it.
        if (ActiveStatusSettings.getInstance().getMonitor().checker.invoke(cid).booleanValue()) {
            return null;
        }
        return new ActiveStatusObserver(cid, uids);
    }
}
