/*
 * Callbacks for a request that ends in an error, in success with JSON data, or in cancellation.
 */
package app.core;

import org.json.JSONObject;

public interface RequestCallback {
  void onError(CacheTaskInfo info);

  void onSuccess(JSONObject data, CacheTaskInfo info);

  void onCancelled();
}
