/*
 * Probes every route host at once and keeps the one with the best total, where a host's total is
 * its latency plus the elapsed time of its probe. doRequest resets the shared race state and fires
 * one probe per host. onResult, synchronized, records each answer and drops the host from pending.
 * It then finishes with the fastest host, restarts through switchScheme, fails, or schedules
 * message 3 on the RouteSelectionManager handler while a pending host could still win.
 */
package app.core;

import android.os.Message;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 并发重试
 */
public final class ConcurrentUrlRace extends RouteSelector implements Serializable {
    /**
     * Hosts of the current round with no result yet; as a ConcurrentSkipListSet it keeps them
     * sorted, so RouteHost must be comparable.
     */
    public final ConcurrentSkipListSet<RouteHost> pending;

    /**
     * Set once per round by finishWithHost; while it is true, later results are ignored.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public volatile RouteHost fastest = null;
    public volatile RouteHost candidate;
    /**
     * Elapsed time of fastest's probe, or -1 before any success in this round.
     */
    public volatile long bestTime = -1;

    public ConcurrentUrlRace(int retryCount, int timeout, long interval, SelectionMode selectionMode, String probeUrl, List urls, List primaryDnses) {
        super(retryCount, timeout, interval, selectionMode, probeUrl, urls, primaryDnses);
        ConcurrentSkipListSet<RouteHost> concurrentSkipListSet = new ConcurrentSkipListSet<>();
        this.pending = concurrentSkipListSet;
        concurrentSkipListSet.clear();
    }

    @Override // app.core.RouteSelector
    public final void doRequest() {
        this.pending.clear();
        this.pending.addAll(this.hosts);
        this.finished.set(false);
        this.bestTime = -1L;
        // The getClass() calls only throw NullPointerException if the manager or config is null;
        // then any delayed message 3 for this race from an earlier round is dropped.
        RouteSelectionManager.getInstance().getClass();
        NetworkStackState.appConfig.getClass();
        RouteSelectionManager.handler.removeMessages(3, this);
        this.candidate = null;
        this.fastest = null;
        // Runs probe at least once, even with no hosts, and counts each attempt until attemptCount
        // reaches the host count.
        do {
            probe();
            this.attemptCount.incrementAndGet();
        } while (this.attemptCount.get() < this.hosts.size());
    }

    @Override // app.core.RouteSelector
    public final synchronized void onResult(RouteHost result, HostMetrics metrics, ResultCode resultCode, boolean informEvent) {
        RouteSelector.fillResult(result, metrics);
        if (URLDispatcher.inst().mEnableRsConfigChangedOptimize.get() && !this.configChanged.get()) {
            return;
        }
        if (this.finished.get()) {
            return;
        }
        if (resultCode == ResultCode.OK) {
            long elapsed = metrics.elapsed;
            // A success replaces fastest when there is none yet or when its total beats the
            // current one; for example latency 100 with elapsed 50 (150) beats latency 120 with
            // elapsed 40 (160).
            if (this.bestTime == -1 || result.latency + elapsed < this.bestTime + this.fastest.latency) {
                this.fastest = result;
                this.bestTime = elapsed;
            }
        }
        this.pending.remove(result);
        // Every host answered and none succeeded: restart if switchScheme allows it, otherwise
        // report failure with an empty host.
        if (this.fastest == null && this.pending.isEmpty()) {
            if (switchScheme()) {
                doRequest();
                return;
            } else {
                onSelectionDone("", ResultCode.ERR_FAILED);
                return;
            }
        }
        if (this.fastest != null && this.pending.isEmpty()) {
            finishWithHost(this.fastest.url);
        } else if (!informEvent) {
            long elapsed = metrics.elapsed;
            if (this.fastest != null && !TextUtils.isEmpty(this.fastest.url) && (this.candidate == null || TextUtils.isEmpty(this.candidate.url) || !this.pending.contains(this.candidate))) {
                Iterator<RouteHost> it = this.pending.iterator();
                int i = -1;
                while (it.hasNext()) {
                    RouteHost next = it.next();
                    // Because i starts at -1, only pending hosts whose latency is at most
                    // fastest's qualify, and the one with the lowest latency wins; if none
                    // qualifies, candidate keeps its previous value.
                    int diff = this.fastest.latency - next.latency;
                    if (diff > i) {
                        this.candidate = next;
                        i = diff;
                    }
                }
                if (this.candidate != null && !TextUtils.isEmpty(this.candidate.url)) {
                    // Delay is the candidate's latency edge minus how far this result's elapsed
                    // exceeds bestTime; with latencies 300 and 100, bestTime 50 and elapsed 120,
                    // it is 200 - 70 = 130 ms, and nothing is sent when it is zero or less.
                    long delay = (this.fastest.latency - this.candidate.latency) - (elapsed - this.bestTime);
                    RouteSelectionManager.getInstance().getClass();
                    NetworkStackState.appConfig.getClass();
                    RouteSelectionManager.handler.removeMessages(3, this);
                    if (delay > 0) {
                        RouteSelectionManager.getInstance().getClass();
                        NetworkStackState.appConfig.getClass();
                        Message message = Message.obtain();
                        message.obj = this;
                        message.what = 3;
                        RouteSelectionManager.handler.sendMessageDelayed(message, delay);
                    }
                }
            }
        }
    }

    public final void finishWithHost(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // compareAndSet lets only the first caller end the race, so onSelectionDone reports OK at
        // most once per round.
        if (!this.finished.compareAndSet(false, true)) {
            return;
        }
        RouteSelectionManager.getInstance().getClass();
        NetworkStackState.appConfig.getClass();
        RouteSelectionManager.handler.removeMessages(3, this);
        onSelectionDone(str, ResultCode.OK);
    }
}
