package com.ss.android.ugc.aweme.pns.agegate.network;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * Reply to an age verification: the status envelope alone.
 */
public final class AgeGateResponse extends BaseResponse {
}
