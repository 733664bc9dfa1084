/*
 * Login screen of the automatic flow: it shows a progress view and, when possible, the account
 * avatar, and passes a token result to an AutoLoginRequest. onViewCreated picks one of four paths
 * from the shared view model and PreloadResultHolder. A missing TokenState reports an error
 * status; a preload still LOADING registers a listener that races a timeout. A finished preload
 * holding an account result is handled directly, and anything else starts a fresh provider read.
 */
package com.ss.android.ugc.aweme.account.autosotl.ui;

import X.AutoLoginRequest;
import X.AvatarView;
import X.FrescoHelper;
import X.LoginStatus;
import X.Logger;
import X.MainThreadScheduler;
import X.PreloadResultHolder;
import X.PreloadResultListener;
import X.PreloadState;
import X.ProgressView;
import X.TimeoutObserver;
import X.TokenReader;
import X.TokenResultFormatter;
import X.TokenResultHandler;
import X.TokenState;
import X.ViewInflater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.account.TokenResult;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.ss.android.ugc.aweme.account.autosotl.viewmodel.AutoSOTLViewModel;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoSOTLFragment extends BaseAutoSotlFragment {
    public AvatarView avatarView;
    /**
     * Overwritten by the shell fragment before it is added.
     */
    public String entryPoint = "launch";
    public ProgressView progressView;

    @Override
    public final String getEnterMethod() {
        return "auto_sotl";
    }

    @Override
    public final Bundle getExtras() {
        return null;
    }

    @Override
    public final String getEntryPoint() {
        return this.entryPoint;
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final void dismissLoginDialog() {
        // Does nothing when the progress view was never bound.
        ProgressView progress = this.progressView;
        if (progress != null) {
            progress.hide();
        }
    }

    @Override
    public final void onMethodChanged(String avatarUrl) {
        // Until the image pipeline is initialized the avatar stays hidden; otherwise the load is
        // requested before the view is made visible.
        if (FrescoHelper.initialized) {
            Logger.i("AutoSOTLFragment", "show avatar, " + avatarUrl);
            FrescoHelper.loadAvatar(this.avatarView, avatarUrl, -1, -1);
            AvatarView avatar = this.avatarView;
            if (avatar != null) {
                avatar.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        Logger.i("AutoSOTLFragment", "fresco not init, skip show avatar");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, R.layout.pa, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both views are looked up by id; progressView is null-checked before init and avatarView
        // before it is made visible.
        this.progressView = (ProgressView) view.findViewById(R.id.anu);
        ProgressView progress = this.progressView;
        if (progress != null) {
            progress.init();
        }
        this.avatarView = (AvatarView) view.findViewById(R.id.anq);
        AutoSOTLViewModel viewModel = (AutoSOTLViewModel) this.viewModel.getValue();
        AutoLoginRequest request = new AutoLoginRequest(this);
        viewModel.getClass();
        Logger.d("AutoSOTLViewModel", "autoLoginWithTokens, start");
        // tokenState is assigned only by the service's start, so a host that skipped start, or was
        // already RESUMED, ends up here.
        if (viewModel.tokenState == null) {
            Logger.w("AutoSOTLViewModel", "OneTapLoginTokenApi is null, return");
            onLoginResult(LoginStatus.UNKNOWN_ERROR);
        } else if (PreloadResultHolder.state == PreloadState.LOADING) {
            // Preload task is still reading, so this fragment waits instead of starting a read of
            // its own.
            onLoginResult(LoginStatus.OBSERVING);
            Logger.d("AutoSOTLViewModel", "wait preload task");
            // Wait for the preload result, with a timer that gives up after the request's timeout
            AtomicBoolean handled = new AtomicBoolean(false);
            long timeoutMillis = request.timeoutMillis;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit);
            Objects.requireNonNull(scheduler);
            // A negative timeout is clamped to zero, so the timer fires at once; for example -5
            // becomes 0.
            long delay = Math.max(timeoutMillis, 0L);
            // Timer counts on the computation scheduler and delivers on the main thread.
            Disposable timeout = new ObservableTimer(delay, unit, scheduler).observeOn(MainThreadScheduler.get())
                    .subscribe(new TimeoutObserver<>(handled, request));
            // The listener receives the timer's Disposable along with the shared flag, and is
            // added to the holder's listener list.
            PreloadResultListener listener = new PreloadResultListener(handled, timeout, viewModel, request);
            ((ArrayList) PreloadResultHolder.listeners).add(listener);
        } else {
            // Preload finished or never ran: its stored result decides the path.
            TokenResult result = PreloadResultHolder.result;
            if (!(result instanceof TokenResult.MultiAccountAppResult)
                    && !(result instanceof TokenResult.SingleAccountAppResult)) {
                onLoginResult(LoginStatus.NORMAL);
                TokenState tokenState = viewModel.tokenState;
                if (tokenState != null) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    long timeoutMillis = request.timeoutMillis;
                    // The provider's answer goes to the request, like a preload result below.
                    Function1<TokenResult, Unit> callback = tokenResult -> {
                        TokenResultHandler.handle(tokenResult, request);
                        return Unit.INSTANCE;
                    };
                    TokenReader.readTokenFromProvider(TokenState.Companion, tokenState.context, null, null, true, timeoutMillis,
                            false, null, dispatcher, callback, 102);
                }
                Logger.d("AutoSOTLViewModel", "no preload result, call autoLoginWithTokens");
            } else {
                // A stored account result is handed straight to the request without reading again.
                onLoginResult(LoginStatus.PRELOAD);
                if (viewModel.tokenState != null) {
                    TokenResultHandler.handle(result, request);
                }
                Logger.d("AutoSOTLViewModel", "pre task already finished, readFrom: ".concat(TokenResultFormatter.readFrom(result)));
            }
        }
        Logger.i("AutoSOTLFragment", "start autosotl login, " + Thread.currentThread());
    }
}
