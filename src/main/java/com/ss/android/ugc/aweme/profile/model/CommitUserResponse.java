package com.ss.android.ugc.aweme.profile.model;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

/**
 * The answer to a user-field commit. No caller reads a field of it.
 */
public class CommitUserResponse extends BaseResponse {
}
