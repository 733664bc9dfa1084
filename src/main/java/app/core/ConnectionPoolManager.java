/*
 * Hands out shared OkHttp connection pools: one default pool built on first request, and one pool
 * per configured host pattern, which applyPool installs on a client builder. Each pool is sized
 * from maxIdle and keepAliveSeconds as they read when that pool is created, so later changes to
 * those counters affect only pools built afterwards. applyPool inserts a pool for a pattern only
 * when none exists yet, so every host that matches the same pattern reuses one pool.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class ConnectionPoolManager {
    /**
     * Created on first use; volatile so the double-checked creation in getInstance publishes a
     * fully built object to other threads.
     */
    public static volatile ConnectionPoolManager instance;
    /**
     * Checked in list order by applyPool, and the first match wins; copy-on-write so iteration is
     * not disturbed by concurrent edits.
     */
    public final CopyOnWriteArrayList<String> hostPatterns = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the matched pattern, not the host, so all hosts matching one pattern share
     * connections.
     */
    public final ConcurrentHashMap<String, ConnectionPool> poolsByHost = new ConcurrentHashMap<>();
    /**
     * Idle-connection cap used for every pool this class creates; like keepAliveSeconds below, it
     * is read only when a pool is built.
     */
    public final AtomicInteger maxIdle = new AtomicInteger(15);
    public final AtomicInteger keepAliveSeconds = new AtomicInteger(180);
    public volatile ConnectionPool defaultPool;

    public static ConnectionPoolManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionPoolManager.class) {
                if (instance == null) {
                    instance = new ConnectionPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the default pool on the first call under the instance lock; every later call returns
     * that same object.
     */
    public final ConnectionPool getDefaultPool() {
        ConnectionPool connectionPool;
        synchronized (this) {
            if (this.defaultPool == null) {
                synchronized (this) {
                    if (this.defaultPool == null) {
                        this.defaultPool = new ConnectionPool(this.maxIdle.get(), (long) this.keepAliveSeconds.get(), TimeUnit.SECONDS);
                    }
                }
            }
            connectionPool = this.defaultPool;
        }
        return connectionPool;
    }

    // Requests whose host matches a configured pattern share one pool per pattern.
    public final void applyPool(OkHttpClient.Builder builder, RawRequest request) {
        // If the request or its host is missing, or no pattern matches, the builder is left
        // untouched and keeps whatever pool it already had.
        String matched = null;
        if (request != null && !TextUtils.isEmpty(request.getHost())) {
            String host = request.getHost();
            Iterator<String> it = this.hostPatterns.iterator();
            while (it.hasNext()) {
                String pattern = it.next();
                // The first pattern in list order that UrlUtils.matchPattern accepts is used, even
                // if a later pattern would also match.
                if (UrlUtils.matchPattern(host, pattern)) {
                    matched = pattern;
                    break;
                }
            }
            if (!TextUtils.isEmpty(matched)) {
                // Lock-free fast path for the usual case where the pattern already has a pool.
                ConnectionPool cachedPool = this.poolsByHost.get(matched);
                if (cachedPool != null) {
                    builder.connectionPool(cachedPool);
                    return;
                }
                // Checked again under the lock so two threads that both missed above do not each
                // create a pool; the second thread reuses the first one's pool.
                synchronized (this) {
                    ConnectionPool existingPool = this.poolsByHost.get(matched);
                    if (existingPool != null) {
                        builder.connectionPool(existingPool);
                        return;
                    }
                    ConnectionPool newPool = new ConnectionPool(this.maxIdle.get(), (long) this.keepAliveSeconds.get(), TimeUnit.SECONDS);
                    this.poolsByHost.put(matched, newPool);
                    builder.connectionPool(newPool);
                }
            }
        }
    }
}
