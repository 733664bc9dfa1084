// Stand-in for the native IM SDK wrapper (the registry's IMSdkWrapperLiteApi): the IM SDK and its message
// store are not in this build, so no conversation has video messages.
package com.ss.android.ugc.aweme.im.saas.host.impl.imsdk;

import com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi;

import java.util.Collections;
import java.util.List;

/**
 * Implements IMSdkWrapperLiteApi, whose one query method it answers.
 */
public final class Service implements IMSdkWrapperLiteApi {
    @Override
    public List<VideoMessageInfo> getVideoMessages(String conversationId) {
        // Returns the shared immutable empty list for any id, null included, so adding to the
        // result throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}
