/*
 * Claims a shopping coupon for a feed ad. claimShoppingCoupon takes the passed video, or the
 * current feed item, and runs a chain of guards. Most guards log a COUPON_CLAIM event carrying one
 * ClaimError and return early. The guards check the shopping switch, that the item is an ad, that
 * both request id and incentive info are present, the AbEnableGate, and whether the
 * request-creative key is already in the shared intercepted or passed sets. Only when every guard
 * passes is a coroutine launched with ClaimCouponContinuation. getInstance supplies one shared
 * service.
 */
package com.ss.android.ugc.aweme.ad.feed.shopping;

import X.AbEnableGate;
import X.AbSettings;
import X.AdApiProvider;
import X.AdUtils;
import X.ApiCall;
import X.ClaimCouponContinuation;
import X.ClaimError;
import X.ClaimEventLogger;
import X.ClaimEventType;
import X.CoroutineContextFactory;
import X.CoroutineLauncher;
import X.CoroutineScopeFactory;
import X.CoroutineStartOption;
import X.DispatcherProvider;
import X.FeedItemState;
import X.FeedStateProvider;
import X.FormEncoded;
import X.FormField;
import X.HostActivity2;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.Post;
import X.ServiceRegistry;
import X.ShoppingSwitch;
import X.ToastBuilder;

import Y.OpenUrlRunnable;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.bytedance.ies.ugc.aweme.rich.model.CommonAdData;
import com.ss.android.ugc.aweme.ad.feed.IFeedAdShoppingService;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.tiktok.lite.go.R;

