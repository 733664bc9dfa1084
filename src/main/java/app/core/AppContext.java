/*
 * Keeps process-wide static state (context, application info, process and package names) and two
 * values that are computed on first use: a File from CrashSafeFileFactory and a Boolean from
 * LocalTestChecker. createMarkerFile creates that file if it is absent. deleteMarkerFile removes
 * it, but only when isDebuggable returns true. Both swallow every Throwable, so a failure leaves
 * the file as it was.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

public final class AppContext {

   public static boolean initialized;
   public volatile static Context context;
   public volatile static ApplicationInfo applicationInfo;
   public static String processName = "";
   public volatile static String packageName = "";

   /**
    * Built once in the static block; getValue runs the factory on first access, and getCacheDir
    * casts its result to File.
    */
   public static final LazyValue cacheDirLazy;
   public static final LazyValue debuggableLazy;

   /**
    * Does nothing unless isDebuggable is true; an absent file returns early, and the result of
    * delete is ignored.
    */
   public static final void deleteMarkerFile() {
      if (AppContext.isDebuggable()) {
         try {
            if (AppContext.getCacheDir() != null && !AppContext.getCacheDir().exists()) {
               return;
            }

            if (AppContext.getCacheDir() != null) AppContext.getCacheDir().getAbsolutePath();
            if (AppContext.getCacheDir() != null && AppContext.getCacheDir().exists()) {
               File file = AppContext.getCacheDir();
               if (file != null) {
                  file.delete();
               }
            }
         } catch (Throwable ignored) {
         }

      }
   }

   /**
    * Returns early when the file already exists; an IOException from createNewFile is swallowed
    * with everything else.
    */
   public static void createMarkerFile() {
      try {
         if (AppContext.getCacheDir() != null && AppContext.getCacheDir().exists()) {
            return;
         }

         if (AppContext.getCacheDir() != null) AppContext.getCacheDir().getAbsolutePath();
         if (AppContext.getCacheDir() != null) AppContext.getCacheDir().createNewFile();
      } catch (Throwable ignored) {
      }

   }

   public static File getCacheDir() {
      return (File)cacheDirLazy.getValue();
   }

   public static boolean isDebuggable() {
      return (Boolean) debuggableLazy.getValue();
   }

   static {
      // Both lazies are assigned during class initialization, before any static method can read
      // them.
      cacheDirLazy = LazyFactory.lazy(new CrashSafeFileFactory());
      debuggableLazy = LazyFactory.lazy(new LocalTestChecker());
   }
}
