package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * The body of /tiktok/v1/compliance/guadig/settings/ as an entry of the combined settings request. No reader in the
 * first commit looks inside.
 */
public class ProtectionApiResponse {
}
