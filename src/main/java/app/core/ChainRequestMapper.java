/*
 * Maps a Chain onto a ValidationRequestContext. toRequestRecord reads the "x-tt-dataflow-id"
 * header once, switches on the chain's type, checks the payload's class and builds the matching
 * Request variant. It then wraps that request with typeName of the type, the caller's j and the
 * chain's header map. Every variant except the two Request.Http ones is stamped with a new Date at
 * mapping time. Failures of any kind, including checked JSON errors, reach the caller unwrapped
 * through rethrow.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.u;

import org.json.JSONObject;

import ttp.orbu.sdk.requestvalidator.Request;

/**
 * Builds a ValidationRequestContext from a chain, choosing the request variant by the chain's type.
 */
public final class ChainRequestMapper {

    /**
     * Each type accepts one payload class, and any other payload throws InvalidPayloadException.
     * The value j and the chain's headers are passed through unchanged.
     */
    public static final <T extends ConfigItem3> ValidationRequestContext toRequestRecord(Chain<? extends T> schedule, long j) {
        try {
            // A null header map from getHeaders throws NullPointerException here. Like every other
            // failure in the try block, it leaves through rethrow unchanged.
            String str = schedule.getHeaders().get("x-tt-dataflow-id");
            Integer num = null;
            // The id is parsed only when the "x-tt-dataflow-id" header is present. Otherwise num
            // stays null for every variant.
            if (str != null) {
                // The same num, whether null or parsed, is the first argument of every Request
                // variant below.
                num = DataflowIdParser.toIntOrNull(str);
            }
            // Switching on a null type throws NullPointerException before any payload is read.
            switch (schedule.getType()) {
                // Each case follows one pattern: read the payload, check its class, build the
                // Request, and wrap it with typeName, j and the chain headers. Any other class
                // throws InvalidPayloadException.
                case NETWORK: {
                    T payload = schedule.getPayload();
                    // A null payload fails instanceof just as a payload of the wrong class does,
                    // so both throw InvalidPayloadException. The same holds in every case below.
                    if (payload instanceof HttpRequestSpec) {
                        String url = ((HttpRequestSpec) payload).getUrl();
                        // A null URL is rejected, but null headers become an empty map, so
                        // Request.Http never gets null headers.
                        if (url == null) {
                            throw new InvalidPayloadException("");
                        }
                        // These headers are already in list form, so they pass through without the
                        // per-value conversion that the WEB case performs.
                        Map<String, List<String>> headers = ((HttpRequestSpec) payload).getHeaders();
                        if (headers == null) {
                            // Request.Http gets an empty map rather than null, just as in the WEB
                            // case when no headers are given.
                            headers = Collections.emptyMap();
                        }
                        // Method and body are passed exactly as HttpRequestSpec returns them. No
                        // Date is attached, unlike the non-Http variants.
                        return new ValidationRequestContext(typeName(schedule.getType()), new Request.Http(num, url, ((HttpRequestSpec) payload).method(), ((HttpRequestSpec) payload).getBody(), headers), j, schedule.getHeaders());
                    }
                    throw new InvalidPayloadException("");
                }
                case WEB: {
                    T payload = schedule.getPayload();
                    // HttpRequestSimple holds one String per header name, which must be turned
                    // into the name-to-list map that Request.Http takes.
                    if (payload instanceof HttpRequestSimple) {
                        Map<String, String> rawHeaders = ((HttpRequestSimple) payload).getHeaders();
                        Set<Map.Entry<String, String>> entrySet;
                        Map<String, List<String>> headers;
                        // With no header map the request carries an empty map. Otherwise every key
                        // maps to a list of values.
                        if (rawHeaders != null && (entrySet = rawHeaders.entrySet()) != null) {
                            // collectionSizeOrDefault yields the entry count here because a Set is
                            // a Collection, so its default of 10 never applies.
                            int capacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                            // The map is sized from the entry count and never gets fewer than 16
                            // slots.
                            LinkedHashMap<String, List<String>> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                            for (Map.Entry<String, String> entry : entrySet) {
                                // Each header value is split on commas and every part is trimmed
                                List<String> parts = u.LIILZZL(entry.getValue(), new char[]{','}, 0, 6);
                                // values is presized to the number of parts returned for this
                                // header.
                                ArrayList<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                                // Each part from u.LIILZZL becomes one list entry after passing
                                // through u.LILJ and toString.
                                for (String part : parts) {
                                    values.add(u.LILJ(part).toString());
                                }
                                // LinkedHashMap keeps the keys in the order the source map
                                // iterates them.
                                linkedHashMap.put(entry.getKey(), values);
                            }
                            // The new LinkedHashMap goes to the request in place of the raw String
                            // headers. The payload's own map is only read.
                            headers = linkedHashMap;
                        } else {
                            headers = Collections.emptyMap();
                        }
                        // The URL is checked only after the headers are built, so a WEB payload
                        // with a null URL still runs the header conversion before it throws.
                        String url = ((HttpRequestSimple) payload).getUrl();
                        if (url == null) {
                            throw new InvalidPayloadException("");
                        }
                        // Builds the same Request.Http shape as NETWORK, again with no Date.
                        // Method and body are taken unchanged from HttpRequestSimple.
                        ValidationRequestContext requestContext42 = new ValidationRequestContext(typeName(schedule.getType()), new Request.Http(num, url, ((HttpRequestSimple) payload).method(), ((HttpRequestSimple) payload).getBody(), headers), j, schedule.getHeaders());
                        return requestContext42;
                    }
                    throw new InvalidPayloadException("");
                }
                case WEB_ROUTER: {
                    T payload = schedule.getPayload();
                    // The three strings are each read once and defaulted separately, so one
                    // missing field does not affect the others.
                    if (payload instanceof VersionedItem) {
                        String name = ((VersionedItem) payload).getName();
                        // Null name, version and region become empty strings. The request is
                        // stamped with the current time.
                        if (name == null) {
                            name = "";
                        }
                        String version = ((VersionedItem) payload).getVersion();
                        if (version == null) {
                            version = "";
                        }
                        String region = ((VersionedItem) payload).getRegion();
                        if (region == null) {
                            region = "";
                        }
                        // After num, the arguments go as name, version and region. The Date is the
                        // mapping time, not a value from the payload.
                        Request.WebRouter webRouter = new Request.WebRouter(num, name, version, region, new Date());
                        ValidationRequestContext requestContext43 = new ValidationRequestContext(typeName(schedule.getType()), webRouter, j, schedule.getHeaders());
                        return requestContext43;
                    }
                    throw new InvalidPayloadException("");
                }
                case APP_TO_APP: {
                    T payload = schedule.getPayload();
                    if (payload instanceof AppToAppPayload) {
                        // A null type is replaced by an empty string, just as a null JSON body is
                        // replaced below.
                        String type = ((AppToAppPayload) payload).getType();
                        if (type == null) {
                            type = "";
                        }
                        JSONObject jsonObject = ((AppToAppPayload) payload).toJsonObject();
                        // A null JSON body is replaced by an empty JSONObject, never passed on as
                        // null.
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }
                        // The arguments go as num, type, body and then the mapping-time Date.
                        Request.AppToApp appToApp = new Request.AppToApp(num, type, jsonObject, new Date());
                        ValidationRequestContext requestContext44 = new ValidationRequestContext(typeName(schedule.getType()), appToApp, j, schedule.getHeaders());
                        return requestContext44;
                    }
                    throw new InvalidPayloadException("");
                }
                case SETTINGS: {
                    T payload = schedule.getPayload();
                    if (payload instanceof TaggedItem) {
                        String tag = ((TaggedItem) payload).getTag();
                        // The tag is placed unquoted into JSON text, so it must itself be a JSON
                        // value. For example, tag "[1,2]" gives {"settingsResponse":[1,2]}. Text
                        // that does not parse throws JSONException, which passes out unchanged.
                        JSONObject jsonObject2 = new JSONObject("{settingsResponse:" + (tag != null ? tag : "") + '}');
                        // The key is written without quotes. org.json's lenient parser accepts
                        // that and reads the name as settingsResponse.
                        Request.Configuration configuration = new Request.Configuration(num, jsonObject2, new Date());
                        ValidationRequestContext requestContext45 = new ValidationRequestContext(typeName(schedule.getType()), configuration, j, schedule.getHeaders());
                        return requestContext45;
                    }
                    throw new InvalidPayloadException("");
                }
                case SDK: {
                    T payload = schedule.getPayload();
                    if (payload instanceof RouteRequest) {
                        // Host, path and params are passed as they are, with no null replacement.
                        // Request.SDK takes path before host.
                        String host = ((RouteRequest) payload).getHost();
                        String path = ((RouteRequest) payload).getPath();
                        Map<String, Object> params = ((RouteRequest) payload).getParams();
                        Request.SDK sdk = new Request.SDK(num, path, host, params, new Date());
                        ValidationRequestContext requestContext46 = new ValidationRequestContext(typeName(schedule.getType()), sdk, j, schedule.getHeaders());
                        return requestContext46;
                    }
                    throw new InvalidPayloadException("");
                }
                case GECKO: {
                    T payload = schedule.getPayload();
                    // PooledResource is the only payload class GECKO accepts, and its key is
                    // passed with no null replacement.
                    if (payload instanceof PooledResource) {
                        // Only the key is carried. The other two string fields are always empty.
                        Request.Gecko gecko = new Request.Gecko(num, ((PooledResource) payload).getKey(), "", "", new Date());
                        ValidationRequestContext requestContext47 = new ValidationRequestContext(typeName(schedule.getType()), gecko, j, schedule.getHeaders());
                        return requestContext47;
                    }
                    throw new InvalidPayloadException("");
                }
                case SYSTEM_API: {
                    T payload = schedule.getPayload();
                    if (payload instanceof TokenRequest) {
                        String host2 = ((TokenRequest) payload).getHost();
                        String token = ((TokenRequest) payload).getToken();
                        Map<String, Object> params2 = ((TokenRequest) payload).getParams();
                        // Request.SystemAPI takes token before host, and no null replacement is
                        // done.
                        Request.SystemAPI systemAPI = new Request.SystemAPI(num, token, host2, params2, new Date());
                        ValidationRequestContext requestContext48 = new ValidationRequestContext(typeName(schedule.getType()), systemAPI, j, schedule.getHeaders());
                        return requestContext48;
                    }
                    throw new InvalidPayloadException("");
                }
                case LIVE_VIDEO: {
                    T payload = schedule.getPayload();
                    if (payload instanceof BitmapResult) {
                        // The frame index and bitmap are taken from the BitmapResult with no null
                        // check or replacement.
                        Request.LiveVideo liveVideo = new Request.LiveVideo(num, ((BitmapResult) payload).getFrameIndex(), ((BitmapResult) payload).getBitmap(), new Date());
                        ValidationRequestContext requestContext49 = new ValidationRequestContext(typeName(schedule.getType()), liveVideo, j, schedule.getHeaders());
                        return requestContext49;
                    }
                    throw new InvalidPayloadException("");
                }
                case LIVE_AUDIO: {
                    T payload = schedule.getPayload();
                    if (payload instanceof StreamChunk) {
                        // The audio fields are passed in constructor order: buffer, offset, flags,
                        // code, length.
                        Request.LiveAudio liveAudio = new Request.LiveAudio(num, ((StreamChunk) payload).buffer(), ((StreamChunk) payload).getOffset(), ((StreamChunk) payload).getFlags(), ((StreamChunk) payload).getCode(), ((StreamChunk) payload).getLength(), new Date());
                        ValidationRequestContext requestContext410 = new ValidationRequestContext(typeName(schedule.getType()), liveAudio, j, schedule.getHeaders());
                        return requestContext410;
                    }
                    throw new InvalidPayloadException("");
                }
                case LIVE_SEI: {
                    T payload = schedule.getPayload();
                    if (payload instanceof LiveSeiPayload) {
                        // Label and value pass through as the LiveSeiPayload returns them, with a
                        // Date stamped at mapping time.
                        ValidationRequestContext requestContext411 = new ValidationRequestContext(typeName(schedule.getType()), new Request.LiveSEI(num, ((LiveSeiPayload) payload).getLabel(), ((LiveSeiPayload) payload).getValue(), new Date()), j, schedule.getHeaders());
                        return requestContext411;
                    }
                    throw new InvalidPayloadException("");
                }
                // Any type outside these eleven throws UnknownLazyModeException.
                default:
                    throw new UnknownLazyModeException();
            }
        } catch (Throwable th) {
            // Every failure, checked or not, leaves as the original throwable and is not wrapped.
            throw rethrow(th);
        }
    }

    // Lets checked exceptions (such as JSONException) pass through undeclared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable is thrown as is. This method never
        // returns normally.
        throw (T) thrown;
    }

    /**
     * Gives the type name stored in each ValidationRequestContext. The mixed-case names (systemAPI,
     * liveVideo, liveAudio, liveSei) are part of that value.
     */
    public static final String typeName(RequestInfo2 requestType) {
        // Every case of toRequestRecord passes the chain's own type here, so a context's name
        // always matches the branch that built it. A null type throws NullPointerException.
        switch (requestType) {
            case NETWORK:
                return "network";
            case WEB:
                return "web";
            case WEB_ROUTER:
                // Underscores are dropped from the constant name: WEB_ROUTER gives "webrouter" and
                // APP_TO_APP gives "apptoapp".
                return "webrouter";
            case APP_TO_APP:
                return "apptoapp";
            case SETTINGS:
                return "settings";
            case SDK:
                return "sdk";
            case GECKO:
                return "gecko";
            case SYSTEM_API:
                return "systemAPI";
            case LIVE_VIDEO:
                return "liveVideo";
            case LIVE_AUDIO:
                return "liveAudio";
            case LIVE_SEI:
                return "liveSei";
            default:
                // Not reached from toRequestRecord, whose own default branch throws first for any
                // type missing from this list.
                throw new UnknownLazyModeException();
        }
    }
}
