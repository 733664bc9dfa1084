package com.ss.android.ugc.aweme.music.model;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The answer of the challenge detail lookup by hashtag name (ChallengeApi.queryChallengeDetailByName).
 * No caller reads a field of it beyond the base response's status.
 */
public class SimpleChallengeDetail extends BaseResponse {
}
