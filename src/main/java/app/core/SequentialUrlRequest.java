/*
 * Tries route hosts one at a time: each doRequest fires a single probe, and onResult either
 * accepts the host or counts the attempt and probes again. A host is accepted only when its probe
 * succeeded within the host's limit. Once the attempts reach the host count, switchScheme decides
 * between another pass and failing with an empty host.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;

import java.util.List;

/**
 * 串行重试
 */
public final class SequentialUrlRequest extends RouteSelector {
    public SequentialUrlRequest(int retryCount, int timeout, long interval, SelectionMode selectionMode, String probeUrl, List urls, List primaryDnses) {
        super(retryCount, timeout, interval, selectionMode, probeUrl, urls, primaryDnses);
    }

    @Override // app.core.RouteSelector
    public final void doRequest() {
        probe();
    }

    @Override // app.core.RouteSelector
    public final void onResult(RouteHost host, HostMetrics metrics, ResultCode resultCode, boolean informEvent) {
        // Ignored results return before fillResult, so they are not recorded.
        if (URLDispatcher.inst().mEnableRsConfigChangedOptimize.get() && !this.configChanged.get()) {
            return;
        }
        RouteSelector.fillResult(host, metrics);
        ResultCode resultCode2 = ResultCode.OK;
        // A success counts only if elapsed plus latency stays under limit: elapsed 80 and latency
        // 150 give 230, which is accepted against a limit of 300, while against a limit of 200 the
        // host is passed over.
        if (resultCode == resultCode2 && host != null && metrics != null && metrics.elapsed + host.latency < host.limit) {
            onSelectionDone(host.url, resultCode2);
            return;
        }
        this.attemptCount.incrementAndGet();
        // switchScheme is consulted only once the attempts cover every host; if it declines,
        // selection fails, and otherwise the next probe runs.
        if (this.attemptCount.get() >= this.hosts.size() && !switchScheme()) {
            onSelectionDone("", ResultCode.ERR_FAILED);
        } else {
            doRequest();
        }
    }
}
