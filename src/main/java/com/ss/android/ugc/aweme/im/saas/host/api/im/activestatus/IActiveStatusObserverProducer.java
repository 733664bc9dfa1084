/*
 * Declares how an active-status observer is produced for a conversation, with DEFAULT re-exporting
 * the factory's shared DEFAULT instance.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.activestatus;

import app.layout.ActiveStatusObserverFactory;
import app.layout.ActiveStatusObserver;

import com.ss.android.ugc.aweme.im.common.model.IMSaasConversation;

public interface IActiveStatusObserverProducer {
    public static final ActiveStatusObserverFactory DEFAULT = ActiveStatusObserverFactory.DEFAULT;

    ActiveStatusObserver createObserver(IMSaasConversation imSaasConversation);
}
