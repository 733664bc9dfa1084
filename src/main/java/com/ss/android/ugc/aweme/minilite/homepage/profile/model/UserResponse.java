/*
 * Gson-mapped response from the user-detail endpoint in OtherProfileFeedApi. It extends
 * BaseResponse with the "user" object and a "log_pb" bean, and its plain accessors neither check
 * nor transform values.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile.model;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.LogPbBean;
import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

public final class UserResponse extends BaseResponse {
	@SerializedName("user")
	public User user;
	@SerializedName("log_pb")
	public LogPbBean logPb;

	public final LogPbBean getLogPb() {
		return logPb;
	}

	public final User getUser() {
		return user;
	}

	public final void setLogPb(LogPbBean logPb) {
		this.logPb = logPb;
	}

	public final void setUser(User user) {
		this.user = user;
	}
}
