/*
 * Wraps each call through an interceptor chain with monitoring hooks. It reads hybrid-related
 * values from the request's RequestExtra params and sends them, with a client-type label, to
 * NetworkInvoker.preInvoke. The decision that comes back either answers the call with a ready
 * Response, swaps in a replacement RawRequest, or lets the original request proceed. After
 * proceeding, it passes the response to postInvoke and reports the time spent in its own pre and
 * post work. That timing leaves out the downstream call.
 */
package com.bytedance.helios.network.ttnet;

import X.AsyncTasks;
import X.CostReporter;
import X.CostRunnable;
import X.CronetChecker;
import X.Decision;
import X.EventInfo;
import X.InterceptResult;
import app.core.Interceptor;
import app.core.InterceptorChain;
import X.NetInfo;
import app.core.RawRequest;
import app.core.RequestExtra;
import app.core.Response;

import android.os.SystemClock;

import com.bytedance.helios.network.NetworkInvoker;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.Result;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class TTNetMonitorInterceptor implements Interceptor {
   public final String tag;

   public TTNetMonitorInterceptor(String tag) {
      this.tag = tag;
   }

   @Override
   public final Response<?> intercept(InterceptorChain chain) {
      // cost is a Ref.LongRef so that the same accumulator can later be handed to CostRunnable.
      long startNanos = SystemClock.elapsedRealtimeNanos();
      Ref.LongRef cost = new Ref.LongRef();
      String tag = this.tag;
      // Any tag that is not a RequestExtra leaves params null, so every lookup below yields null.
      RequestExtra extra = chain.request().tag instanceof RequestExtra ? (RequestExtra) chain.request().tag : null;
      Map params;
      if (extra != null) {
         params = extra.params;
      } else {
         params = null;
      }

      Object pnsHybrid;
      if (params != null) {
         pnsHybrid = params.get("pns_hybrid");
      } else {
         pnsHybrid = null;
      }

      Object isHybrid;
      if (params != null) {
         isHybrid = params.get("is_hybrid");
      } else {
         isHybrid = null;
      }

      Object hybridChannel;
      if (params != null) {
         hybridChannel = params.get("hybrid_channel");
      } else {
         hybridChannel = null;
      }

      Object originUrl;
      Object asyncEventId;
      if (params != null) {
         originUrl = params.get("origin_url");
         asyncEventId = params.get("async_event_id");
      } else {
         asyncEventId = null;
         originUrl = null;
      }

      Object networkStack = null;
      if (params != null) {
         networkStack = params.get("pns_network_stack");
      }

      NetworkInvoker invoker = NetworkInvoker.networkInvoker;
      Object[] preArgs = new Object[]{chain};
      String clientType;
      if (CronetChecker.isCronet(false)) {
         clientType = "TTNet_Cronet";
      } else {
         clientType = "TTNet_OkHttp";
      }

      // Absent params become null entries, and async_event_id is passed on under the key
      // spark_event_id.
      Map extraParams = MapsKt.mapOf(TuplesKt.to("net_client_type", clientType),
            TuplesKt.to("pns_hybrid", pnsHybrid), TuplesKt.to("pns_network_stack", networkStack),
            TuplesKt.to("is_hybrid", isHybrid), TuplesKt.to("hybrid_channel", hybridChannel),
            TuplesKt.to("origin_url", originUrl), TuplesKt.to("spark_event_id", asyncEventId),
            TuplesKt.to("request", chain.request()));
      // The same id 400203 is used for preInvoke, postInvoke and statisticsApiCost, which ties the
      // three reports to one call site.
      Result result = invoker.preInvoke(400203, "com.bytedance.retrofit2.intercept.Interceptor", "intercept", this, preArgs, "com.bytedance.retrofit2.SsResponse", new ExtraInfo(false, "", extraParams, tag));
      InterceptResult interceptResult = (InterceptResult) result.returnValue;
      EventInfo info;
      Decision decision;
      Object payload;
      // payload stays null when there is no result, no info or no decision.
      if (interceptResult != null && (info = interceptResult.info) != null) {
         decision = info.decision;
         if (decision != null) {
            payload = decision.payload;
         } else {
            payload = null;
         }
      } else {
         decision = null;
         payload = null;
      }

      // the monitor may answer the call itself or hand back a replacement request
      if (result.intercept && payload instanceof Response) {
         // This early return skips proceed, postInvoke and all cost reporting.
         return (Response<?>) payload;
      }

      RawRequest request;
      // A RawRequest payload is used only when useReplacement is set. Otherwise the original
      // request proceeds.
      if (decision != null && decision.useReplacement && payload instanceof RawRequest) {
         request = (RawRequest) payload;
      } else {
         request = chain.request();
      }

      // When the monitor returns a result with info and the proceeding request carries extra
      // params, the event map is stored in those params.
      if (interceptResult != null && interceptResult.info != null && request.tag instanceof RequestExtra
            && ((RequestExtra) request.tag).params != null) {
         // The event map goes into the params of the request that actually proceeds, which may be
         // the replacement. LinkedHashMap keeps the keys in insertion order.
         Map eventMap = new LinkedHashMap<>();
         EventInfo eventInfo = interceptResult.info;
         eventMap.put("event_type", eventInfo.eventType);
         eventMap.put("event_source", eventInfo.eventSource);
         eventMap.put("user_region", eventInfo.userRegion);
         eventMap.put("current_region", eventInfo.currentRegion);
         eventMap.put("current_page", eventInfo.currentPage);
         eventMap.put("is_background", eventInfo.background);
         eventMap.put("app_scenes", eventInfo.appScenes);
         eventMap.put("uuid", eventInfo.uuid);
         ((RequestExtra) request.tag).params.put("pns_network", eventMap);
      }

      // Only the pre-phase time is added here, so time spent in chain.proceed is not counted. If
      // proceed throws, postInvoke and the reports below never run.
      cost.element += SystemClock.elapsedRealtimeNanos() - startNanos;
      Response response = chain.proceed(request);
      long postStartNanos = SystemClock.elapsedRealtimeNanos();
      NetworkInvoker postInvoker = NetworkInvoker.networkInvoker;
      Object[] postArgs = new Object[]{chain, response, interceptResult};
      EventInfo resultInfo;
      NetInfo netInfo;
      Object extraInfo;
      // The ExtraInfo for postInvoke comes from the pre result's netInfo, or null when any link is
      // missing.
      if (interceptResult != null && (resultInfo = interceptResult.info) != null && (netInfo = resultInfo.netInfo) != null) {
         extraInfo = netInfo.extraInfo;
      } else {
         extraInfo = null;
      }

      postInvoker.postInvoke(400203, "com.bytedance.retrofit2.intercept.Interceptor", "intercept", this, postArgs, response, (ExtraInfo) extraInfo, true);
      cost.element += SystemClock.elapsedRealtimeNanos() - postStartNanos;
      // cost is in nanoseconds, so /1000 gives microseconds and /1000000 gives milliseconds. For
      // example, 1,500,000 ns of pre work plus 500,000 ns of post work reports 2000 here and 2
      // below.
      CostReporter.report("TTNet_intercept", cost.element / 1000L);
      NetworkInvoker.networkInvoker.statisticsApiCost(400203, cost.element / 1000000L);
      // CostRunnable gets the same LongRef and interceptResult and runs asynchronously under this
      // task name.
      AsyncTasks.run("Helios:Network-Cost", new CostRunnable(cost, interceptResult), 2, null);
      return response;
   }
}
