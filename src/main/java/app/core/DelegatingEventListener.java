/*
 * Wraps an optional delegate listener, passes a subset of network call events on to it, and adds
 * work of its own on two events. When a TtnetCall ends, its request info may be rewritten from
 * success to failure depending on the monitor's compression config. A timestamped CallRecord is
 * then appended to the monitor's record store, and the first completion seen by that store
 * triggers a URLDispatcher notification and a flush, which may be delayed. Event reports are also
 * sent as JSON text to the Cronet app provider when an app config source is set.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// 把部分网络事件转发给代理监听器，并在请求结束时记录结果
public final class DelegatingEventListener extends EventSource3 {
    /**
     * May be null; every forwarding method checks it before calling, so a null delegate simply
     * drops the events.
     */
    public final EventSource3 delegate;
    /**
     * Used only in onCallEnd, which reads its compression config, record store and URLs directly,
     * so it must be non-null whenever a TtnetCall ends.
     */
    public final EventBatcher monitor;

    /* 构造函数 */
    public DelegatingEventListener(EventSource3 delegate, EventBatcher monitor) {
        this.delegate = delegate;
        this.monitor = monitor;
    }

    @Override
    public final void onCallStart(Call2 call) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onCallStart(call);
        }
    }

    @Override
    public final void onRequestStart(Call2 call) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onRequestStart(call);
        }
    }

    /**
     * Reads the delegate but does not call it, so DNS, connect-start, connect-failure,
     * connection-release, retry, redirect and headers-end events stop here.
     */
    @Override
    public final void onDnsStart(Call2 call, String str) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onDnsResult(Call2 call, String str, List<InetAddress> list, String str2) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onDnsEnd(Call2 call, String str, List<InetAddress> list) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onConnectStart(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy, ProtocolType protocol) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onConnectEnd(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onConnectEnd(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public final void onConnectFailed(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy, IOException iOException) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onConnectionAcquired(Call2 call, ConnectionInfo connection) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onConnectionAcquired(call, connection);
        }
    }

    @Override
    public final void onConnectionReleased(Call2 call, ConnectionInfo connection) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onRequestBodyStart(Call2 call) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onRequestBodyStart(call);
        }
    }

    @Override
    public final void onRequestHeaders(Call2 call, Request4 request) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onRequestHeaders(call, request);
        }
    }

    @Override
    public final void onResponseHeadersStart(Call2 call) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onResponseHeadersStart(call);
        }
    }

    @Override
    public final void onResponseBodyStart(Call2 call) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onResponseBodyStart(call);
        }
    }

    @Override
    public final void onResponseBodyEnd(Call2 call) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onResponseBodyEnd(call);
        }
    }

    @Override
    public final void onCallEnd(Call2 call) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onCallEnd(call);
        }
        EventBatcher monitor = this.monitor;
        // Only TtnetCall instances carry the request info this block needs; any other call ends
        // right after forwarding.
        if (call instanceof TtnetCall) {
            RequestInfo info = ((TtnetCall) call).callContext.requestInfo;
            if (info != null) {
                RequestDetail detail = info.detail;
                // zstd 压缩且 dictionaryId 有效时，把成功的结果改记为失败
                if (detail != null && "SUCCESS".equals(detail.status)) {
                    CompressionConfig config = monitor.compressionConfig;
                    // The rewrite happens before the record below is built, so resultCodeOf
                    // receives info that is already marked FAILED with code -597.
                    if (config.encoding == CompressionType.ZSTD && config.dictionaryId != -1) {
                        RequestDetail failedDetail = info.detail;
                        failedDetail.errorCode = -597;
                        failedDetail.status = "FAILED";
                    }
                }
            }
            // Each ending TtnetCall adds one record, even when info is null; resultCodeOf is
            // handed that null as it is.
            CallRecord record = new CallRecord();
            record.timestamp = System.currentTimeMillis();
            record.resultCode = EventBatcher.resultCodeOf(info);
            ((CopyOnWriteArrayList) monitor.recordStore.records).add(record);
            CallRecordStore store = monitor.recordStore;
            // firstInfo acts as a once-only latch: only the first call to end for this store
            // notifies the dispatcher and flushes, and later calls just append records.
            if (store.firstInfo == null) {
                store.firstInfo = info;
                // Reports the first result together with the monitor's original URL, dispatched
                // URL and dispatch tag.
                URLDispatcher.inst().notifyRequestCompleted(monitor.originalUrl, EventBatcher.resultCodeOf(info), monitor.dispatchedUrl, monitor.dispatchTag, info);
                if (info != null) {
                    RequestDetail detail = info.detail;
                    // Delays only when the failure is a RequestFailure raised while waiting for
                    // the response and the computed result code is 0. For example, that state with
                    // code 0 schedules DelayedCallReport, while the same failure with any nonzero
                    // code flushes at once.
                    if (detail != null && detail.error instanceof RequestFailure && detail.state == RequestState.WAITING_FOR_RESPONSE && record.resultCode == 0) {
                        // 仍在等待响应时延迟 100 毫秒再处理
                        ThreadPools.scheduledExecutor.schedule(new DelayedCallReport(monitor), 100L, TimeUnit.MILLISECONDS);
                        // Returning skips the immediate flush; the scheduled DelayedCallReport
                        // holds the monitor instead.
                        return;
                    }
                }
                // Every other first completion flushes right away on the calling thread.
                monitor.flushRecords();
            }
        }
    }

    @Override
    public final void onCallFailed(Call2 call, IOException iOException) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onCallFailed(call, iOException);
        }
    }

    @Override
    public final void onRequestBytes(Call2 call, long j) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onRequestBytes(call, j);
        }
    }

    @Override
    public final void onResponseBytes(Call2 call, long j) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onResponseBytes(call, j);
        }
    }

    @Override
    public final void onEventReport(Call2 call, JSONObject jSONObject) {
        EventSource3 delegate = this.delegate;
        if (delegate != null) {
            delegate.onEventReport(call, jSONObject);
        }
        // Runs whether or not a delegate is set: the report also goes to the Cronet provider
        // whenever an app config source exists.
        AppConfigSource source = NetworkStackState.appConfigSource;
        if (source != null) {
            String report = jSONObject.toString();
            // The cast assumes the source is an AppConfig; any other implementation throws
            // ClassCastException here.
            AppConfig config = (AppConfig) source;
            ICronetAppProvider provider = config.cronetProvider;
            if (provider != null) {
                // Sent as JSON text under a fixed event name; nothing is sent when the provider is
                // null.
                provider.sendAppMonitorEvent(report, "ttnet_insec_rect");
            }
        }
    }

    @Override
    public final void onRetry(Call2 call, Response4 response) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onRedirect(Call2 call, CertChainHolder holder) {
        EventSource3 delegate = this.delegate;
    }

    @Override
    public final void onRequestHeadersEnd(Call2 call) {
        EventSource3 delegate = this.delegate;
    }
}
