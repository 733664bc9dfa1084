package com.ss.android.ugc.aweme.pns.universalpopup.core.network;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * Reply to a popup callback: the status envelope alone.
 */
public final class NetworkUniversalPopupCallbackResponse extends BaseResponse {
}
