/*
 * No logic or copying; data starts null and timestamp starts at 0.
 */
package app.core;

import org.json.JSONObject;

/**
 * A JSON payload together with its timestamp. Both fields can be changed.
 */
public final class JsonCacheEntry {
  public JSONObject data;
  public long timestamp;
}
