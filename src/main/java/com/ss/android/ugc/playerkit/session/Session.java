/*
 * A mutable pair of public strings; instance() always returns a new session with key and uri null.
 */
package com.ss.android.ugc.playerkit.session;

/**
 * One play session of the player kit, for the video key (and uri) it plays.
 */
public class Session {
    public String key;
    public String uri;

    /** A new session; PlayerCache names it and keeps the last few. */
    public static Session instance() {
        return new Session();
    }
}
