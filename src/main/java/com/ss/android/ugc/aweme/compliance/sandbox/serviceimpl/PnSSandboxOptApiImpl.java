/*
 * A final class without fields or methods, so it adds no behaviour.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.serviceimpl;

public final class PnSSandboxOptApiImpl {
}
