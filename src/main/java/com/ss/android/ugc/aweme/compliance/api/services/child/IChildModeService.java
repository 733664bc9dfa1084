package com.ss.android.ugc.aweme.compliance.api.services.child;

/**
 * Child (kids) mode: entering and leaving the sandbox. Its members come with its implementation,
 * which is not in the build yet.
 */
public interface IChildModeService {
}
