/*
 * Subclasses add their fields to the JSONObject they are given, changing it in place, and return
 * nothing.
 */
package app.core

import org.json.JSONObject

/**
 * Request parameters that write themselves into a JSON context.
 */
abstract class BaseParams {
    abstract fun appendTo(jsonContext: JSONObject)
}
