/*
 * Turns a JSON array of user records into TtpUser objects in array order, skipping elements that
 * are not JSON objects. A string field that comes back null becomes an empty string, and a missing
 * activated flag becomes false. lastUpdateTime is required and is parsed with DateUtils.parseDate
 * in the US locale. exRegions is converted element by element, and regionStatus is parsed only
 * when present.
 */
package app.core;

import kotlin.collections.EmptyList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses a list of [TtpUser] objects from a JSON array. */
public final class UserRecordParser {
    /** Parses a list of [TtpUser] from a JSON array of records. */
    public final List<TtpUser> parseRecords(JSONArray array) throws ParseException, JSONException {
        ArrayList users = new ArrayList();
        int length = array.length();
        // The loop runs i from 0 through length inclusive. The last index is past the end, where
        // optJSONObject returns null, so it adds nothing.
        if (length >= 0) {
            int i = 0;
            while (true) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    // getString throws when lastUpdateTime is absent, and parseDate throws when
                    // both of its parse attempts fail, so either case aborts the whole parse
                    // rather than skipping this record.
                    Date dateString = DateUtils.parseDate(jsonObject.getString("lastUpdateTime"), Locale.US);
                    Long msTime = dateString != null ? dateString.getTime() : null;
                    String rawUserId = JsonOpt.optString(jsonObject, "userId");
                    String userId = rawUserId != null ? rawUserId : "";
                    String rawDeviceId = JsonOpt.optString(jsonObject, "deviceId");
                    String deviceId = rawDeviceId != null ? rawDeviceId : "";
                    String rawRegion = JsonOpt.optString(jsonObject, "region");
                    String region = rawRegion != null ? rawRegion : "";
                    // The current time is used only when parseDate returned null.
                    long finalTime = msTime != null ? msTime : System.currentTimeMillis();
                    String rawClientId = JsonOpt.optString(jsonObject, "clientIdentifier");
                    String clientIdentifier = rawClientId != null ? rawClientId : "";
                    Boolean rawActivated = JsonOpt.optBoolean(jsonObject, "activated");
                    boolean activated = rawActivated != null ? rawActivated : false;
                    JSONArray rawRegions = JsonOpt.optJsonArray(jsonObject, "exRegions");
                    Collection regionList;
                    // Example: exRegions ["EU", 5] becomes ["EU", ""], while an absent array gives
                    // an empty list.
                    if (rawRegions != null) {
                        List listRaw = JsonConversionsKt.toList(rawRegions);
                        if (listRaw != null) {
                            ArrayList listCasted = new ArrayList(listRaw.size());
                            for (Object item : listRaw) {
                                // Non-string entries become empty strings
                                listCasted.add(item instanceof String ? item : "");
                            }
                            regionList = listCasted;
                        } else {
                            regionList = EmptyList.INSTANCE;
                        }
                    } else {
                        regionList = EmptyList.INSTANCE;
                    }
                    // Copies into a new ArrayList, so TtpUser always gets a mutable list, even
                    // when the shared empty list was chosen.
                    ArrayList exRegions = new ArrayList(regionList);

                    String rawRegionStatus = JsonOpt.optString(jsonObject, "regionStatus");
                    // regionStatus stays null when the field is absent; otherwise the text is
                    // handed to MigrationRegion.helper.parse.
                    MigrationRegion regionStatus = rawRegionStatus != null
                            ? MigrationRegion.helper.parse(rawRegionStatus)
                            : null;
                    users.add(new TtpUser(
                            userId, deviceId, region, finalTime, clientIdentifier, exRegions, regionStatus, activated));
                }
                // The break check comes after the element is handled, which is why index length is
                // visited once before the loop ends.
                if (i == length) break;
                i++;
            }
        }
        return users;
    }
}
