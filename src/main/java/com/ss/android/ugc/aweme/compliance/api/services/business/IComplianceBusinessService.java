package com.ss.android.ugc.aweme.compliance.api.services.business;

/**
 * Compliance business features (privacy dialog, keyword filter, photosensitive videos). Its members
 * come with its implementation, which is not in the build yet.
 */
public interface IComplianceBusinessService {
}
