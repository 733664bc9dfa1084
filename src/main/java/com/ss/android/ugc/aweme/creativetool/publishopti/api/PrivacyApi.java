package com.ss.android.ugc.aweme.creativetool.publishopti.api;

import common.AsyncResult;
import common.HttpGet;
import common.LazyHolder;
import common.QueryParam;
import common.ServiceLocator;

public final class PrivacyApi {
    public interface PrivacySettingsApi {
        /**
         * GET request; the caller's last known settings version goes in the last_settings_version
         * query parameter.
         */
        @HttpGet("/aweme/v1/user/settings/")
        AsyncResult<Object> fetchUserPrivacySettings(@QueryParam("last_settings_version") String version);
    }

    static {
        LazyHolder.init(ServiceLocator.entry(160));
    }
}
