/*
 * Implementers supply onSuccess and onFailure. Both sendResult forms build a JSON answer and
 * deliver it through onSuccess, so even an error code travels as a success reply.
 */
package X;

import org.json.JSONObject;

/**
 * Answers a bridge call back to the page.
 */
public interface BridgeCallback {
    void onSuccess(JSONObject result);

    void onFailure(int code, String msg);

    /** Answers a result code and its message ({"code", "msg"}). */
    default void sendResult(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
        } catch (org.json.JSONException ignored) {
        }
        onSuccess(result);
    }

    /** Answers a result code alone. */
    default void sendResult(String code) {
        JSONObject result = new JSONObject();
        try {
            // This form puts code as a string, while the int form puts a number, so the page sees
            // different JSON types.
            result.put("code", code);
        } catch (org.json.JSONException ignored) {
        }
        onSuccess(result);
    }
}
