package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.ComplianceUrls;
import X.TaskExecutor2;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.ss.android.ugc.aweme.compliance.api.model.CmplRespForEncrypt;
import com.ss.android.ugc.aweme.compliance.api.services.compliance.IComplianceApi;
import com.ss.android.ugc.aweme.compliance.common.api.ComplianceApi;

public final class ComplianceApiImpl implements IComplianceApi {
    @Override
    public final TaskExecutor2<CmplRespForEncrypt> setComplianceSettings(String str) {
        // Builds the API against ComplianceUrls.baseUrl on each call and attaches no callback, so
        // the caller chooses the executor and handles the result.
        return RetrofitFactory.getInstance().create(ComplianceUrls.baseUrl).retrofit.create(ComplianceApi.class).setComplianceSettings(str);
    }
}
