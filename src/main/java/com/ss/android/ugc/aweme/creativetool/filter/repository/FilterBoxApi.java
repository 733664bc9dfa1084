/*
 * Declares the two filter box calls made to the effect service: an update sent as a request body
 * and a list fetched with query parameters. Each call returns an AuthKeyTask that carries the
 * response.
 */
package com.ss.android.ugc.aweme.creativetool.filter.repository;

import common.AuthKeyTask;
import common.BodyField;
import common.FilterBoxEffectNetListResponse2;
import common.GetRequest;
import common.PostRequest;
import common.QueryField;
import common.UpdateFilterBoxRequest;

import com.ss.android.ugc.effectmanager.common.model.BaseNetResponse;

public interface FilterBoxApi {
    @PostRequest(value = "/effect/api/filterbox/update")
    AuthKeyTask<BaseNetResponse> updateFilterBox(@BodyField UpdateFilterBoxRequest request);


    /**
     * All six arguments go out as query parameters under the names shown, such as access_key and
     * sdk_version.
     */
    @GetRequest(value = "/effect/api/filterbox/list")
    AuthKeyTask<FilterBoxEffectNetListResponse2> listFilterBox(@QueryField(value = "access_key") String accessKey, @QueryField(value = "sdk_version") String sdkVersion, @QueryField(value = "app_version") String appVersion, @QueryField(value = "region") String region, @QueryField(value = "panel") String panel, @QueryField(value = "channel") String channel);

}
