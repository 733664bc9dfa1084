/*
 * Startup task that runs once boot finishes and, on API 26 or later, measures the compiled dex
 * output files in the oat folder beside the installed APK, then sends their sizes as one JSON
 * event. The scheduling methods all return fixed values, and run does all the work. Any failure
 * inside run is caught and dropped.
 */
package com.ss.android.ugc.aweme.utils;

import X.AppContextHolder;
import X.Dex2oatFiles;
import X.EventReporter;
import X.FileUtils;
import X.StartUpType;
import X.StartupTask;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import java.io.File;

import org.json.JSONObject;

public final class Dex2oatStatus$report$1 implements StartupTask {
  public final boolean serialExecute() {
    return false;
  }

  public final int targetProcess() {
    return 1048575;
  }

  public TriggerType triggerType() {
    return TriggerTypes.of(this);
  }

  public TaskType type() {
    return TaskType.BOOT_FINISH;
  }

  public String key() {
    return "report_dex2oat_status_task";
  }

  public String keyString() {
    return "";
  }

  public int priority() {
    return 3;
  }

  public StartUpType startUpType() {
    return StartUpType.ALL;
  }

  // Reports the sizes of the compiled odex/vdex/art files next to the installed APK.
  public void run(Context context) {
    // Below API 26 the method returns at once and reports nothing.
    if (Build.VERSION.SDK_INT >= 26) {
      ContextWrapper contextWrapper = AppContextHolder.application;
      try {
        File file =
            FileUtils.resolve("", contextWrapper.getApplicationInfo().sourceDir);
        if (file != null) {
          File parentDir = file.getParentFile();
          if (parentDir != null) {
            String abiDir;
            // An empty 64-bit ABI list selects "arm" and any other list selects "arm64", so a
            // device that lists arm64-v8a reads oat/arm64.
            if (Build.SUPPORTED_64_BIT_ABIS.length == 0) {
              abiDir = "arm";
            } else {
              abiDir = "arm64";
            }

            // Takes the folder that holds the APK and adds oat/<abi> to it.
            file = FileUtils.resolve(parentDir.getPath(), "oat/" + abiDir);
            if (file != null) {
              JSONObject status = new JSONObject();
              // For each name, for example "base", three keys are written: base_odex_kb,
              // base_vdex_kb and base_art_kb.
              for (String name : Dex2oatFiles.names) {
                status.put(name + "_odex_kb",
                    Dex2oatFiles.sizeKb(file, name + ".odex"));
                status.put(name + "_vdex_kb",
                    Dex2oatFiles.sizeKb(file, name + ".vdex"));
                status.put(name + "_art_kb",
                    Dex2oatFiles.sizeKb(file, name + ".art"));
              }

              // The event goes out only after every key is filled, so an exception thrown earlier
              // means no partial report.
              EventReporter.report("prf_dex2oat_status", status);
              status.toString();
            }
          }
        }

        return;
      } catch (Throwable throwable) {
        return;
      }
    }
  }
}
