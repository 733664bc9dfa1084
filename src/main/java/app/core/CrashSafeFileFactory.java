/*
 * Kotlin zero-argument function that yields a marker file in a crash_air_cushion directory, which
 * it creates when missing. The file name is built from the package name and the current process
 * name. The base path comes from AppContext.context's files directory when a context is set, and
 * otherwise from AppContext.applicationInfo's data directory plus "/files".
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CrashSafeFileFactory extends Lambda implements Function0 {
   public CrashSafeFileFactory() {
      super(0);
   }

   // Returns the per-process marker file under files/crash_air_cushion, or null on any failure.
   @Override
   public final Object invoke() {
      try {
         String path;
         // The context route is preferred, and the data-directory route is used only when no
         // context is set.
         if (AppContext.context != null) {
            Context context = AppContext.context;
            File filesDir;
            if (context != null) {
               filesDir = context.getFilesDir();
            } else {
               filesDir = null;
            }

            String absolutePath;
            if (filesDir != null) {
               absolutePath = filesDir.getAbsolutePath();
            } else {
               absolutePath = null;
            }

            // String.valueOf turns a null path into the text "null" rather than failing.
            path = String.valueOf(absolutePath);
         } else {
            StringBuilder builder = new StringBuilder();
            ApplicationInfo info = AppContext.applicationInfo;
            String dataDir;
            if (info != null) {
               dataDir = info.dataDir;
            } else {
               dataDir = null;
            }

            // A null info or dataDir is appended as "null", so the result then begins with
            // "null/files".
            path = builder.append(dataDir).append("/files").toString();
         }

         File directory = new File(path, "crash_air_cushion");
         boolean exists = directory.exists();
         if (!exists) {
            directory.mkdirs();
         }

         // For example, package a.b in process c gives safe_a.b_c.
         return new File(directory, "safe_" + AppContext.packageName + "_" + CmdlineProcessNameUtils.getProcessName());
      } catch (Throwable e) {
         return null;
      }
   }
}
