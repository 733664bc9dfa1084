/*
 * Sends a "mini_app_aab_popup_show" event whose popup_cnt is the given count plus one, turned to
 * text and passed through ParamFormatter.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PopupShowReport<V> implements Callable {
    public final int popupCount;

    public PopupShowReport(int popupCount) {
        this.popupCount = popupCount;
    }

    @Override
    public final Object call() {
        HashMap<String, String> param = new HashMap<>();
        // The count is raised before formatting, e.g. popupCount 2 is sent from "3".
        String countText = String.valueOf(popupCount + 1);
        param.put("popup_cnt", ParamFormatter.INSTANCE.format(countText));
        DownloadEventTracker.onEvent("mini_app_aab_popup_show", param);
        return Unit.INSTANCE;
    }
}
