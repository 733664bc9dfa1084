/*
 * Config arrives through applyConfig; apply is then called for each request with its URL, builder
 * and info holder, and returns a boolean.
 */
package app.core;

import android.content.Context;

import okhttp3.Request;

import org.json.JSONObject;

/** The compression-dictionary side of TTNet: takes the server config, and adds its headers to matching requests. */
public interface DictProvider {
    void applyConfig(Context context, JSONObject config);

    boolean apply(String url, Request.Builder builder, DictRequestInfo requestInfo);
}
