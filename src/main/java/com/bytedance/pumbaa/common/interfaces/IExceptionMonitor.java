/*
 * One callback per unexpected error, carrying the throwable, a message and string attributes.
 */
package com.bytedance.pumbaa.common.interfaces;

import java.util.Map;

/**
 * Sink for the errors the Pumbaa services hit where they should never get.
 */
public interface IExceptionMonitor {
    void ensureNotReachHere(Throwable throwable, String message, Map<String, String> attributes);
}
