package com.ss.android.ugc.aweme.profile.model;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

/**
 * The answer to an image upload. No caller reads a field of it.
 */
public class UploadImageResponse extends BaseResponse {
}
