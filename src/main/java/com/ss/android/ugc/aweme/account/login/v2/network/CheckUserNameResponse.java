package com.ss.android.ugc.aweme.account.login.v2.network;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * Reply to a user name (unique id) check: the status envelope; a taken or invalid name comes back as a non-zero status.
 */
public final class CheckUserNameResponse extends BaseResponse {
}
