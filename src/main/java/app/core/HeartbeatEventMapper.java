/*
 * Turns a stored row back into a HeartbeatDataEvent: the payload text is parsed as JSON, each
 * field is read either with a fallback or as required, and the row's uuid and createdAt are
 * attached unchanged. Missing optional strings become "", a missing o3 becomes an empty map and
 * crashCount falls back to 0, while a JSONException from a required key or bad JSON leaves parse
 * without an event.
 */
package app.core;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

/**
 * Rebuilds a HeartbeatDataEvent from a stored DBEvent. The uuid and createdAt come from the row;
 * everything else comes from its JSON payload.
 */
public final class HeartbeatEventMapper implements EventMapper {
    @Override
    public Event parse(final DBEvent dbEvent) throws ParseException, JSONException {
        final UUID uuid = dbEvent.uuid;
        final Date when = dbEvent.createdAt;
        final String payload = dbEvent.payload;
        // Text that is not a JSON object throws JSONException here, so one corrupt row fails the
        // whole parse before any field is read.
        final JSONObject jsonObject = new JSONObject(payload);
        // optString returns "" for an absent key, so userId and deviceId are never null. region
        // and the three account arrays are required, and a missing one throws JSONException.
        final String stringOptional = jsonObject.optString("userId");
        final String stringOptional2 = jsonObject.optString("deviceId");
        final String string = jsonObject.getString("region");

        // The three account arrays are parsed with the one parser that HeartbeatData exposes.
        final UserRecordParser parser = HeartbeatData.PARSER;

        final List<TtpUser> usAccounts = parser.parseRecords(jsonObject.getJSONArray("usAccounts"));
        final List<TtpUser> nonUsAccounts = parser.parseRecords(jsonObject.getJSONArray("nonUsAccounts"));
        final List<TtpUser> migratedAccounts = parser.parseRecords(jsonObject.getJSONArray("migratedAccounts"));
        final String stringOptional3 = jsonObject.optString("statistics");
        String s;
        // An absent statistics key gives null, which keeps it distinct from a present but empty
        // string.
        if (jsonObject.has("statistics")) {
            s = stringOptional3;
        } else {
            s = null;
        }

        final JSONObject jsonObjectOptional = jsonObject.optJSONObject("o3");
        Map<String, String> map;
        // optJSONObject gives null for a missing or non-object o3, and a null conversion result
        // also falls back, so HeartbeatData never gets a null map.
        if (jsonObjectOptional == null || (map = JsonMaps.toStringMap(jsonObjectOptional)) == null) {
            map = EmptyMaps.emptyMap();
        }

        // clientIdentifier, like userId and deviceId, becomes "" when absent.
        final String stringOptional4 = jsonObject.optString("clientIdentifier");
        final String stringOptional5 = jsonObject.optString("statistics");

        int n;
        // crashCount is first read from the statistics string parsed as JSON. If that string is
        // not valid JSON or lacks the key, the top-level crashCount is used, defaulting to 0.
        if (jsonObject.has("statistics") && stringOptional5 != null) {
            Object o4;
            try {
                final JSONObject statistics = new JSONObject(stringOptional5);
                if (statistics.has("crashCount")) {
                    o4 = statistics.optInt("crashCount");
                } else {
                    o4 = null;
                }
            } catch (Throwable e) {
                o4 = new FailureResult2(e);
            }
            // A failure wrapped in FailureResult2 counts as missing, so both cases fall back to
            // the top level. Example: statistics {"crashCount":3} gives 3, statistics oops with a
            // top-level crashCount of 5 gives 5, and neither gives 0. A non-numeric crashCount
            // inside valid statistics gives 0 from optInt and does not fall back.
            final Integer obj = (Integer) (o4 instanceof FailureResult2 ? null : o4);
            if (obj != null) {
                n = obj;
            } else {
                n = jsonObject.optInt("crashCount", 0);
            }
        } else {
            n = jsonObject.optInt("crashCount", 0);
        }
        final HeartbeatData heartbeatData = new HeartbeatData(stringOptional, stringOptional2, string, usAccounts, nonUsAccounts, migratedAccounts, s, map, stringOptional4, n);
        return new HeartbeatDataEvent(uuid, when, heartbeatData);
    }
}
