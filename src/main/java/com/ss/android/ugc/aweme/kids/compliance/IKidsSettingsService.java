package com.ss.android.ugc.aweme.kids.compliance;

/**
 * Kids-mode settings. Its members come with its implementation, which is not in the build yet.
 */
public interface IKidsSettingsService {
}
