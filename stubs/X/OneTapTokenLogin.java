// Stand-in for the account SDK's one-tap login with a shared token (a call to the account server): sign-in is not rebuilt in this build, so every login answers a failure.
package X;

import com.bytedance.sdk.account.TokenResult;

public final class OneTapTokenLogin {
    public static final int ERROR_UNAVAILABLE = -1;

    public interface Callback {
        void onSuccess();

        void onFailure(int errorCode, String errorMsg);
    }

    private OneTapTokenLogin() {
    }

    public static void login(TokenResult token, Callback callback) {
        callback.onFailure(ERROR_UNAVAILABLE, "one-tap login is not available");
    }
}
