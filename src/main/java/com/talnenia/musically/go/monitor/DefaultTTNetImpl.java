package com.talnenia.musically.go.monitor;

import com.bytedance.services.apm.api.IHttpService;

/**
 * The HTTP service the monitor SDK sends through: the app's network stack (TTNet), registered by AppMonitorInit.
 */
public final class DefaultTTNetImpl implements IHttpService {
}
