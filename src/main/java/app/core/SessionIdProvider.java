/*
 * Reads the volatile field once into a local, so the null check and the returned value see the
 * same id.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/** The region SDK monitor's session id: the app-log session id ("" before one is set). */
public final class SessionIdProvider implements Function0<String> {
    @Override
    public String invoke() {
        String id = SessionStore.sessionId;
        return id != null ? id : "";
    }
}
