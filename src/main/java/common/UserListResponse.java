package common;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

/**
 * What NearbyApi.fetchUserList gets back for the user ids it asked about (no caller reads its
 * fields yet).
 */
public class UserListResponse extends BaseResponse {
}
