/*
 * Declares a final class with no members, so its instances hold nothing.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.api.services;

public final class InjectSandboxService {
}
