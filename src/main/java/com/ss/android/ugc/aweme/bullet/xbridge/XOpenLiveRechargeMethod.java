/*
 * Handles "openRechargePanel", with a protect level that starts at ProtectLevel.PROTECT and can be
 * changed through the setter. It first requires the top activity from ActivityStack to be a
 * FragmentActivity, and fails with code 0 otherwise. It then reads the charge source, diamond
 * counts, reason and track info from the params, copies most of them into a Bundle under its own
 * key names and calls LiveAabHelper.prepare.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.LiveAabHelper;
import X.ProtectLevel;
import androidx.fragment.app.FragmentActivity;
import X.BridgeCallback;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

import java.util.HashMap;

import org.json.JSONObject;

public final class XOpenLiveRechargeMethod extends BaseBridgeMethod {
    public final String methodName;
    public int protectLevel;

    public XOpenLiveRechargeMethod() {
        methodName = "openRechargePanel";
        protectLevel = ProtectLevel.PROTECT;
    }

    @Override
    public final int getProtectLevel() {
        return protectLevel;
    }

    @Override
    public final void setProtectLevel(int level) {
        protectLevel = level;
    }

    @Override
    public final void handle(JSONObject params, BridgeCallback bridgeCallback) {
        Activity topActivity = ActivityStack.getTopActivity();
        if (!(topActivity instanceof FragmentActivity)) {
            // The message includes the activity's string form, or "null" when no activity is on
            // top.
            bridgeCallback.onFailure(0, "context is not FragmentActivity:" + topActivity);
            return;
        }
        // Missing or non-numeric values default to 0, and a missing charge_reason becomes an empty
        // string through optString.
        int chargeSource = params.optInt("key_bundle_charge_source", 0);
        long diamondCount = params.optLong("diamond_count", 0);
        long totalDiamondsNeeded = params.optLong("total_diamond_acount_needed", 0);
        String chargeReason = params.optString("charge_reason");
        JSONObject trackInfo = params.optJSONObject("track_info");
        // track_info is replaced by an empty object when it is absent or not a JSON object.
        if (trackInfo == null) {
            trackInfo = new JSONObject();
        }
        Bundle bundle = new Bundle();
        // Key names change on the way in: diamond_count becomes key_bundle_need_coins,
        // total_diamond_acount_needed becomes key_bundle_total_coins, and charge_reason becomes
        // key_charge_reason.
        bundle.putInt("key_bundle_charge_source", chargeSource);
        bundle.putString("key_charge_reason", chargeReason);
        bundle.putLong("key_bundle_need_coins", diamondCount);
        bundle.putLong("key_bundle_total_coins", totalDiamondsNeeded);
        HashMap hashMap = new HashMap();
        LiveAabHelper.prepare();
        // The recharge panel is never opened here; the call always ends in a failure
        bridgeCallback.onFailure(0, "livesdk aab is not installed");
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }
}
