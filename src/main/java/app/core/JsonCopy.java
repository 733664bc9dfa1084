/*
 * Wraps a new JSONObject that is filled by merging the given object's entries into it.
 */
package app.core;

import org.json.JSONObject;

public final class JsonCopy {

  public final JSONObject json;

  public JsonCopy(JSONObject orig) {
    JSONObject copy = new JSONObject();
    MonitorJsonUtils.mergeInto(copy, orig);
    this.json = copy;
  }
}
