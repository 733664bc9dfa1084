/*
 * Declares the contract of the touch-point module. It covers lifecycle calls, requests and fetches
 * of touch-point data, showing, hiding and removing of the prompt models, event reporting, and
 * opening of a Uri. The interface itself fixes no call order or threading, so those rules come
 * from whichever class implements it.
 */
package com.bytedance.touchpoint.api.touchpoint;

import X.FetchCallback;
import X.RequestCallback;
import X.TouchPointActionCallback;

import android.content.Context;
import android.net.Uri;

import com.bytedance.touchpoint.api.model.BottomTabBubble;
import com.bytedance.touchpoint.api.model.FeedIncentiveToast;
import com.bytedance.touchpoint.api.model.InAppPush;
import com.bytedance.touchpoint.api.model.ReferralFeedBanner;
import com.bytedance.touchpoint.api.model.TouchPoint;

import java.util.ArrayList;
import java.util.Map;

public interface ITouchPointModuleService {
    void showInAppPush(InAppPush inAppPush);

    void showBottomTabBubble(BottomTabBubble bottomTabBubble);

    void cancel();

    void dismiss();

    /**
     * The scene is a boxed Integer, so a caller may pass null. The fetched data comes back through
     * the callback, not as a return value.
     */
    void fetchTouchPointData(Integer scene, FetchCallback fetchCallback);

    void handleTouchPointResult(boolean hasMessage, boolean getLocalCache, int messageType, int engagementType, String engagementTypeDetail, boolean hasBusinessMessage);

    void hideTouchPoint(TouchPoint touchPoint);

    void init();

    boolean isEnabled();

    void onStart();

    void onStop();

    boolean hasPendingTouchPoint();

    void openUri(Context context, Uri uri, boolean popCurrentPage);

    void refresh();

    void release();

    void removeTouchPoint(String infoId);

    void reportEvent(int channelType, int messageType, int action, int operation, long activityId, String extraJson);

    /**
     * Unlike requestTouchPointWithCallback below, this takes an activity name and a refer scope
     * instead of a scene and type. It also takes a silent flag and a string map alongside its
     * callback.
     */
    void requestTouchPoint(String activityName, String referScope, String extraJson, boolean silent, Map<String, String> callbackMap, TouchPointActionCallback fRepCallback);

    void requestTouchPointWithCallback(String scene, int type, String extraJson, RequestCallback requestCallback);

    void reset();

    void setDebugMode(boolean isDebug);

    void showFeedIncentiveToast(FeedIncentiveToast feedIncentiveToast);

    void showReferralFeedBanner(ReferralFeedBanner referralFeedBanner);

    void showTouchPoint(TouchPoint touchPoint);

    void trackEvent(String event);

    void updateTouchPointIds(ArrayList<String> activityNameList, ArrayList<String> processedIds);

    void onTouchPointFinished(Integer status);
}
