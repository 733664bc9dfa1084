package com.ss.android.ugc.aweme.compliance.api.model;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The compliance settings the server returns for this user and device.
 */
public class ComplianceSetting extends BaseResponse {
}
