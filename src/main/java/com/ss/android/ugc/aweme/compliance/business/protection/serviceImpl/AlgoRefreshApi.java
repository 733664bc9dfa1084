package com.ss.android.ugc.aweme.compliance.business.protection.serviceImpl;

import X.Post;
import X.Query;
import X.TaskExecutor2;
import X.Url;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface AlgoRefreshApi {
    /**
     * Posts with the cancel flag as a query parameter; the service always passes 1.
     */
    @Post
    @Url("tiktok/v1/refresh/")
    TaskExecutor2<BaseResponse> stopAlgoRefresh(@Query("cancel") int cancel);
}
