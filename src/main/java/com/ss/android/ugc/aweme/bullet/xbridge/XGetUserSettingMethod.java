/*
 * Serves "x.getUserSettings" on the IO thread mode. It reads the settingKeys list from the params,
 * keeps only its String entries and asks ProfileServiceImpl for those settings. It always reports
 * success: with the settings map when one comes back, and with an empty map when the keys are
 * absent, the service returns null or anything throws, in which case the throwable is logged
 * first.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.ResultCallback;
import X.ThreadMode;
import X.ExecContext;
import X.BridgeParams;
import X.BridgeValue;
import X.ValueConverter;
import X.BridgeResults;
import X.ExceptionLogger;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;
import com.ss.android.ugc.aweme.profile.service.ProfileServiceImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class XGetUserSettingMethod extends BaseBridgeMethod {
    public static ThreadMode threadMode = ThreadMode.IO;

    @Override
    public final ThreadMode getThreadMode() {
        return threadMode;
    }

    @Override
    public final void handle(BridgeParams xReadableMap, ResultCallback resultCallback, ExecContext execContext) {
        try {
            BridgeValue settingKeys = xReadableMap.get("settingKeys");
            if (settingKeys != null) {
                Iterable iterable = ValueConverter.toList(settingKeys);
                // Non-string entries are dropped without error; e.g. ["a", 3, "b"] asks for ["a",
                // "b"].
                Collection arrayList = new ArrayList<>();
                for (Object obj : iterable) {
                    if (obj instanceof String) {
                        arrayList.add(obj);
                    }
                }
                List keys = (List) arrayList;
                Map settings = ProfileServiceImpl.getInstance().getUserSettings(keys);
                if (settings != null) {
                    // The settings are copied into a new LinkedHashMap before sending, and the
                    // return keeps the empty-map fallback below from also running.
                    BridgeResults.success(resultCallback, new LinkedHashMap(settings), "");
                    return;
                }
            }
        } catch (Throwable th) {
            // Errors are only logged; control falls through to the empty success below, so the
            // caller never sees a failure.
            ExceptionLogger.log(th);
        }
        BridgeResults.success(resultCallback, new LinkedHashMap(), "");
    }

    @Override
    public final String getMethodName() {
        return "x.getUserSettings";
    }
}