import ik.MainThreadHandler;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedAdShoppingService implements IFeedAdShoppingService {
    /**
     * Opened after a delay when the request key is found in passedRequestIds; if it is null there,
     * nothing is opened.
     */
    public String defaultUrl;
    /**
     * Bound to the main looper, so the delayed URL opening runs on the UI thread.
     */
    public final MainThreadHandler mainHandler = new MainThreadHandler(Looper.getMainLooper());

    /**
     * Opened after a delay when the request key is found in interceptedRequestIds; if it is null
     * there, nothing is opened.
     */
    public String interceptedUrl;

    /**
     * These are static and lazy, so every instance shares them, and each is built from its
     * AbSettings entry on the first getValue; this class only reads the two sets.
     */
    public static final Lazy<HashSet<String>> interceptedRequestIds = LazyKt.lazy(AbSettings.getEntry(82));
    public static final Lazy<HashSet<String>> passedRequestIds = LazyKt.lazy(AbSettings.getEntry(81));
    public static final Lazy<HashMap<String, Long>> requestTimes = LazyKt.lazy(AbSettings.getEntry(80));

    /**
     * Form-encoded POST whose two fields carry the original request id and the incentive info
     * string.
     */
    public interface ShoppingCouponRequestApi {
        @FormEncoded
        @Post("/tiktok/v1/ad/qcpx_incentive/claim/")
        ApiCall<BaseResponse> getShoppingCoupon(
                @FormField("origin_req_id") String originReqId,
                @FormField("incentive_info") String incentiveInfo
        );

        /**
         * Interface field, so it is implicitly static and final.
         */
        AdApiProvider api = AdApiProvider.api;
    }

    /**
     * Prefers an instance from ServiceRegistry. Otherwise it builds one lazily with double-checked
     * locking on the interface class and keeps it in ServiceRegistry.feedAdShoppingService, so
     * later calls get the same object.
     */
    public static IFeedAdShoppingService getInstance() {
        Object instance = ServiceRegistry.getService(IFeedAdShoppingService.class, false);
        if (instance != null) return (IFeedAdShoppingService) instance;
        if (ServiceRegistry.feedAdShoppingService == null) {
            synchronized (IFeedAdShoppingService.class) {
                if (ServiceRegistry.feedAdShoppingService == null) {
                    ServiceRegistry.feedAdShoppingService = new FeedAdShoppingService();
                }
            }
        }
        return ServiceRegistry.feedAdShoppingService;
    }

    @Override
    public final void claimShoppingCoupon(Aweme aweme, Function1<Object, Unit> action) {
        // A null argument falls back to the feed's current item. If there is no feed state either,
        // currentAweme stays null and the empty-id guard below catches it.
        Aweme currentAweme = aweme;
        if (aweme == null) {
            FeedItemState feedState = FeedStateProvider.getCurrentState();
            currentAweme = feedState != null ? feedState.currentAweme : null;
        }

        boolean couponEnabled = ShoppingSwitch.isEnabled();
        // With the switch off, the error carries an empty aid, ad id 0 and reason 5, and action is
        // not called.
        if (!couponEnabled) {
            String logAid = "";
            Long logAdId = 0L;
            Integer logDismissReason = Integer.valueOf(5);
            String logResult = "reqId or incentiveInfo is null";
            Object[] couponClaimErrors = new Object[1];
            couponClaimErrors[0] = new ClaimError(logAid, logAdId, logDismissReason, logResult);

            ClaimEventLogger claimEventLogger = new ClaimEventLogger(couponClaimErrors);

            ClaimEventType eventType = ClaimEventType.COUPON_CLAIM;
            AwemeRawAd adData = currentAweme != null ? AdUtils.getAd(currentAweme) : null;
            claimEventLogger.log(eventType, adData);
            return;
        }

        // Only a known non-ad item reports false to action; a null item passes through this check.
        if ((currentAweme != null) && !currentAweme.isAd()) {
            if (action != null) {
                action.invoke(Boolean.FALSE);
                return;
            }
            return;
        }

        String requestId;
        String incentiveInfo;

        if (currentAweme != null) {
            requestId = currentAweme.requestId;
            AwemeRawAd adData = AdUtils.getAd(currentAweme);
            incentiveInfo = adData != null ? adData.incentiveInfo : null;
        } else {
            requestId = null;
            incentiveInfo = null;
        }

        // If either value is null or empty, for example requestId "" with valid incentive info, it
        // logs reason 4 and returns. The incentive info, possibly null, goes in the error's first
        // slot.
        if ((requestId == null || requestId.length() == 0) || (incentiveInfo == null || incentiveInfo.length() == 0)) {
            Object[] couponClaimErrors = new Object[1];
            String logIncentiveInfoN = incentiveInfo;
            Long logAdIdN = 0L;
            Integer logDismissReasonN = Integer.valueOf(4);
            String logResultN = "reqId or incentiveInfo is null";
            couponClaimErrors[0] = new ClaimError(logIncentiveInfoN, logAdIdN, logDismissReasonN, logResultN);

            ClaimEventLogger claimEventLogger = new ClaimEventLogger(couponClaimErrors);

            ClaimEventType eventType = ClaimEventType.COUPON_CLAIM;
            AwemeRawAd adData = currentAweme != null ? AdUtils.getAd(currentAweme) : null;
            claimEventLogger.log(eventType, adData);
            return;
        }

        // Any other kind of activity is dropped, so the toast below appears only over a
        // HostActivity2.
        Activity mActivity = ActivityStack.getTopActivity();
        if (!(mActivity instanceof HostActivity2)) {
            mActivity = null;
        }

        // check network
        boolean watchableOpti;
        // A throwing gate counts as off, so a failure there ends in the reason-1 log instead of
        // propagating.
        try {
            watchableOpti = AbEnableGate.INSTANCE.isEnabled();
        } catch (Exception e) {
            watchableOpti = false;
        }

        if (!watchableOpti) {
            if (mActivity != null) {
                ToastBuilder wg = new ToastBuilder(mActivity);
                wg.setText(mActivity.getResources().getString(R.string.d59));
                wg.show();
            }

            // 最终埋点
            Object[] couponClaimErrors = new Object[1];
            String logIncentiveInfoN = incentiveInfo;
            Long logAdIdN = 0L;
            Integer logDismissReasonN = Integer.valueOf(1);
            String logResultN = "network unavailable";
            couponClaimErrors[0] = new ClaimError(logIncentiveInfoN, logAdIdN, logDismissReasonN, logResultN);

            ClaimEventLogger claimEventLogger = new ClaimEventLogger(couponClaimErrors);
            ClaimEventType eventType = ClaimEventType.COUPON_CLAIM;
            AwemeRawAd adData = currentAweme != null ? AdUtils.getAd(currentAweme) : null;
            claimEventLogger.log(eventType, adData);
            return;
        }

        // check intercept list
        StringBuilder r = new StringBuilder();
        r.append(requestId);
        r.append('-');
        CommonAdData commonAdData = AdUtils.getAd(currentAweme);
        r.append(commonAdData != null ? commonAdData.creativeId : null);
        String keyAndId = r.toString();
        Boolean intercepted = null;
        // The intercepted set is checked first, so a key present in both sets counts as
        // intercepted.
        if (interceptedRequestIds.getValue().contains(keyAndId)) {
            intercepted = Boolean.TRUE;
        } else if (passedRequestIds.getValue().contains(keyAndId)) {
            intercepted = Boolean.FALSE;
        }

        // A key already seen logs reason 3 and does not claim again. It schedules the stored URL
        // on the main thread 800 ms later, and action is not called.
        if (intercepted != null) {
            // already handled request: log it and open the stored url instead
            Object[] couponClaimErrors = new Object[1];
            String logIncentiveInfoN = incentiveInfo;
            Long logAdIdN = 0L;
            Integer logDismissReasonN = Integer.valueOf(3);
            String logResultN = "request has been intercepted";
            couponClaimErrors[0] = new ClaimError(logIncentiveInfoN, logAdIdN, logDismissReasonN, logResultN);

            ClaimEventLogger claimEventLogger = new ClaimEventLogger(couponClaimErrors);
            ClaimEventType eventType = ClaimEventType.COUPON_CLAIM;
            AwemeRawAd adData = AdUtils.getAd(currentAweme);
            claimEventLogger.log(eventType, adData);

            String url = null;
            if (intercepted.equals(Boolean.TRUE)) {
                url = interceptedUrl;
            } else {
                url = defaultUrl;
            }
            if (url != null) {
                mainHandler.postDelayed(new OpenUrlRunnable(url, 2), 800L);
            }
            return;
        }

        // Launched through a scope built from DispatcherProvider. The continuation receives this
        // service, both ids, the item and action.
        CoroutineLauncher.launch(
                CoroutineScopeFactory.create(CoroutineContextFactory.create(DispatcherProvider.getInstance(), CoroutineStartOption.DefaultDispatcher)),
                null, null,
                new ClaimCouponContinuation(this, requestId, incentiveInfo, currentAweme, action, null),
                3
        );
    }
}
