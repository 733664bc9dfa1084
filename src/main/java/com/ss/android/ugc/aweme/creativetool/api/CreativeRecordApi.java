/*
 * Declares a register and unregister pair over untyped Object callbacks; unregister expects the
 * object that was added.
 */
package com.ss.android.ugc.aweme.creativetool.api;

/**
 * Keeps the callbacks a feed page registers for the record flow while it is alive.
 */
public interface CreativeRecordApi {
    void addRecordCallback(Object callback);

    void unregister(Object callback);
}
