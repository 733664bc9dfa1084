package com.ss.android.ugc.aweme.compliance.privacy.data;

import X._0v0;
import X._0v2;
import X._0v4;
import X._0v5;
import X._0vH;
import X._1Xf;

import java.util.Map;

/**
 * These paths are fixed to the /tiktok prefix, unlike the popup service, which takes basePath at
 * call time.
 */
public interface PrivacyRestrictionApi {
    @_0v5("/tiktok/privacy/setting/restriction/v1")
    _1Xf<PrivacyRestrictionResponse> fetchPrivacyRestriction();

    /**
     * One record per call: the name and an int value, plus any extra fields.
     */
    @_0v4
    @_0vH("/tiktok/privacy/agreement/record/agree/v1")
    _1Xf<PrivacyUpdateCommonResponse> updateAgreement(@_0v0("record_name") String recordName, @_0v0("record_value") int recordValue, @_0v2 Map<String, String> extraParams);
}
