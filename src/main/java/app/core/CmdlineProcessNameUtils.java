/*
 * Finds the current process name by reading /proc/self/cmdline and caches it in the static
 * processName field that every method shares. getProcessName and ensureProcessName read the file
 * only while the cache is null or empty. getCachedProcessName never reads it. isCurrentProcess
 * compares a given name with the package name or the application's declared process name.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;

public final class CmdlineProcessNameUtils {

  public static String processName;

  /**
   * The name is cached after the first non-empty read. An empty result is read again on the next
   * call, and null is never returned.
   */
  public static String getProcessName() {
    if (!TextUtils.isEmpty(processName)) {
      return processName;
    }

    processName = readCmdline();

    return processName != null ? processName : "";
  }

  /**
   * Never reads the file. Returns "" until some read has succeeded.
   */
  public static String getCachedProcessName() {
    return processName != null ? processName : "";
  }

  /**
   * Returns the field as set. The result is never null, because readCmdline always returns a
   * string, and an empty result is read again on the next call.
   */
  public static String ensureProcessName() {

    if (TextUtils.isEmpty(processName)) {
      processName = readCmdline();
    }

    return processName;
  }

  /**
   * Returns the first NUL-terminated argument of /proc/self/cmdline, which is the process name.
   * Returns "" if reading fails before any byte.
   */
  public static String readCmdline() {
    StringBuilder sb = new StringBuilder();
    FileInputStream fileInputStream = null;

    try {
      fileInputStream = new FileInputStream("/proc/self/cmdline");
      // Reads in 64-byte chunks. Each byte is cast to a char on its own, so names beyond ASCII are
      // not decoded as UTF-8.
      byte[] buffer = new byte[64];
      int read = 0;
      loop0:
      while (true) {
        // At end of file, read returns -1, so the inner loop ends at once with read set to -1 and
        // the outer loop stops.
        int count = fileInputStream.read(buffer, 0, 64);
        int i = 0;
        while (true) {
          // -1 marks a NUL or newline terminator, which ends the outer loop.
          read = -1;
          if (i >= count) {
            // If the whole chunk is used without a terminator, reading continues unless the end of
            // the file was reached.
            read = count;
            break;
          }
          // Example: for the bytes "app", NUL, "--x", the first chunk appends 'a', 'p' and 'p',
          // then hits the NUL with read still -1 and stops, which gives "app".
          char c = (char) buffer[i];
          if (c == 0 || c == '\n') {
            break;
          }
          sb.append(c);
          i++;
        }

        // Stops on a terminator or at end of file; a chunk used up without either leads to reading
        // the next one.
        if (read <= 0) {
          break loop0;
        }
      }
    } catch (Exception e) {

    } finally {
      // Closed on every path, including after a read error.
      FileUtils.closeQuietly(fileInputStream);
    }

    // If a read fails midway, the characters gathered so far are returned.
    return sb.toString();
  }

  public static boolean isCurrentProcess(Context context, String name) {
    if (name == null) {
      return false;
    }
    // True only for the main process. Names containing ':' denote a secondary process.
    if (name.contains(":")) {
      return false;
    }
    // A null context falls back to CrashAppContext, and if that is also null the result is false.
    if (context == null && (context = CrashAppContext.getContext()) == null) {
      return false;
    }

    // Matches either the package name or the process name declared for the application.
    if (name.equals(context.getPackageName())) {
      return true;
    }

    return name.equals(context.getApplicationInfo().processName);
  }
}
