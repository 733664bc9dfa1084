package com.ss.android.ugc.aweme.minilite.homepage.profile.network;

import app.core.EncodedField;
import app.core.InstanceHolder3;
import app.core.ParamMap;
import app.core.RequestPath;
import app.core.TaskResult;

import com.ss.android.ugc.aweme.minilite.homepage.profile.model.UserResponse;

import java.util.Map;

/**
 * Paths are relative; each call returns a TaskResult rather than blocking.
 */
public interface OtherProfileFeedApi {
	static final InstanceHolder3 companion = InstanceHolder3.INSTANCE;

	@RequestPath("/lite/v1/relation/like-items")
	TaskResult<OtherProfileFeedItemList> fetchLikeList(@EncodedField("user_id") String userId, @EncodedField("max_cursor") long maxCursor, @EncodedField("count") int count);

	@RequestPath("/lite/v2/public/item/list/")
	TaskResult<OtherProfileFeedItemList> fetchPostList(@EncodedField("user_id") String userId, @EncodedField("sec_user_id") String secUserId, @EncodedField("max_cursor") long maxCursor, @EncodedField("count") int count, @EncodedField("lite_flow_schedule") String liteFlowSchedule);

	/**
	 * The whole map is sent as request parameters, so callers choose every key.
	 */
	@RequestPath("/lite/v2/user/detail/other/")
	TaskResult<UserResponse> getUserProfile(@ParamMap Map<String, String> params);
}
