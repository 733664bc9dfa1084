/*
 * Lynx bridge module that hands page data to a worker and records the worker's lifecycle
 * callbacks. The constructor takes global props, initial data and a SparkContext from an optional
 * RuntimeParam, converting each of the two maps to a WritableMap once. Every public method first
 * asks a HeliosApiHook whether to intercept the call; if so, it returns the hook's value and skips
 * its own body. On their first call, onInit, onGetPrefetchRes and onFinished write timing props
 * onto the SparkContext. On every call they send an event through report and a line through log.
 */
package com.bytedance.hybrid.spark.prefetch;

import X.BaseSparkContext;
import X.LynxJsonConverter;
import X.PrefetchEventReporter;
import X.RuntimeParam;
import X.StaticHookMarker;

import android.content.Context;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.bytedance.hybrid.spark.SparkContext;
import com.bytedance.lynx.hybrid.utils.HybridPropsExtKt;
import com.zenlafen.jsbridge.LynxModule;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.react.bridge.WritableArray;
import com.zenlafen.react.bridge.WritableMap;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuntimeEnvModule extends LynxModule {
   public static final LynxJsonConverter Companion = new LynxJsonConverter();
   /**
    * Null when the constructor's param is not a RuntimeParam; every later read of it is
    * null-guarded.
    */
   public RuntimeParam runtimeParam;
   /**
    * Stage names already seen by isFirstReportTiming; it picks between the plain event name and
    * its "_2" variant and is never cleared.
    */
   public final Set<String> hasTimingSet;
   /**
    * Set only in the constructor and stays null when the param carries no map or conversion
    * throws; getGlobalProps returns it as is.
    */
   public WritableMap globalProps;
   public WritableMap initData;
   /**
    * When null, the callbacks skip every setHybridProps write, and report sends null container id,
    * url and biz tag.
    */
   public SparkContext sparkContext;

   public RuntimeEnvModule(Context context, Object param) {
      super(context, param);
      this.runtimeParam = param instanceof RuntimeParam ? (RuntimeParam) param : null;
      this.hasTimingSet = new LinkedHashSet<>();

      // One try covers all three steps, so a Throwable in an earlier step leaves the later fields
      // null too; for example, a failing global-props conversion also skips initData and
      // sparkContext.
      try {
         RuntimeParam runtimeParam = this.runtimeParam;
         if (runtimeParam != null) {
            Map<String, Object> globalPropsMap = runtimeParam.globalPropsMap;
            if (globalPropsMap != null) {
               // The Map is wrapped in a JSONObject first so LynxJsonConverter can turn it into a
               // WritableMap.
               this.globalProps = LynxJsonConverter.convertJSONObject2JavaOnlyMap(new JSONObject(globalPropsMap));
            }
         }

         runtimeParam = this.runtimeParam;
         if (runtimeParam != null) {
            Map<Object, Object> initDataMap = runtimeParam.initDataMap;
            if (initDataMap != null) {
               this.initData = LynxJsonConverter.convertJSONObject2JavaOnlyMap(new JSONObject(initDataMap));
            }
         }

         runtimeParam = this.runtimeParam;
         if (runtimeParam != null) {
            SparkContext paramContext = runtimeParam.sparkContext;
            if (paramContext != null) {
               this.sparkContext = paramContext;
            }
         }
      } catch (Throwable ignored) {
      }
   }

   /**
    * Static pass-through to LynxJsonConverter; nothing else in this class calls it.
    */
   public static final WritableArray convertJSONArray2JavaOnlyArray(JSONArray originArray) {
      return LynxJsonConverter.convertJSONArray2JavaOnlyArray(originArray);
   }

   /**
    * Returns true only the first time a stage is seen and records it. Two "onInit" calls return
    * true, then false.
    */
   private final boolean isFirstReportTiming(String stage) {
      if (!this.hasTimingSet.contains(stage)) {
         this.hasTimingSet.add(stage);
         return true;
      }
      return false;
   }

   @StaticHookMarker
   public final WritableMap getGlobalProps() {
      // Helios static hook: the call may be intercepted and answered by the hook
      HeliosApiHook hook = new HeliosApiHook();
      Object[] args = new Object[0];
      ExtraInfo extraInfo = new ExtraInfo(false, "()Lcom/zenlafen/react/bridge/WritableMap;",
            "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHNlamH1fuXPFA54SKhmX6ALmu4vbicoqkxA==");
      Result result = hook.preInvoke(300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "getGlobalProps",
            this, args, "com.zenlafen.react.bridge.WritableMap", extraInfo);
      // When intercepted, the hook's returnValue is cast and returned, and the log call and the
      // field read are skipped; postInvoke gets false and a null result.
      if (result.intercept) {
         hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "getGlobalProps",
               this, args, extraInfo, false);
         return (WritableMap) result.returnValue;
      }
      // Runs only on the non-intercepted path, so each direct read is also routed through log's
      // own hook.
      this.log("getGlobalProps");
      WritableMap globalProps = this.globalProps;
      // postInvoke gets the real result and true, so the hook can see what the caller receives.
      hook.postInvoke(globalProps, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "getGlobalProps",
            this, args, extraInfo, true);
      return globalProps;
   }

   @StaticHookMarker
   public final WritableMap getInitialData() {
      HeliosApiHook hook = new HeliosApiHook();
      Object[] args = new Object[0];
      ExtraInfo extraInfo = new ExtraInfo(false, "()Lcom/zenlafen/react/bridge/WritableMap;",
            "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHNlamH1fuXPFA54SKhmX6ALmu4vbicoqkxA==");
      Result result = hook.preInvoke(300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "getInitialData",
            this, args, "com.zenlafen.react.bridge.WritableMap", extraInfo);
      if (result.intercept) {
         hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "getInitialData",
               this, args, extraInfo, false);
         return (WritableMap) result.returnValue;
      }
      this.log("getInitialData");
      WritableMap initData = this.initData;
      hook.postInvoke(initData, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "getInitialData",
            this, args, extraInfo, true);
      return initData;
   }

   @StaticHookMarker
   public final void log(String info) {
      HeliosApiHook hook = new HeliosApiHook();
      // The message reaches the hook only through this args array; apart from the hook calls, the
      // method has no other effect.
      Object[] args = {info};
      ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;)V",
            "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHNlamH1fuXPFA54SKhmX6ALmu4vbicoqkxA==");
      if (hook.preInvoke(300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "log", this, args, "void",
            extraInfo).intercept) {
         hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "log", this, args,
               extraInfo, false);
         return;
      }
      hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "log", this, args,
            extraInfo, true);
   }

   @StaticHookMarker
   public final void onFinished(ReadableMap reqMap) {
      HeliosApiHook hook = new HeliosApiHook();
      Object[] args = {reqMap};
      ExtraInfo extraInfo = new ExtraInfo(false, "(Lcom/zenlafen/react/bridge/ReadableMap;)V",
            "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHNlamH1fuXPFA54SKhmX6ALmu4vbicoqkxA==");
      if (hook.preInvoke(300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onFinished", this, args,
            "void", extraInfo).intercept) {
         hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onFinished", this,
               args, extraInfo, false);
         return;
      }
      Long ppe;
      String id;
      Integer success;
      String errorMsg;
      Integer errorCode;
      // A null map leaves every field null, so the log line reads "id = null" and the reported
      // value is "null". A map missing keys yields ppe 0, id "default", success 0, errorMsg "" and
      // errorCode 0.
      if (reqMap != null) {
         ppe = reqMap.getLong("ppe", 0L);
         id = reqMap.getString("id", "default");
         success = reqMap.getInt("success", 0);
         errorMsg = reqMap.getString("errorMsg", "");
         errorCode = reqMap.getInt("errorCode", 0);
      } else {
         ppe = null;
         id = null;
         success = null;
         errorMsg = null;
         errorCode = null;
      }

      // Only the first onFinished stores ppe on the context; later calls report
      // "runtimeOnFinished_2" and leave the stored prop unchanged.
      String event = this.isFirstReportTiming("onFinished") ? "runtimeOnFinished" : "runtimeOnFinished_2";
      if ("runtimeOnFinished".equals(event)) {
         SparkContext sparkContext = this.sparkContext;
         if (sparkContext != null) {
            HybridPropsExtKt.setHybridProps(sparkContext, "spark_lynx_prefetch_page_prefetch_end", ppe);
         }
      }
      // The detail joins the error fields. For example, errorMsg "" and errorCode 0 give "errorMsg
      // = , errorCode = 0", and success 1 is sent as "1".
      this.report(event, "errorMsg = " + errorMsg + ", errorCode = " + errorCode, String.valueOf(success), 8);

      this.log("worker onFinished, id = " + id + ", success = " + success + ", errorMsg = " + errorMsg
            + ", errorCode = " + errorCode + ", ppe = " + ppe);
      hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onFinished", this, args,
            extraInfo, true);
   }

   @StaticHookMarker
   public final void onGetPrefetchRes(ReadableMap reqMap) {
      HeliosApiHook hook = new HeliosApiHook();
      Object[] args = {reqMap};
      ExtraInfo extraInfo = new ExtraInfo(false, "(Lcom/zenlafen/react/bridge/ReadableMap;)V",
            "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHNlamH1fuXPFA54SKhmX6ALmu4vbicoqkxA==");
      if (hook.preInvoke(300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onGetPrefetchRes", this, args,
            "void", extraInfo).intercept) {
         hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onGetPrefetchRes",
               this, args, extraInfo, false);
         return;
      }
      Long cps;
      Long fr3;
      String id;
      Integer success;
      String errorMsg;
      Integer errorCode;
      if (reqMap != null) {
         cps = reqMap.getLong("cps", 0L);
         fr3 = reqMap.getLong("fr3", 0L);
         id = reqMap.getString("id", "default");
         success = reqMap.getInt("success", 0);
         // Unlike onFinished, errorMsg is read here with no fallback value.
         errorMsg = reqMap.getString("errorMsg");
         errorCode = reqMap.getInt("errorCode", 0);
      } else {
         cps = null;
         fr3 = null;
         id = null;
         success = null;
         errorMsg = null;
         errorCode = null;
      }

      // The first-call check is keyed on "onGetPrefetchRes", separate from the other stages, so
      // each callback has its own first report.
      String event = this.isFirstReportTiming("onGetPrefetchRes") ? "runtimeOnGetPrefetchRes" : "runtimeOnGetPrefetchRes_2";
      if ("runtimeOnGetPrefetchRes".equals(event)) {
         SparkContext sparkContext = this.sparkContext;
         if (sparkContext != null) {
            HybridPropsExtKt.setHybridProps(sparkContext, "spark_lynx_prefetch_call_prefetch_start", cps);
         }
         // The field is re-read before the second write; both props are written only on the first
         // call.
         sparkContext = this.sparkContext;
         if (sparkContext != null) {
            HybridPropsExtKt.setHybridProps(sparkContext, "spark_lynx_prefetch_fr3", fr3);
         }
      }
      // Reports with the same detail format and mask value as onFinished, including the "null"
      // value string when reqMap is null.
      this.report(event, "errorMsg = " + errorMsg + ", errorCode = " + errorCode, String.valueOf(success), 8);

      this.log("worker onGetPrefetchRes, id = " + id + ", success = " + success + ", cps = " + cps + ", fr3 = " + fr3);
      hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onGetPrefetchRes", this,
            args, extraInfo, true);
   }

   @StaticHookMarker
   public final void onInit(ReadableMap reqMap) {
      HeliosApiHook hook = new HeliosApiHook();
      Object[] args = {reqMap};
      ExtraInfo extraInfo = new ExtraInfo(false, "(Lcom/zenlafen/react/bridge/ReadableMap;)V",
            "dzBzEgAjS8/YVFkiQFyMf71DPq0mQCv9PFyHNlamH1fuXPFA54SKhmX6ALmu4vbicoqkxA==");
      if (hook.preInvoke(300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onInit", this, args, "void",
            extraInfo).intercept) {
         hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onInit", this, args,
               extraInfo, false);
         return;
      }
      String version;
      Long pps;
      // A missing key gives version "" and pps 0; a null map leaves both null.
      if (reqMap != null) {
         version = reqMap.getString("version", "");
         pps = reqMap.getLong("pps", 0L);
      } else {
         version = null;
         pps = null;
      }

      String event = this.isFirstReportTiming("onInit") ? "runtimeOnInit" : "runtimeOnInit_2";
      // Only the first onInit stores pps as the page start prop; repeated calls keep the first
      // value.
      if ("runtimeOnInit".equals(event)) {
         SparkContext sparkContext = this.sparkContext;
         if (sparkContext != null) {
            HybridPropsExtKt.setHybridProps(sparkContext, "spark_lynx_prefetch_page_prefetch_start", pps);
         }
      }
      // Passes no detail, uses the version as the value, and uses a different mask than the other
      // two callbacks.
      this.report(event, null, version, 72);

      this.log("worker onInit, version = " + version + ", pps = " + pps);
      hook.postInvoke(null, 300002, "com/bytedance/hybrid/spark/prefetch/RuntimeEnvModule", "onInit", this, args,
            extraInfo, true);
   }

   // Sends a "lynx_prefetch_v2" event tagged with the current spark context, if any
   private void report(String event, String detail, String value, int defaultsMask) {
      // Container id and url both come from the context and are null when it is absent.
      BaseSparkContext sparkContext = this.sparkContext;
      String containerId;
      String url;
      if (sparkContext != null) {
         containerId = sparkContext.containerId;
         url = sparkContext.getUrl();
      } else {
         containerId = null;
         url = null;
      }
      // The field is read again for the biz tag, which is also null without a context.
      BaseSparkContext tagContext = this.sparkContext;
      PrefetchEventReporter.reportEvent(containerId, "lynx_prefetch_v2", event, null, url,
            tagContext != null ? tagContext.bizTag : null, detail, value, defaultsMask);
   }
}
