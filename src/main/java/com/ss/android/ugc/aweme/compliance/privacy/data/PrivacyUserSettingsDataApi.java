package com.ss.android.ugc.aweme.compliance.privacy.data;

import X._0v0;
import X._0v4;
import X._0v5;
import X._0vH;
import X._1Xf;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface PrivacyUserSettingsDataApi {
    @_0v5("/tiktok/privacy/user/settings/v2")
    _1Xf<PrivacyUserSettingsResponse> getPrivacyUserSettings();

    /**
     * value is a boxed Integer, so null can be passed. Each call updates a single field.
     */
    @_0v4
    @_0vH("/tiktok/privacy/user/settings/update/v1")
    _1Xf<BaseResponse> updatePrivacyUserSettings(@_0v0("field") String field, @_0v0("value") Integer value);
}
