/*
 * Assembles a JSON error event from a code, a category, a message and details, and swallows any
 * exception raised along the way, including JSONException.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.ttnet.TTNetInit;

import org.json.JSONObject;

public final class NetworkErrorReporter {

  // The event object is assembled here but not handed on to anything.
  public static void report(int error, String category, String message, JSONObject details) {
    try {
      TTNetInit.getTTNetDepend();
      JSONObject data = new JSONObject();
      data.put("module_type", category);
      // Integer.MAX_VALUE means "no code", so the key is left out. A null or empty message is
      // likewise omitted.
      if (error != Integer.MAX_VALUE) {
        data.put("code", error);
      }
      if (!TextUtils.isEmpty(message)) {
        data.put("message", message);
      }
      data.put("detail_log", details);
    } catch (Throwable ignored) {
    }
  }
}
