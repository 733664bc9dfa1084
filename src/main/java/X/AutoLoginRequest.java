/*
 * onTokenResult reports the read to the host, then either hands a token result to OneTapTokenLogin
 * or falls back at once; onTimeout also falls back. Every path ends in finish, where compareAndSet
 * lets only the first caller through. A late login answer after a timeout, or a timeout after
 * success, is therefore dropped. All host calls are posted to the main looper, so the token and
 * timer callbacks may arrive on any thread.
 */
package X;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.sdk.account.TokenResult;
import com.ss.android.ugc.aweme.account.autosotl.ui.BaseAutoSotlFragment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One auto login of a page: a token read with accounts is logged in with; no token, a failed login
 * or the timeout fall back to the ordinary login. The page's parent hears "auto_sotl_success" or
 * "auto_sotl_fallback", once.
 */
public final class AutoLoginRequest {
    /** How long a page waits for the token (the same 15 s the start-up preload allows a read). */
    public final long timeoutMillis = 15000L;
    public final BaseAutoSotlFragment host;
    /**
     * Taken when the request is built, so the reported duration runs from construction to the
     * token answer.
     */
    public final long startMillis = SystemClock.uptimeMillis();
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AutoLoginRequest(BaseAutoSotlFragment host) {
        this.host = host;
    }

    public void onTokenResult(TokenResult result) {
        // Only an Error result carries a code; every other result reports 0, whether or not it
        // holds a token.
        int errorCode = result instanceof TokenResult.Error ? ((TokenResult.Error) result).getErrorCode() : 0;
        // Posted before the login starts and not guarded by finished, so a token answer that
        // arrives after the timeout is still reported.
        mainHandler.post(() -> host.reportTokenResult(new AutoLoginTokenResult(errorCode), SystemClock.uptimeMillis() - startMillis));
        if (result instanceof TokenResult.SingleAccountAppResult || result instanceof TokenResult.MultiAccountAppResult) {
            OneTapTokenLogin.login(result, new OneTapTokenLogin.Callback() {
                @Override
                public void onSuccess() {
                    finish("auto_sotl_success", 0, null);
                }

                @Override
                public void onFailure(int code, String msg) {
                    finish("auto_sotl_fallback", code, msg);
                }
            });
            return;
        }
        String msg = result instanceof TokenResult.Error ? ((TokenResult.Error) result).getErrorMsg() : "";
        finish("auto_sotl_fallback", errorCode, msg);
    }

    public void onTimeout() {
        finish("auto_sotl_fallback", -1, "timeout");
    }

    private void finish(String resultKey, int errorCode, String errorMsg) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        mainHandler.post(() -> {
            // A null message marks success, so only fallbacks trigger the failure event; a timeout
            // sends code -1 with "timeout".
            if (errorMsg != null) {
                host.triggerLoginFailureEvent(errorCode, Collections.singletonMap("error_msg", errorMsg));
            }
            host.dismissLoginDialog();
            // The fragment result is set only while the fragment is attached, because
            // getParentFragmentManager throws otherwise; the dialog is dismissed either way.
            if (host.isAdded()) {
                host.getParentFragmentManager().setFragmentResult(resultKey, new Bundle());
            }
        });
    }
}
