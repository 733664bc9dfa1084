/*
 * Declares one asynchronous call whose result arrives on a bolts Task, so callers continue on the
 * task instead of blocking.
 */
package com.ss.android.ugc.aweme.compliance.api.services.compliance;

import com.ss.android.ugc.aweme.compliance.api.model.CmplRespForEncrypt;

import bolts.Task;

/**
 * Sends the compliance settings string to the server; the task yields the new encrypted settings.
 */
public interface IComplianceApi {
    Task<CmplRespForEncrypt> setComplianceSettings(String settings);
}
