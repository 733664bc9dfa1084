/*
 * Turns a request into a map of string values keyed by RequestField flags. filterFields expands an
 * int mask into the fields whose bits are set. buildParams walks such a list, picks one branch by
 * the request's concrete Request subtype, and matches each field by ordinal to a value taken from
 * that request. Fields a branch does not handle are skipped, so the map holds only values this
 * request kind supplies, in the order of the field list.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.requestvalidator.Request;

public final class RequestParamMapper {

    /**
     * Keeps, in declaration order, the fields whose flag bit is set in requiredParams; e.g. 5 (1 |
     * 4) gives Host and Port, 0 gives an empty list, and bits above 262144 match nothing.
     */
    public final List<RequestField> filterFields(int requiredParams) {
        RequestField[] values = RequestField.values();
        ArrayList result = new ArrayList();
        for (RequestField entry : values) {
            if ((entry.flag & requiredParams) != 0) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Each key is the field's flag as a decimal string, e.g. Port becomes "4". A field listed
     * twice overwrites its own entry and keeps its first position. The ordinal numbers below
     * follow RequestField's declaration order, from 0 for Host to 18 for Json, so reordering or
     * inserting constants there changes which value each field receives.
     */
    public final Map<String, String> buildParams(List<? extends RequestField> selectedParams, Request request) throws JSONException {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (request instanceof Request.Http) {
            for (RequestField field : selectedParams) {
                String strValueOf = String.valueOf(field.flag);
                int iOrdinal = field.ordinal();
                // Http reads most values from the PackageMetadata in lazyRequest: Host (0) takes
                // getVersion, Scheme (1) getDisplayName, Port (2) getCode, Method (3) getName and
                // Path (4) getPath, each put only when non-null.
                if (iOrdinal == 0) {
                    String host = ((PackageMetadata) ((Request.Http) request).lazyRequest.getValue()).getVersion();
                    if (host != null) {
                        linkedHashMap.put(strValueOf, host);
                    }
                } else if (iOrdinal == 1) {
                    String scheme = ((PackageMetadata) ((Request.Http) request).lazyRequest.getValue()).getDisplayName();
                    if (scheme != null) {
                        linkedHashMap.put(strValueOf, scheme);
                    }
                } else if (iOrdinal == 2) {
                    PackageMetadata httpRequest = (PackageMetadata) ((Request.Http) request).lazyRequest.getValue();
                    Integer port = httpRequest.getCode();
                    if (port != null) {
                        linkedHashMap.put(strValueOf, String.valueOf(port.intValue()));
                    }
                } else if (iOrdinal == 3) {
                    PackageMetadata httpRequest2 = (PackageMetadata) ((Request.Http) request).lazyRequest.getValue();
                    String method = httpRequest2.getName();
                    if (method != null) {
                        linkedHashMap.put(strValueOf, method);
                    }
                } else if (iOrdinal == 4) {
                    PackageMetadata httpRequest3 = (PackageMetadata) ((Request.Http) request).lazyRequest.getValue();
                    String path = httpRequest3.getPath();
                    if (path != null) {
                        linkedHashMap.put(strValueOf, path);
                    }
                } else if (iOrdinal == 5) {
                    // FullUrl (5) is put straight from url, with no null check.
                    linkedHashMap.put(strValueOf, ((Request.Http) request).url);
                } else if (iOrdinal == 7) {
                    PackageMetadata httpRequest4 = (PackageMetadata) ((Request.Http) request).lazyRequest.getValue();
                    // Header (7) formats getParams() with ',' and ':' as separators and is put
                    // unconditionally.
                    linkedHashMap.put(strValueOf, ResultCallback11.formatHeaders(httpRequest4.getParams(), ",", ":"));
                } else if (iOrdinal == 8) {
                    PackageMetadata httpRequest5 = (PackageMetadata) ((Request.Http) request).lazyRequest.getValue();
                    // QueryParams (8) formats getHeaders() with '&' and '=' and is skipped when
                    // that map is null; DataFlowId is not handled for Http requests.
                    Map<String, List<String>> queryParams = httpRequest5.getHeaders();
                    if (queryParams != null) {
                        linkedHashMap.put(strValueOf, ResultCallback11.formatHeaders(queryParams, "&", "="));
                    }
                }
            }
        } else if (request instanceof Request.SDK) {
            // SDK handles DataFlowId (6), Sdk (11) from sdkDescriptor, Function (12) from
            // methodName, and SdkParams (13) as JSON from params when params is non-null. The
            // descriptor and method name are put as they are, null included.
            for (RequestField field2 : selectedParams) {
                String strValueOf2 = String.valueOf(field2.flag);
                int iOrdinal2 = field2.ordinal();
                if (iOrdinal2 == 6) {
                    linkedHashMap.put(strValueOf2, String.valueOf(((Request.SDK) request).getDataFlowId()));
                } else if (iOrdinal2 == 11) {
                    Request.SDK sdkRequest = (Request.SDK) request;
                    linkedHashMap.put(strValueOf2, sdkRequest.sdkDescriptor);
                } else if (iOrdinal2 == 12) {
                    Request.SDK sdkRequest2 = (Request.SDK) request;
                    linkedHashMap.put(strValueOf2, sdkRequest2.methodName);
                } else if (iOrdinal2 == 13) {
                    Request.SDK sdkRequest3 = (Request.SDK) request;
                    if (sdkRequest3.params != null) {
                        linkedHashMap.put(strValueOf2, ResultCallback11.toJson(sdkRequest3.params));
                    }
                }
            }
        } else if (request instanceof Request.WebRouter) {
            // WebRouter handles DataFlowId and FullUrl, with a null url written as an empty
            // string, plus RouterString (9) and WebViewRuntime (10) only when they are non-null.
            for (RequestField field3 : selectedParams) {
                String strValueOf3 = String.valueOf(field3.flag);
                int iOrdinal3 = field3.ordinal();
                if (iOrdinal3 == 6) {
                    linkedHashMap.put(strValueOf3, String.valueOf(((Request.WebRouter) request).getDataFlowId()));
                } else if (iOrdinal3 == 5) {
                    String str = ((Request.WebRouter) request).url;
                    if (str == null) {
                        str = "";
                    }
                    linkedHashMap.put(strValueOf3, str);
                } else if (iOrdinal3 == 9) {
                    Request.WebRouter webRouterRequest = (Request.WebRouter) request;
                    if (webRouterRequest.routerString != null) {
                        linkedHashMap.put(strValueOf3, webRouterRequest.routerString);
                    }
                } else if (iOrdinal3 == 10) {
                    Request.WebRouter webRouterRequest2 = (Request.WebRouter) request;
                    if (webRouterRequest2.webviewRuntime != null) {
                        linkedHashMap.put(strValueOf3, webRouterRequest2.webviewRuntime);
                    }
                }
            }
        } else if (request instanceof Request.SystemAPI) {
            // SystemAPI handles DataFlowId, SystemApi (14) from systemApi and Function (12) from
            // functionName. SystemParams (15) is written as JSON only when params is non-null.
            for (RequestField field4 : selectedParams) {
                String strValueOf4 = String.valueOf(field4.flag);
                int iOrdinal4 = field4.ordinal();
                if (iOrdinal4 == 6) {
                    linkedHashMap.put(strValueOf4, String.valueOf(((Request.SystemAPI) request).getDataFlowId()));
                } else if (iOrdinal4 == 14) {
                    linkedHashMap.put(strValueOf4, ((Request.SystemAPI) request).systemApi);
                } else if (iOrdinal4 == 12) {
                    linkedHashMap.put(strValueOf4, ((Request.SystemAPI) request).functionName);
                } else if (iOrdinal4 == 15 && ((Request.SystemAPI) request).params != null) {
                    linkedHashMap.put(strValueOf4, ResultCallback11.toJson(((Request.SystemAPI) request).params));
                }
            }
        } else if (request instanceof Request.AppToApp) {
            // AppToApp handles DataFlowId, TargetApp (17) with a null name written as an empty
            // string, and Json (18) from sharedData.
            for (RequestField field5 : selectedParams) {
                String strValueOf5 = String.valueOf(field5.flag);
                int iOrdinal5 = field5.ordinal();
                if (iOrdinal5 == 6) {
                    linkedHashMap.put(strValueOf5, String.valueOf(((Request.AppToApp) request).getDataFlowId()));
                } else if (iOrdinal5 == 17) {
                    String str2 = ((Request.AppToApp) request).targetAppName;
                    if (str2 == null) {
                        str2 = "";
                    }
                    linkedHashMap.put(strValueOf5, str2);
                } else if (iOrdinal5 == 18) {
                    JSONObject jSONObject = ((Request.AppToApp) request).sharedData;
                    // A null sharedData is written as an empty object, giving "{}".
                    if (jSONObject == null) {
                        jSONObject = new JSONObject();
                    }
                    linkedHashMap.put(strValueOf5, jSONObject.toString());
                }
            }
        } else if (request instanceof Request.LiveSEI) {
            // LiveSEI handles DataFlowId and LiveSei (16), which wraps one key and value in a JSON
            // object; e.g. seiKey "k" with a null seiValue gives {"k":""}.
            for (RequestField field6 : selectedParams) {
                String strValueOf6 = String.valueOf(field6.flag);
                int iOrdinal6 = field6.ordinal();
                if (iOrdinal6 == 6) {
                    linkedHashMap.put(strValueOf6, String.valueOf(((Request.LiveSEI) request).getDataFlowId()));
                } else if (iOrdinal6 == 16) {
                    JSONObject jSONObject2 = new JSONObject();
                    Request.LiveSEI liveSeiRequest = (Request.LiveSEI) request;
                    String seiKey = liveSeiRequest.seiKey;
                    Object objGetValue = liveSeiRequest.seiValue;
                    if (objGetValue == null) {
                        objGetValue = "";
                    }
                    jSONObject2.put(seiKey, objGetValue);
                    linkedHashMap.put(strValueOf6, jSONObject2.toString());
                }
            }
        } else if ((request instanceof Request.Configuration) || (request instanceof Request.Gecko) || (request instanceof Request.PreDefinedFlow) || (request instanceof Request.LiveVideo) || (request instanceof Request.LiveAudio)) {
            // These request kinds supply only DataFlowId, read through the common getDataFlowId.
            for (RequestField field7 : selectedParams) {
                String strValueOf7 = String.valueOf(field7.flag);
                if (field7.ordinal() == 6) {
                    linkedHashMap.put(strValueOf7, String.valueOf(request.getDataFlowId()));
                }
            }
        }
        // The map is empty when selectedParams is empty or the request matches no branch.
        return linkedHashMap;
    }
}
