package app.core;

import org.json.JSONException;

/** Provides a token and a secret string. */
public interface Payload {
    /** Returns the token string. */
    String getToken() throws JSONException;

    /** Returns the secret string. */
    String getSecret() throws JSONException;
}
