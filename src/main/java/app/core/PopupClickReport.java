/*
 * Sends a "mini_app_aab_popup_click" event with the popup count and the action code, both turned
 * to text and passed through ParamFormatter; InstallEventManager.reportUserConfirm queues it.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PopupClickReport<V> implements Callable {
    public final int popupCount;
    public final int actionType;

    public PopupClickReport(int popupCount, int actionType) {
        this.popupCount = popupCount;
        this.actionType = actionType;
    }

    @Override
    public final Object call() {
        // A plain HashMap, so unlike the other reports the key order is not fixed.
        HashMap<String, String> params = new HashMap<>();
        String countText = String.valueOf(popupCount);
        params.put("popup_cnt", ParamFormatter.INSTANCE.format(countText));
        String actionText = String.valueOf(actionType);
        params.put("action_type", ParamFormatter.INSTANCE.format(actionText));
        DownloadEventTracker.onEvent("mini_app_aab_popup_click", params);
        return Unit.INSTANCE;
    }
}
