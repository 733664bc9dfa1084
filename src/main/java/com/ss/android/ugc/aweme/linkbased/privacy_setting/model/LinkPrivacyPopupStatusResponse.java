package com.ss.android.ugc.aweme.linkbased.privacy_setting.model;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * Reply to the link privacy popup status query.
 */
public final class LinkPrivacyPopupStatusResponse extends BaseResponse {
}
