package app.core;

import org.json.JSONObject;

/**
 * A JSON payload together with its timestamp. Both fields can be changed.
 */
public final class CacheEntry3 {
  public JSONObject data;
  public long timestamp;
}
