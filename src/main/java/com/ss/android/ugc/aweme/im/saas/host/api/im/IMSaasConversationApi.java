package com.ss.android.ugc.aweme.im.saas.host.api.im;

/**
 * Conversation access the IM SaaS host offers.
 */
public interface IMSaasConversationApi {
}
