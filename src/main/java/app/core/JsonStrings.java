package app.core;

import org.json.JSONObject;

/**
 * JSON 字符串读取辅助工具。
 */
public final class JsonStrings {
    /**
     * 读取 JSON 字符串字段，空值或不存在时返回空串。
     * @param jsonString JSON 对象
     * @param jsonKey 字段 key
     * @return 字段字符串，不存在时返回空串
     */
    public static String getStringOrEmpty(String jsonKey, JSONObject jsonString) {
        // The key comes first. A null object, an empty key or an absent key all give an empty
        // string, never null.
        String res = "";
        if (jsonString != null && !StringUtils.isEmpty(jsonKey)) {
            if (jsonString.has(jsonKey)) {
                res = jsonString.optString(jsonKey, "");
            }
        }
        return res;
    }
}
