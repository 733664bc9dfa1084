/*
 * Describes one network request: createRequest packages url, headers, body and content type into a
 * CachedResponse, while getNetHeaders builds a separate header map from extraHeaders tagged with
 * the data-flow id. getChannel always reports RequestInfo2.NETWORK.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class NetworkRequest implements NetRequest {
   public final String url;
   public final HashMap<String, String> headers;
   public final byte[] body;
   public final String contentType;
   public final HashMap<String, String> extraHeaders;
   public final int dataFlowId;

   public NetworkRequest(String url, HashMap<String, String> headers, byte[] body, String contentType,
         HashMap<String, String> extraHeaders, int dataFlowId) {
      this.url = url;
      this.headers = headers;
      this.body = body;
      this.contentType = contentType;
      this.extraHeaders = extraHeaders;
      this.dataFlowId = dataFlowId;
   }

   @Override
   public final RequestInfo2 getChannel() {
      return RequestInfo2.NETWORK;
   }

   // copies the extra headers with null keys and values replaced by ""
   @Override
   public final Map<String, String> getNetHeaders() {
      HashMap<String, String> headerMap = extraHeaders;
      Map result;
      if (headerMap != null) {
         // This writes into the caller-supplied extraHeaders itself, so the id also appears there
         // and a repeated call overwrites the same key.
         headerMap.put("x-tt-dataflow-id", String.valueOf(dataFlowId));
         Set<Map.Entry<String, String>> entries = headerMap.entrySet();
         int capacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
         // The capacity comes from the entry count through MapUtils.mapCapacity and is never below
         // 16.
         int initialCapacity = capacity < 16 ? 16 : capacity;
         // LinkedHashMap keeps the copy in the iteration order of extraHeaders.
         LinkedHashMap copy = new LinkedHashMap<>(initialCapacity);
         result = copy;
         for (Map.Entry<String, String> entry : entries) {
            Object key = entry.getKey();
            Object value = "";
            if (key == null) {
               key = "";
            }
            Object rawValue = entry.getValue();
            if (rawValue != null) {
               value = rawValue;
            }
            copy.put(key, value);
         }
      } else {
         // Without extraHeaders no data-flow id header is added at all.
         result = MapFactory.emptyMap();
      }
      return result;
   }

   @Override
   public final NetResponse createRequest() {
      return new CachedResponse(url, headers, body, contentType);
   }
}
