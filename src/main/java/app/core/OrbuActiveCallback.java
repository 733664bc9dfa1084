/*
 * A single callback receiving an OrbuActiveResult, and it may throw JSONException.
 */
package app.core;

import org.json.JSONException;

public interface OrbuActiveCallback
{
    void onResult(final OrbuActiveResult orbuActiveResult) throws JSONException;
}
