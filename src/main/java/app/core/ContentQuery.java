/*
 * Runs a content resolver query on the configured URI with a fixed projection and turns the rows
 * into a map from column 0 to column 1. The query passes through a hook that may intercept it and
 * supply the cursor itself; otherwise the real query runs and its cursor is reported back to the
 * hook.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ContentQuery {
  public final Object query() {
    ContentQueryParams params_ = params;
    ContentResolver resolver = params_.resolver;
    Uri uri = params_.uri;
    String[] projection_ = ContentQueryParams.PROJECTION;
    HeliosApiHook hook = new HeliosApiHook();
    Object[] args = {uri, projection_, null, null, null};
    ExtraInfo info = new ExtraInfo(false,
        "(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;",
        "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz1cEJOnFpNPfGz/D+qAVxNrfF00hvBxNyz");
    // preInvoke receives the same args array that the real query uses, so the hook sees exactly
    // the arguments being queried.
    Result hookResult = hook.preInvoke(240004, "android/content/ContentResolver", "query", resolver, args,
        "android.database.Cursor", info);
    Cursor bindResult;
    if (hookResult.intercept) {
      hook.postInvoke(null, 240004, "android/content/ContentResolver", "query", resolver, args, info, false);
      bindResult = (Cursor) hookResult.returnValue;
    } else {
      bindResult = resolver.query(uri, projection_, null, null, null);
      hook.postInvoke(bindResult, 240004, "android/content/ContentResolver", "query", resolver, args, info, true);
    }

    // A null cursor, whether from the resolver or from an intercepting hook, yields an empty
    // immutable map.
    if (bindResult == null) {
      return Collections.emptyMap();
    }
    Map result;
    try {
      int count = bindResult.getCount();
      if (count == 0) {
        result = Collections.emptyMap();
      } else {
        // Up to 256 rows use the compact array map; larger results use a HashMap with load factor
        // 1.0 so that count entries fit without a resize, e.g. 300 rows get 512 buckets.
        Map map = count <= 256
            ? new ArrayMap(count)
            : new HashMap(count, 1.0f);
        while (bindResult.moveToNext()) {
          // Duplicate keys keep the value of the last row read.
          map.put(bindResult.getString(0), bindResult.getString(1));
        }
        result = map;
      }
    } finally {
      bindResult.close();
    }
    return result;
  }

  public ContentQuery(ContentQueryParams params) {
    this.params = params;
  }

  public final ContentQueryParams params;
}
