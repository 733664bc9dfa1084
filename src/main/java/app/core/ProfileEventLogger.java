/*
 * Sends profile analytics events: each method fills an insertion-ordered map of string parameters
 * and passes it with an event name to AppLogV3Logger.logEvent. The first method draws item id,
 * author and request id from a feed item, along with the loading progress and duration. The other
 * two tag the event as coming from "others_homepage".
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.LinkedHashMap;

public final class ProfileEventLogger {
    public static final int VALUE = 0;

    public static void logEnterPersonalDetail(Aweme aweme, String enterFrom, String enterMethod) {
        String aid = "";
        String authorUid = "";
        String requestId = "";
        // A null item, or any null field on it, leaves that parameter as an empty string rather
        // than skipping the key.
        if (aweme != null) {
            if (aweme.aid != null) {
                aid = aweme.aid;
            }
            String uid = aweme.getAuthorUid();
            if (uid != null) {
                authorUid = uid;
            }
            if (aweme.requestId != null) {
                requestId = aweme.requestId;
            }
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("enter_from", enterFrom);
        linkedHashMap.put("enter_method", enterMethod);
        linkedHashMap.put("group_id", aid);
        linkedHashMap.put("author_id", authorUid);
        // The author uid fills both author_id and to_user_id.
        linkedHashMap.put("to_user_id", authorUid);
        // The request id is placed in a JSON text by concatenation: "abc" gives { "impr_id" :
        // "abc" }.
        linkedHashMap.put("log_pb", "{ \"impr_id\" : \"" + requestId + "\" }");
        linkedHashMap.put("impr_id", requestId);
        linkedHashMap.put("request_id", requestId);
        linkedHashMap.put("loading_progress", String.valueOf(LoadingTimer.getLoadingProgress()));
        linkedHashMap.put("loading_duration", String.valueOf(LoadingTimer.getLoadingDuration()));
        AppLogV3Logger.logEvent("enter_personal_detail", linkedHashMap);
    }

    public static void logProfileExit(String enterMethod) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("enter_from", "others_homepage");
        // enterMethod must not be null; an empty string leaves out the enter_method key.
        if (enterMethod.length() != 0) {
            linkedHashMap.put("enter_method", enterMethod);
        }
        AppLogV3Logger.logEvent("lite_profile_exit", linkedHashMap);
    }

    public static void logProfileInfoClick(String scene) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("enter_from", "others_homepage");
        linkedHashMap.put("scene", scene);
        AppLogV3Logger.logEvent("profile_info_click", linkedHashMap);
    }
}
