/*
 * Builds the shared parameter map for consent-box analytics and sends the show, agree and
 * background events.
 */
package app.core;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ConsentEventReporter {

    /**
     * is_in_nuj_process is 3 when the finished flag is set, else 2 when the started flag is set,
     * else 1; for example, started true and finished false gives "2". ui_type follows
     * ConsentDialog.isFeedPage.
     */
    public static final Map<String, String> buildEventParams() {
        Map params = ElapsedClock.getBaseParams();
        boolean started = ConsentManager.prefs().getBoolean("nuj_started", false);

        params.put("is_in_nuj_process", String.valueOf(ConsentManager.prefs().getBoolean(ConsentManager.KEY_NUJ_FINISHED, false) ? 3 : (started ? 2 : 1)));
        params.put("login_pannel_type", "");
        params.put("is_mini_lite", "1");
        params.put("ui_type", ConsentDialog.isFeedPage() ? "slogan_page" : "toast_page");

        return params;
    }

    public static final void reportShow() {
        Set<String> set = ElapsedClock.shownEvents;
        // The event is sent only while its name is absent from shownEvents. The name is added
        // before reporting, so repeat calls skip it.
        boolean alreadyShown = set.contains("ul_tos_pp_consentbox_show");

        if (!alreadyShown) {
            Map<String, String> params = buildEventParams();
            set.add("ul_tos_pp_consentbox_show");
            ElapsedClock.report("ul_tos_pp_consentbox_show", params, new ConsentBoxShowTracker(params));
        }
    }

    public static final void reportAgree() {
        Map<String, String> params = buildEventParams();
        // has_mob_show is 1 only if the show event was recorded. With no readiness check
        // installed, if_first_frame_ready is 0.
        params.put("has_mob_show", ElapsedClock.shownEvents.contains("ul_tos_pp_consentbox_show") ? "1" : "0");
        Function0<Boolean> readyCheck = ConsentReadyHolder.readyCheck;
        params.put("if_first_frame_ready", readyCheck == null ? "0" : (readyCheck.invoke().booleanValue() ? "1" : "0"));
        params.put("result", "confirm");
        ElapsedClock.report("ul_tos_pp_consentbox_agree", params, new ConsentAgreeTracker(params));
    }


    public static final void reportBackground() {
        // Sends the agree event name with result set to background, and also sends
        // confirm_consent_box with the same map.
        Map<String, String> params = buildEventParams();
        params.put("result", "background");

        DownloadEventTracker.onEvent("ul_tos_pp_consentbox_agree", params);

        DownloadEventTracker.onEvent("confirm_consent_box", params);
    }
}
