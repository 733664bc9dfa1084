/*
 * Continuation that runs when the A/B common request task finishes. On failure it tells the host
 * service the request failed. On success it unpacks the JSON response, merging it with cached
 * config when the response is a diff, and persists the result. The host's before and after hooks
 * bracket all response handling with the current thread id, and the after hook runs in a finally
 * block even when handling returns early or throws. The config, its data section, the cache
 * version and the hash group amount are written to the Libra cache preferences, and the
 * login/logout flag is reset.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ss.android.service.IAbTaskHostService;

import java.io.File;

import X.BackgroundExecutors;
import bolts.Continuation;
import bolts.Task;
import handler.AsyncTraceHandler;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;

public final class AbTestResponseCallback<TTaskResult, TContinuationResult> implements Continuation<JsonObject, Object> {
   public final AbTestSyncManager helper;
   public final IAbTaskHostService hostService;
   public final Context context;
   public final boolean useResponseMode;
   public final Ref.IntRef groupHolder;

   public AbTestResponseCallback(AbTestSyncManager helper, IAbTaskHostService hostService, Context context, boolean useResponseMode, Ref.IntRef groupHolder) {
      this.helper = helper;
      this.hostService = hostService;
      this.context = context;
      this.useResponseMode = useResponseMode;
      this.groupHolder = groupHolder;
   }

   @Override
   public final Object then(Task<JsonObject> call) throws Exception {
      // A faulted task reports failure twice, once as a failed request and once as a false result.
      // With no host service, nothing happens.
      if(call.isFaulted()) {
         IAbTaskHostService service = this.hostService;
         if(service != null) {
            service.onAbTestCommonRequestFailed(true);
            service.reportAbTestCommonRequestResult(false);
         }
      } else if(call.isCompleted()) {
         JsonObject response = call.getResult();
         if(response != null) {
            // The thread id is captured once so the before and after hooks receive the same value.
            int myTid = android.os.Process.myTid();
            if(this.hostService != null) {
               this.hostService.onBeforeHandleAbTestCommonResponse(myTid);
            }

            try {
               // old config repos are cleared once per install, marked by this file
               File marker = new File(this.context.getFilesDir(), "clear_repo_once_file");
               if(!marker.exists()) {
                  try {
                     Keva repo = KevaImpl.getRepoSync("libra_config_center_repo", 1);
                     // Both repos are cleared only when the Libra repo lacks the player option
                     // key; if the key is present, neither repo is touched.
                     if(!repo.contains("player_dynamic_option_config")) {
                        repo.clear();
                        KevaImpl.getRepoSync("config_center_repo", 1).clear();
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  // The marker is written even when clearing threw, so clearing is attempted at
                  // most once while the file exists.
                  marker.createNewFile();
               }

               // Stays 0 unless response mode is on and the response carries a numeric
               // hash_group_amount. It is stored as KEY_HASH_GROUP_AMOUNT either way.
               Ref.IntRef groupAmount = new Ref.IntRef();
               JsonObject config;
               if(this.useResponseMode) {
                  // A missing or non-numeric response_mode is reported as "Invalid" and treated as
                  // mode 0, so the raw response is used. Each report goes to the background
                  // executor together with the current group.
                  JsonPrimitive modeValue = response.getAsJsonPrimitive("response_mode");
                  int responseMode;
                  if(modeValue != null && modeValue.isNumber()) {
                     responseMode = modeValue.getAsInt();
                     String mode = String.valueOf(responseMode);
                     String group = String.valueOf(this.groupHolder.element);
                     Task.call(new ResponseModeReporter<>(mode, group), BackgroundExecutors.get(), null);
                  } else {
                     String group = String.valueOf(this.groupHolder.element);
                     Task.call(new ResponseModeReporter<>("Invalid", group), BackgroundExecutors.get(), null);
                     responseMode = 0;
                  }

                  JsonPrimitive groupValue = response.getAsJsonPrimitive("hash_group_amount");
                  if(groupValue != null && groupValue.isNumber()) {
                     groupAmount.element = groupValue.getAsInt();
                  }

                  int amount;
                  // mode 1 sends a diff that has to be merged with the cached config
                  if(responseMode == 1 && (amount = groupAmount.element) != 0) {
                     Pair merged = LibraConfigMerger.merge(response, amount);
                     config = (JsonObject)merged.getFirst();
                     DiffResult diffResult = (DiffResult)merged.getSecond();
                     Task.call(new DiffResultReporter<>(diffResult), BackgroundExecutors.get(), null);
                     // A null merge with a DIFF_SIZE_0 result notifies settings listeners on the
                     // main looper. The null config then ends handling below without saving
                     // anything.
                     if(config == null && diffResult.code == DiffResult.DIFF_SIZE_0.code) {
                        SettingsManager manager = SettingsManager.getInstance();
                        Looper mainLooper = Looper.getMainLooper();
                        new AsyncTraceHandler(mainLooper).post(new ListenerNotifier(manager));
                     }
                  } else {
                     config = response;
                  }

                  // An absent, JSON-null or empty config stops here, before anything is persisted.
                  if(config == null || (Object)config instanceof JsonNull || config.size() == 0) {
                     return null;
                  }
               } else {
                  config = response;
               }

               JsonObject data = config.getAsJsonObject("data");
               // Without a non-empty data object nothing is saved, not even the cache version or
               // the group amount.
               if(data == null || (Object)data instanceof JsonNull || data.size() == 0) {
                  return null;
               }

               AbTestSyncManager.saveAbTestConfig(data, response, this.hostService);

               try {
                  // A failure writing the config string is only printed; the cache version and
                  // group amount are still stored.
                  LibraCachePrefs.getPrefs().storeString("KEY_CURRENT_LIBRA_CONFIG", config.toString());
                  LibraCachePrefs.getPrefs().storeBoolean("KEY_HAS_CURRENT_LIBRA_CONFIG", true);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               int hashGroupAmount = groupAmount.element;
               // A missing or non-numeric cache_version is stored as 0.
               JsonPrimitive cacheVersion = response.getAsJsonPrimitive("cache_version");
               if(cacheVersion != null && cacheVersion.isNumber()) {
                  LibraCachePrefs.getPrefs().storeLong("KEY_CACHE_VERSION", cacheVersion.getAsLong());
               } else {
                  LibraCachePrefs.getPrefs().storeLong("KEY_CACHE_VERSION", 0L);
               }

               LibraCachePrefs.getPrefs().storeInt("KEY_HASH_GROUP_AMOUNT", hashGroupAmount);
               // The login/logout flag is reset to false only after a successful save.
               LibraCachePrefs.getPrefs().storeBoolean("KEY_HAS_LOGIN_OR_LOGOUT", false);
            } finally {
               if(this.hostService != null) {
                  this.hostService.onAfterHandleAbTestCommonResponse(myTid);
               }
            }
         }
      }

      return null;
   }
}
