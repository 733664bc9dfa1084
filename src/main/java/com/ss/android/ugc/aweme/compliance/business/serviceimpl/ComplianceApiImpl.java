/*
 * Sends a compliance settings string to the server through a ComplianceApi proxy for the base URL
 * and returns the Bolts task that will carry the CmplRespForEncrypt response.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import app.core.ApiBaseUrl;
import bolts.Task;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.ss.android.ugc.aweme.compliance.api.model.CmplRespForEncrypt;
import com.ss.android.ugc.aweme.compliance.api.services.compliance.IComplianceApi;
import com.ss.android.ugc.aweme.compliance.common.api.ComplianceApi;

public final class ComplianceApiImpl implements IComplianceApi {
    @Override
    public final Task<CmplRespForEncrypt> setComplianceSettings(String settings) {
        // A new Retrofit client and API proxy are obtained on every call rather than kept in a
        // field.
        return RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(ComplianceApi.class).setComplianceSettings(settings);
    }
}
