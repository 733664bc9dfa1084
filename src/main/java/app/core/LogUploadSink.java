/*
 * Abstracts where log parameters are uploaded; the Object result and the continuation parameter
 * follow the suspend-function calling style.
 */
package app.core;

import kotlin.Unit;

import ttp.orbu.sdk.logging.LogParams;

public interface LogUploadSink {
    /**
     * Sends one set of log parameters; completion goes through the continuation.
     */
    Object log(LogParams params, SuspendContinuation<? super Unit> continuation);
}
