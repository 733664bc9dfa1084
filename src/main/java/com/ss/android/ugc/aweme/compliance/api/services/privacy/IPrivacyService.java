package com.ss.android.ugc.aweme.compliance.api.services.privacy;

/**
 * Privacy settings and prompts. Its members come with its implementation, which is not in the
 * build yet.
 */
public interface IPrivacyService {
}
