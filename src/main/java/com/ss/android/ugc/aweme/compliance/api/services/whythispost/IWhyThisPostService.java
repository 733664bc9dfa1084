package com.ss.android.ugc.aweme.compliance.api.services.whythispost;

/**
 * The "why this post" sheet. Its members come with its implementation, which is not in the build
 * yet.
 */
public interface IWhyThisPostService {
}
