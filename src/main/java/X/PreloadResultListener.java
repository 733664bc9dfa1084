/*
 * Connects one waiting auto-login page to the preload result. A shared flag lets only the first
 * arrival act. The winning result cancels the timeout and, if the view model has a token state, is
 * handed to TokenResultHandler with the page's request.
 */
package X;

import com.bytedance.sdk.account.TokenResult;
import com.ss.android.ugc.aweme.account.autosotl.viewmodel.AutoSOTLViewModel;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An auto-login page waiting for the preload: the first of the result and the timeout wins. A
 * result in time stops the timer and goes to the request.
 */
public final class PreloadResultListener {
    /**
     * The flag is passed in, not made here, so the same flag can be seen outside this object.
     */
    public final AtomicBoolean handled;
    public final Disposable timeout;
    public final AutoSOTLViewModel viewModel;
    public final AutoLoginRequest request;

    public PreloadResultListener(AtomicBoolean handled, Disposable timeout, AutoSOTLViewModel viewModel, AutoLoginRequest request) {
        this.handled = handled;
        this.timeout = timeout;
        this.viewModel = viewModel;
        this.request = request;
    }

    public void onPreloadResult(TokenResult result) {
        // Only one caller can flip the flag from false to true. Any later result, or a call after
        // the flag was already set, returns here and does nothing.
        if (!handled.compareAndSet(false, true)) {
            return;
        }
        // Disposing stops the pending timer once the result has been taken.
        timeout.dispose();
        // With a null token state, the result is still consumed (flag set, timer stopped) but
        // never reaches the request.
        if (viewModel.tokenState != null) {
            TokenResultHandler.handle(result, request);
        }
    }
}
