package com.ss.android.ugc.aweme.share.setting.model;

/**
 * The share settings the server sends as the body of /aweme/v2/platform/share/settings/ (an entry of the combined
 * settings request). No reader in the first commit looks inside.
 */
public class ShareSettings {
}
