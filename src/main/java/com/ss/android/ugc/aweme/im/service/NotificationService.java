/*
 * Routes a push payload to an in-app handler. showInApp parses the payload's open_url and joins
 * its host and path into a key. It then looks that key up in a concurrent map that callers fill
 * directly through the public field.
 */
package com.ss.android.ugc.aweme.im.service;

import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/**
 * In-app notification handlers keyed by a push link's host and path. A push whose link has a
 * handler is shown in-app while the app is in the foreground.
 */
public final class NotificationService {
    /**
     * Keys are a host followed directly by its path, as showInApp builds them; each value receives
     * the whole push JSON, and its return value is ignored.
     */
    public final ConcurrentHashMap<String, Function1<JSONObject, ?>> handlers = new ConcurrentHashMap<>();

    public final Function1<JSONObject, ?> getHandler(String hostPath) {
        // A null key returns null before the map is reached, because ConcurrentHashMap.get throws
        // on a null key.
        return hostPath == null ? null : handlers.get(hostPath);
    }

    /**
     * Hands the push payload to the handler registered for its open_url; without one it is dropped.
     */
    public final void showInApp(JSONObject pushExtra) {
        Uri uri = Uri.parse(pushExtra.optString("open_url"));
        // A link with host h and path /p looks up "h/p", and any query or fragment takes no part
        // in the key. A missing host or path is concatenated as the text null, so such a key
        // matches only a handler stored under that literal text.
        Function1<JSONObject, ?> handler = getHandler(uri.getHost() + uri.getPath());
        if (handler != null) {
            handler.invoke(pushExtra);
        }
    }
}
