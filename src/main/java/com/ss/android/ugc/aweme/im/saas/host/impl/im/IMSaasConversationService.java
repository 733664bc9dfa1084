/*
 * Conversation API implementation that adds no members of its own.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import com.ss.android.ugc.aweme.im.saas.host.api.im.IMSaasConversationApi;

public final class IMSaasConversationService implements IMSaasConversationApi {
}
