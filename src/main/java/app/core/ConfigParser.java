/*
 * Turns a JSON configuration payload into a GeneralConfig. It reads the required top-level fields
 * in a fixed order and hands nested sections to the parse helpers. Each helper maps text or
 * numbers onto an enum, a policy object or a record. When a value has no match, the helper throws
 * the JsonFields field error. fetch catches anything thrown along the way, logs it and rethrows it
 * as a ScopedSessionResult carrying a ParseFailure, so callers see one failure type whichever
 * field was bad.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlin.text.u;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.configuration.model.GeckoValidation;

public final class ConfigParser implements RemoteFetcher {
    public static final ConfigParserCompanion companion;

    /**
     * When the nested requestValidation object exists, challengeType and expiryInSeconds are read
     * from it; otherwise challengeType comes from the top level and the expiry keeps its default.
     * The expiry is returned in milliseconds, so 30 becomes 30000.
     */
    public final RequestValidation parseRequestValidation(final JSONObject obj) throws ParseFailure, JSONException {
        final JSONObject optJsonObj = JsonOptionals.optJsonObject(obj, "requestValidation");

        // This default applies only when requestValidation is absent, and it is converted from
        // seconds just like a parsed value.
        long expiryInSeconds = 120000L;
        String challengeType;
        if (optJsonObj != null) {
            challengeType = JsonFields.getString(optJsonObj, "challengeType");
            expiryInSeconds = JsonFields.getInt(optJsonObj, "expiryInSeconds");
            final Unit unit = Unit.INSTANCE;
            if (unit == null) {
                challengeType = JsonFields.getString(obj, "challengeType");
            }
        } else {
            challengeType = JsonFields.getString(obj, "challengeType");
        }

        // An unrecognised challenge string gives null here and is reported against the
        // requestValidation field together with the offending text.
        final ChallengeType parsed = ChallengeType.companion.fromValue(challengeType);
        if (parsed == null) {
            throw JsonFields.fieldError("requestValidation", challengeType);
        }

        return new RequestValidation(parsed, TimeUnit.SECONDS.toMillis(expiryInSeconds));
    }

    /**
     * Builds one ReportingConfig per entry of the required events array, in array order; a single
     * bad entry aborts the whole list.
     */
    public final List<ReportingConfig> parseEvents(final JSONObject jsonObject) throws ParseFailure, JSONException {
        final JSONArray jsonArray = JsonFields.getJsonArray(jsonObject, "events");
        int i = 0;
        final int length = jsonArray.length();
        final ArrayList<ReportingConfig> list = new ArrayList<>(length);
        int j;
        while (i < length) {
            j = i + 1;
            final JSONObject jsonObject2 = jsonArray.getJSONObject(i);

            // 🔹 Reporting frequency
            final String stringAttr = JsonFields.getString(jsonObject2, "reportingFrequency");
            LabeledBase strategy = null;
            // Frequency names match ignoring case, so "ONCE" and "once" both select OncePolicy;
            // only sample and timed read an extra field from the same entry.
            if (StringsKt.equals(stringAttr, "once", true)) {
                strategy = OncePolicy.INSTANCE;
            } else if (StringsKt.equals(stringAttr, "always", true)) {
                strategy = AlwaysPolicy.INSTANCE;
            } else if (StringsKt.equals(stringAttr, "sample", true)) {
                int intAttr = JsonFields.getInt(jsonObject2, "sampleSize");
                strategy = new SampleStrategy(intAttr);
            } else if (StringsKt.equals(stringAttr, "timed", true)) {
                long longAttr = JsonFields.getLong(jsonObject2, "duration");
                strategy = new TimedStrategy(longAttr);
            } else if (StringsKt.equals(stringAttr, "never", true)) {
                strategy = NeverPolicy.INSTANCE;
            } else {
                // Text that matches none of the five names fails the whole parse.
                throw JsonFields.fieldError("reportingFrequency", stringAttr);
            }

            // 🔹 Event metadata
            String eventType = JsonFields.getString(jsonObject2, "eventType");
            // eventType and sendBatchMaxSize are required for every entry, whatever its frequency.
            int sendMaxSize = JsonFields.getInt(jsonObject2, "sendBatchMaxSize");


            list.add(new ReportingConfig(eventType, strategy, sendMaxSize));
            i = j;
        }
        return list;
    }

    /**
     * Returns the first GeckoValidation whose value equals the text ignoring case; if none
     * matches, the field error is raised.
     */
    public final GeckoValidation parseGeckoValidation(final JSONObject jsonObject) throws ParseFailure {
        final String value = JsonFields.getString(jsonObject, "geckoValidation");
        for (final GeckoValidation v : GeckoValidation.values()) {
            if (StringsKt.equals(v.getValue(), value, true)) {
                return v;
            }
        }

        throw JsonFields.fieldError("geckoValidation", value);
    }

    public final List<ServerConfig> parseServerConfigs(final JSONObject jsonObject) throws ParseFailure, JSONException {
        final JSONArray jsonArray = JsonFields.getJsonArray(jsonObject, "serverConfigs");
        int i = 0;
        final int length = jsonArray.length();
        final ArrayList<ServerConfig> list = new ArrayList<>(length);
        int j;
        while (i < length) {
            j = i + 1;
            final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            final String stringAttr = JsonFields.getString(jsonObject2, "name");

            Object valueOf;
            try {
                final String s = stringAttr;
                String s2 = null;
                if (s != null) {
                    // Upper-casing with Locale.US keeps the enum lookup independent of the device
                    // locale, so "primary" is looked up as PRIMARY.
                    final String s3 = s.toUpperCase(Locale.US);
                    s2 = s3;
                }

                // A null name becomes the empty string, which valueOf rejects, so it ends in the
                // same field error as an unknown name.
                String upperCase = "";
                if (s2 != null) {
                    upperCase = s2;
                }

                final ServerName parsedName = ServerName.valueOf(upperCase);
                valueOf = parsedName;
            } catch (Throwable e) {
                valueOf = new FailureResult2(e);
            }

            final ServerName serverName = (ServerName)((valueOf instanceof FailureResult2) ? null : valueOf);
            if (serverName == null) {
                throw JsonFields.fieldError("name", stringAttr);
            }

            final String baseUrlAttr = JsonFields.getString(jsonObject2, "baseUrl");
            final int msTimeoutAttr = JsonFields.getInt(jsonObject2, "timeoutInMS");
            final int payloadSizeAttr = JsonFields.getInt(jsonObject2, "maxPayloadSizeInBytes");

            final Integer deferAttr;
            // serviceDeferInterval is optional: a missing key and JSON null both give a null
            // Integer, while a present value must be an int.
            if (jsonObject2.has("serviceDeferInterval") && !jsonObject2.isNull("serviceDeferInterval")) {
                deferAttr = jsonObject2.getInt("serviceDeferInterval");
            } else {
                deferAttr = null;
            }

            list.add(new ServerConfig(serverName, baseUrlAttr, msTimeoutAttr, payloadSizeAttr, deferAttr, null, 32));
            i = j;
        }
        return list;
    }

    /**
     * Matches the integer exactly against each constant's level; a number that no constant carries
     * raises the field error, with the number as text.
     */
    public final SessionIdFrequency parseSessionIdHeaderFrequency(final JSONObject jsonObject) throws ParseFailure {
        final int intAttr = JsonFields.getInt(jsonObject, "sessionIdHeaderFrequency");
        final int level = intAttr;
        for (final SessionIdFrequency f : SessionIdFrequency.values()) {
            if (f.level == level) {
                return f;
            }
        }
        throw JsonFields.fieldError("sessionIdHeaderFrequency", String.valueOf(intAttr));
    }

    /**
     * Accepts the registry result only if it is a ConfigKeys; a null lookup also fails the
     * instanceof test and raises the field error.
     */
    public final ConfigKeys parseArtefactType(final JSONObject jsonObject) throws ParseFailure {
        final String name = JsonFields.getString(jsonObject, "type");
        final NamedPair settingByName = SettingTypeRegistry.getSettingByName(name);
        if (settingByName instanceof ConfigKeys) {
            return (ConfigKeys)settingByName;
        }

        throw JsonFields.fieldError("type", name);
    }

    /**
     * Fields are read in the order below, so the first missing or malformed field decides the
     * reported error and nothing after it is examined.
     */
    @Override
    public Object fetch(final String jsonPayload, final ContinuationCallback2<? super GeneralConfig> callback2) throws ScopedSessionResult {
        Object o;
        try {
            final JSONObject object = new JSONObject(jsonPayload);
            final int version = JsonFields.getInt(object, "version");
            final ConfigKeys artefactType = parseArtefactType(object);
            final long sendInterval = JsonFields.getLong(object, "sendInterval");
            final JSONArray featuresArray = JsonFields.getJsonArray(object, "features");
            final int featureCount = featuresArray.length();
            final ArrayList<FeatureFlag> features = new ArrayList<>(featureCount);
            for (int i = 0; i < featureCount; i++) {
                final JSONObject feature = featuresArray.getJSONObject(i);
                final String name = JsonFields.getString(feature, "name");
                final boolean enabled = JsonFields.getBoolean(feature, "enabled");
                features.add(new FeatureFlag(name, enabled));
            }
            final List<ReportingConfig> events = parseEvents(object);
            final SessionIdFrequency sessionIdFrequency = parseSessionIdHeaderFrequency(object);
            final JSONArray usRegionsArray = JsonFields.getJsonArray(object, "usRegions");
            final int usRegionCount = usRegionsArray.length();
            final ArrayList<String> usRegions = new ArrayList<>(usRegionCount);
            for (int i = 0; i < usRegionCount; i++) {
                usRegions.add(usRegionsArray.getString(i));
            }
            final List<ServerConfig> serverConfigs = parseServerConfigs(object);
            // The payload gives seconds, so 300 is stored as 300000 milliseconds.
            final long refreshIntervalMillis = TimeUnit.SECONDS.toMillis(JsonFields.getLong(object, "refreshIntervalInSeconds"));
            final boolean refreshDuringNonActiveState = JsonFields.getBoolean(object, "refreshDuringNonActiveState");
            final String logIdOverride = JsonOptionals.optString(object, "logIdOverride");
            final GeckoValidation geckoValidation = parseGeckoValidation(object);
            final int heartbeatGenericData = JsonFields.getInt(object, "heartbeatGenericData");
            final RequestValidation requestValidation = parseRequestValidation(object);
            // Read with optJSONObject, so a missing or non-object value leaves the delay map empty
            // instead of failing.
            final JSONObject delayConfig = object.optJSONObject("adaptiveDelayConfig");
            Map<IntRange, Long> adaptiveDelays;
            if (delayConfig != null) {
                // LinkedHashMap keeps ranges in key order, and a repeated range replaces the
                // earlier delay.
                final LinkedHashMap<IntRange, Long> ranges = new LinkedHashMap<>();
                adaptiveDelays = ranges;
                final Iterator<String> keys = delayConfig.keys();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    final long delay = delayConfig.getInt(key);
                    // keys are "start-end" or an open-ended "start+"
                    final List<String> bounds = u.LIILZZLLZ(key, new String[]{"-"}, 0, 6);
                    // With bounds ["10", "20"] the range 10..20 maps to the delay. A single
                    // element such as ["50+"] has its plus removed and maps 50..Integer.MAX_VALUE.
                    // Any other element count is skipped.
                    final int size = bounds.size();
                    if (size != 1) {
                        if (size == 2) {
                            // A non-numeric bound makes parseInt throw, which fails the whole
                            // fetch.
                            final int start = Integer.parseInt(CollectionsExt.first(bounds));
                            final int end = Integer.parseInt(CollectionsExt.last(bounds));
                            ranges.put(new IntRange(start, end), delay);
                        }
                        continue;
                    }
                    final int start = Integer.parseInt(StringsKt.replace(CollectionsExt.first(bounds), "+", "", false));
                    ranges.put(new IntRange(start, Integer.MAX_VALUE), delay);
                }
            } else {
                adaptiveDelays = EmptyMaps.emptyMap();
            }
            // geckoScanSettings is a required object that must hold both cBase and cScale.
            final int base = JsonFields.getInt(JsonFields.getJsonObject(object, "geckoScanSettings"), "cBase");
            final double scale = JsonFields.getDouble(JsonFields.getJsonObject(object, "geckoScanSettings"), "cScale");
            final GeckoScanSettings scanSettings = new GeckoScanSettings(base, scale);
            final int retentionDays = JsonFields.getInt(object, "telemetryRetentionInDays");
            o = new GeneralConfig(version, artefactType, sendInterval, features, events, sessionIdFrequency, usRegions, serverConfigs,
                    refreshIntervalMillis, refreshDuringNonActiveState, logIdOverride, geckoValidation, heartbeatGenericData,
                    requestValidation, scanSettings, adaptiveDelays, retentionDays);
        } catch (Throwable error) {
            o = new FailureResult2(error);
        }
        final Throwable e;
        if ((e = ResultBox.exceptionOf(o)) == null) {
            return o;
        }

        // Failures other than ParseFailure, such as a JSONException from malformed JSON, are
        // replaced by a ParseFailure built from NullResult.DEFAULT; the original throwable is
        // still logged.
        final ParseFailure failure = e instanceof ParseFailure ? (ParseFailure) e : new ParseFailure(NullResult.DEFAULT);
        LoggerFacade.DELEGATE.error(e.getMessage(), LogTag.TAG, e);
        // ConfigKeys.UNKNOWN is attached because the artefact type may not have been parsed when
        // the failure happened.
        throw new ScopedSessionResult(failure, ConfigKeys.UNKNOWN);
    }

    static {
        companion = new ConfigParserCompanion();
    }
}
