/*
 * Derives file-system paths for compiled dex output beside an APK, and locates a split APK named
 * df_edit_filter.apk. The output directory is oat/<instruction set> next to the APK. The
 * instruction set comes from the runtime by reflection, or from an ABI-based fallback. getOdexPath
 * and getOatPathFor both build on getOatDirectory, which creates that folder as a side effect. The
 * two package-manager lookups go through the Helios hook's preInvoke/postInvoke pair, which may
 * supply an intercepted result in place of the real call. findApkRecursive searches a directory
 * tree, such as the one getVerifiedSplitsDir returns.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.File;
import java.lang.reflect.Method;

import kotlin.text.StringsKt;

public final class DexFileUtils {
  public static final DexFileUtils INSTANCE = new DexFileUtils();

  /**
   * Asks the hidden VMRuntime for the current instruction set by reflection. A null result is
   * turned into an exception, so it lands in the same fallback as a failed reflective call.
   */
  public static final String getInstructionSet() {
    boolean arm;
    try {
      Method method = Class.forName("dalvik.system.VMRuntime")
          .getDeclaredMethod("getCurrentInstructionSet");
      method.setAccessible(true);
      Object instructionSet = method.invoke(null);
      if (instructionSet != null) {
        return (String) instructionSet;
      }
      throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
    } catch (Exception e) {
      // Fallback: a device that lists no 64-bit ABIs gets "arm" and any other gets "arm64". Other
      // CPU families such as x86 are not told apart here.
      if (Build.SUPPORTED_64_BIT_ABIS.length == 0) {
        arm = true;
      } else arm = false;
      if (arm) {
        return "arm";
      }
      return "arm64";
    }
  }

  /**
   * Returns the size in whole kilobytes, rounded down. It returns -1 for a null or empty path, a
   * path that is not a regular file, or any exception.
   */
  public static final long getFileSize(final String path) {
    if (path == null || path.length() == 0) {
      return -1;
    }
    try {
      File file = new File(path);
      if (file.isFile()) {
        long length = file.length();
        // Integer division truncates, so 2047 bytes gives 1, and anything under 1024 bytes gives
        // 0.
        return length > 0 ? length / 1024 : 0L;
      }
    } catch (Exception ignored) {
    }
    return -1L;
  }

  /**
   * Builds <oat dir>/<content hash><type> for the file at path, or null for a null or empty path.
   * type is appended verbatim, so it must carry its own dot.
   */
  public static String getOatPathFor(final String path, final String type) {
    if (path == null || path.length() == 0) {
      return null;
    }

    File file = new File(path);
    String fileName = FileHashUtils.computeHash(file) + type;
    return getOatDirectory(path) + File.separator + fileName;
  }

  /**
   * Resolves <parent of apkPath>/oat/<instruction set> and creates it if absent. The path is
   * returned whether or not mkdirs succeeded.
   */
  public static final String getOatDirectory(final String apkPath) {
    final File parentFile = new File(apkPath).getParentFile();
    // Example: /data/app/x/base.apk on an arm64 device gives /data/app/x/oat/arm64.
    File targetFile = new File(parentFile, "oat/".concat(getInstructionSet()));
    if (!targetFile.exists()) {
      targetFile.mkdirs();
    }
    return targetFile.getAbsolutePath();
  }

  /**
   * Returns the first entry of the app's splitSourceDirs whose path contains df_edit_filter.apk,
   * or null when there are no splits or none match. NameNotFoundException from the real lookup
   * propagates to the caller.
   */
  public static final String findSplitApkPath(final Context context) throws PackageManager.NameNotFoundException {
    // 获取当前应用的 ApplicationInfo
    android.content.pm.PackageManager packageManager = context.getPackageManager();
    String packageName = context.getPackageName();
    // preInvoke may intercept and hand back the ApplicationInfo itself. postInvoke is told the
    // result and, through its last argument, whether the real call ran.
    HeliosApiHook hook = new HeliosApiHook();
    Object[] args = {packageName, 0};
    ExtraInfo info = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/ApplicationInfo;",
        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpel9MjWSOQjUpatxM3zyT5yeqx+");
    Result result = hook.preInvoke(4166, "android/content/pm/PackageManager", "getApplicationInfo", packageManager,
        args, "android.content.pm.ApplicationInfo", info);
    ApplicationInfo appInfo;
    if (result.intercept) {
      hook.postInvoke(null, 4166, "android/content/pm/PackageManager", "getApplicationInfo", packageManager, args,
          info, false);
      appInfo = (ApplicationInfo) result.returnValue;
    } else {
      appInfo = packageManager.getApplicationInfo(packageName, 0);
      hook.postInvoke(appInfo, 4166, "android/content/pm/PackageManager", "getApplicationInfo",
          packageManager, args, info, true);
    }

    // 获取所有 Split APK 的路径
    if (appInfo.splitSourceDirs != null) {
      for (String splitApkPath :
        appInfo.splitSourceDirs) {
        // The false argument makes the match case-sensitive, and it may hit anywhere in the path,
        // for example in split_df_edit_filter.apk.
        if (StringsKt.contains(splitApkPath, "df_edit_filter.apk", false)) {
          return splitApkPath;

        }
      }
    }
    return null;
  }

  /**
   * Builds the output file path inside the oat directory by swapping or appending the extension of
   * the file named by apkPath.
   */
  public static final String getOdexPath(final String apkPath) {
    StringBuilder builder = new StringBuilder();
    builder.append(getOatDirectory(apkPath)).append(File.separator);
    // The file name is the text after the last '/'.
    String stringFileName = apkPath.substring(apkPath.lastIndexOf("/") + 1);
    // The suffix runs from the name's last '.' to the end. A name with no dot makes substring(-1)
    // throw StringIndexOutOfBoundsException, so the name must contain a dot.
    String stringSuffixName =  stringFileName.substring(stringFileName.lastIndexOf("."));
    // API 26 (Android O) and later use .odex; older releases use .dex.
    String format = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? ".odex" : ".dex";
    // A .dex name is kept as is. .zip or .apk is replaced, so base.apk becomes base.odex on API
    // 26+. Any other suffix gets the format appended, so lib.jar becomes lib.jar.odex.
    if(".dex".equals(stringSuffixName)){

    } else if(".zip".equals(stringSuffixName) || ".apk".equals(stringSuffixName)){
      stringFileName = StringsKt.replace(stringFileName, stringSuffixName, format, false);
    } else {
      stringFileName+=format;
    }
    builder.append(stringFileName);
    return builder.toString();
  }

  /**
   * Returns files/splitcompat/<versionCode>/verified-splits under the app's private files
   * directory. It returns null if the hooked package lookup, routed as in findSplitApkPath, or
   * anything else throws.
   */
  public static File getVerifiedSplitsDir(final Context context) {
    try {
      android.content.pm.PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      HeliosApiHook hook = new HeliosApiHook();
      Object[] args = {packageName, 0};
      ExtraInfo info = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
          "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpel9MjWSOQjUpatxM3zyT5yeqx+");
      Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager,
          args, "android.content.pm.PackageInfo", info);
      PackageInfo packageInfo;
      if (result.intercept) {
        hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args,
            info, false);
        packageInfo = (PackageInfo) result.returnValue;
      } else {
        packageInfo = packageManager.getPackageInfo(packageName, 0);
        hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
            packageManager, args, info, true);
      }
      int versionCode = packageInfo.versionCode;
      return new File(context.getFilesDir(), "splitcompat/" + versionCode +"/verified-splits");
    } catch (Exception e) {
      return null;
    }
  }
  /**
   * Depth-first search, in listFiles order, for the first entry whose name ends with
   * df_edit_filter.apk, returning its absolute path. A null, missing or non-directory argument, or
   * a directory that cannot be listed, gives null.
   */
  public static String findApkRecursive(File file) {
    if(file!=null && file.exists() && file.isDirectory()){
      File[] files = file.listFiles();
      if(files==null){
        return null;
      }
      for (File item :
        files) {
        if(item.getName().endsWith("df_edit_filter.apk")){
          return item.getAbsolutePath();
        }
        if(item.isDirectory()){
          String result = findApkRecursive(item);
          if(result!=null){
            return result;
          }
        }
      }
    }
    return null;
  }
}
