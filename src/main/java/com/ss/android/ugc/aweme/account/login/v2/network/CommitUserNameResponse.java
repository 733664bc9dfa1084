package com.ss.android.ugc.aweme.account.login.v2.network;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * Reply to registering a login name: the status envelope alone.
 */
public final class CommitUserNameResponse extends BaseResponse {
}
