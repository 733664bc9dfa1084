package com.ss.android.ugc.aweme.upload;

/**
 * The answer of a video upload through the bridge's x.request API (XRequestNetworkApi.doUploadVideo); no reader looks
 * inside it.
 */
public class UploadVideoResponse {
}
