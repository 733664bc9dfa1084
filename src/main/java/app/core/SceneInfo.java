/*
 * Scene description that serializes to a JSON string; cardCount defaults to 1.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SceneInfo {
  public int cardCount = 1;

  public String json;

  public String sceneId;

  public final String toJson() {
    // A HashMap gives no fixed key order, so the output key order may differ from insertion order;
    // auto_play and mute are always 0.
    Map<String, Object> map = new HashMap<>();
    map.put("scene_id", this.sceneId);
    map.put("brief_scene_id", null);
    map.put("auto_play", Integer.valueOf(0));
    map.put("mute", Integer.valueOf(0));
    map.put("card_cnt", Integer.valueOf(this.cardCount));
    map.put("json", this.json);
    JSONObject jsonObject = new JSONObject(map);
    return jsonObject.toString();
  }

  public SceneInfo(String sceneId) {
    this.sceneId = sceneId;
  }
}
