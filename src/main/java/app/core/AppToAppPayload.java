/*
 * This interface is for payloads that report a type name and give their content as a JSONObject.
 */
package app.core;

import org.json.JSONObject;

/**
 * Payload exposing a type name and a JSON form.
 */
public interface AppToAppPayload extends Capability {

    String getType();

    JSONObject toJsonObject();
}
