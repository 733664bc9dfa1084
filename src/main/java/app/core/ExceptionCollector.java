/*
 * Collects reported exceptions, filters them by whitelist, sampling config and upload limits, and
 * sends them in batches. reportException screens an event with isFiltered and builds a record.
 * enqueue parks that record in pendingQueue while no config is set; otherwise it posts an
 * AddRecordTask, which runs accept and moves the record to readyQueue. Both that task and run,
 * which reposts itself every 30 seconds, drain pendingQueue through accept and call flushBatch.
 * flushBatch packs the queued records with a header into JSON and hands it to ZipUploader. Every
 * instance registers itself in the shared allCollectors list.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.entity.Header;
import com.bytedance.crash.jni.NativeBridge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExceptionCollector implements Runnable {

    public CrashEngine appContext;

    /**
     * Records that passed accept and are waiting for flushBatch.
     */
    public final ConcurrentLinkedQueue<ExceptionRecord> readyQueue = new ConcurrentLinkedQueue<>();
    /**
     * Records reported before config was set; enqueue caps this queue at maxPendingSize, and they
     * pass through accept only when drained.
     */
    public final ConcurrentLinkedQueue<ExceptionRecord> pendingQueue = new ConcurrentLinkedQueue<>();
    public static int maxPendingSize = 100;

    public EnsureConfig config;

    public static final CopyOnWriteArrayList<ExceptionCollector> allCollectors = new CopyOnWriteArrayList<>();

    public static final HashSet<String> whitelist = new HashSet<>(); // 类型白名单,只上传指定类型
    public static boolean whitelistOnly = false; // 是否只采集白名单类型

    /**
     * Ready-queue size at which AddRecordTask flushes; zero or a negative value makes isFiltered
     * drop every event.
     */
    public static int batchSize = 30;

    /**
     * When set, flushBatch builds the payload but returns before uploading or saving the limiter
     * counters.
     */
    public static boolean skipUpload = false;

    public ExceptionCollector(CrashEngine appInitializer) {
        this.appContext = appInitializer;
        allCollectors.add(this);
    }

    /**
     * Records that fail accept are dropped, not requeued; because accept returns false while
     * config is null, draining before config arrives discards every pending record.
     */
    public final void drainPendingQueue() {
        while (!pendingQueue.isEmpty()) {
            ExceptionRecord r = pendingQueue.poll();
            if (accept(r)) {
                readyQueue.add(r);
            }
        }
    }

    /**
     * Checks the whitelist, then sampling, then three upload counters: the record signature, the
     * MD5 of its key and the shared ensure_all key. Only an accepted record increments the
     * counters, so a rejected one uses no quota.
     */
    public final boolean accept(ExceptionRecord record) {
        if (config == null) {
            return false;
        }
        if (whitelistOnly && !whitelist.contains(record.logType)) {
            return false;
        }

        boolean shouldSample = config.shouldSample(record.logType, record.key);
        if (!shouldSample) {
            config.isTypeEnabled(record.logType);
            if (!config.allEnable) {
                JSONObject rates = config.exceptionMessage;
                if (rates != null) {
                    rates.optDouble(record.key, 1.0);
                }
            }
            return false;
        }

        // An empty key skips the per-key MD5 limit entirely, since md5 stays null.
        String md5 = TextUtils.isEmpty(record.key) ? null : Md5Util.md5(record.key);
        String totalKey = record.getSignature();
        UploadLimiter limiter = UploadLimiter.getInstance();
        boolean totalReached = limiter.hasReachedLimit(UploadLimiter.burstLimit, totalKey);
        boolean md5Reached = md5 != null && limiter.hasReachedLimit(UploadLimiter.retryLimit, md5);
        // 三项限额都会检查,任一已满则丢弃
        boolean in = limiter.hasReachedLimit(UploadLimiter.defaultLimit, "ensure_all")
                || totalReached || md5Reached;
        if (in) {
            UploadLimiter.enabled = true;
        }
        // Example: when ensure_all and both per-record keys are all under their limits, each of up
        // to three counters rises by one here.
        if (!in) {
            UploadLimiter counter = UploadLimiter.getInstance();
            if (totalKey != null) {
                counter.increment(totalKey);
            }
            if (md5 != null) {
                counter.increment(md5);
            }
            counter.increment("ensure_all");
        }

        return !in;
    }

    /**
     * Early screen called by reportException before any record is built; true means drop. The
     * ensure_all check runs only once UploadLimiter is initialized. With no config, an event
     * passes unless pendingQueue is already full.
     */
    public final boolean isFiltered(String type, String key) {

        if (whitelistOnly && !whitelist.contains(type)) {
            return true;
        }

        if (config == null && pendingQueue.size() >= maxPendingSize) {
            return true;
        }

        if (batchSize <= 0) {
            return true;
        }

        if (UploadLimiter.initialized && UploadLimiter.getInstance().hasReachedLimit(
                UploadLimiter.defaultLimit, "ensure_all")) {
            return true;
        }

        if (config == null && pendingQueue.size() >= maxPendingSize) {
            return true;
        }

        EnsureConfig ensureConfig = config;
        if (ensureConfig == null) {
            return false;
        }

        ensureConfig.shouldSample(type, key);

        return !config.shouldSample(type, key);
    }

    /**
     * With no config, the record is parked, and it is silently dropped once pendingQueue holds
     * maxPendingSize records (100 by default). Once config is set, the record is handed to the
     * Scheduler as an AddRecordTask.
     */
    public final void enqueue(ExceptionRecord record) {

        if (config == null) {
            if (pendingQueue.size() >= maxPendingSize) {
                return;
            }
            Objects.toString(record);
            pendingQueue.add(record);
            return;
        }

        Scheduler.post(new AddRecordTask(this, record));
    }

    /**
     * A blank customType falls back to core_exception_monitor, which EnsureConfig gates with its
     * own switch. The thread name is read here so that the record names the thread that reported
     * it.
     */
    public final void reportException(String key, Throwable throwable, String customType,
                                      Map extraMessage) {
        String threadName = Thread.currentThread().getName();
        if (TextUtils.isEmpty(customType)) {
            customType = "core_exception_monitor";
        }

        CmdlineProcessNameUtils.ensureProcessName();

        AnrTimeConfig.load();

        boolean filtered = isFiltered(customType, key);

        if (!filtered) {
            ExceptionRecord record = new ExceptionRecord(throwable, null, 0,
                    key, extraMessage, threadName, customType);
            enqueue(record);
        }
    }

    /**
     * Serializes the queued records into one payload with a data array and a header, then uploads
     * it. Custom data comes either from the native side or from the engine state. Any exception
     * abandons the batch, and records already polled are not put back.
     */
    public final void flushBatch() {

        if (readyQueue.isEmpty()) {
            return;
        }

        try {
            JSONObject result = new JSONObject();
            JSONArray dataArray = new JSONArray();
            Map customMap = null;
            if (!CrashState.initialized) {
                CrashState state = appContext.state;

                // so 已加载时从 native 侧取自定义数据
                if (NativeBridge.isSoLoaded && state.useNativeCustomData) {
                    customMap = NativeBridge.LIIII();
                } else {
                    customMap = state.customData;
                }
                Map<String, String> tagCopy = TagStorage.tags;
                if (tagCopy != null) {
                    HashMap<String, Object> merged = new HashMap<>();
                    merged.putAll(customMap);
                    // Tags are merged after the custom data, so a tag wins when both use the same
                    // key.
                    merged.putAll(tagCopy);
                    customMap = merged;
                }
            }
            int count = 0;
            while (!readyQueue.isEmpty() && count <= batchSize) {
                ExceptionRecord record = readyQueue.poll();
                JSONObject json = record.toJson(appContext, customMap);
                dataArray.put(json);
                count++;
            }

            result.put("data", dataArray);
            long now = System.currentTimeMillis();
            Header header = Header.LB(appContext, now, CrashType.ENSURE,
                    android.os.Process.myPid());
            JSONObject envelope = header.L;
            result.put("header", envelope);

            if (skipUpload) {
                return;
            }

            final String url = CrashUrlBuilder.appendCommonParams(
                    AppContextHolder2.config.ensureUrl, envelope);

            ZipUploader.upload(url, result);

            // Counter state is persisted only after the upload call returns without throwing.
            UploadLimiter.getInstance().save();

        } catch (Exception e) {
            return;
        }
    }

    /**
     * Periodic cycle: drains pending records, flushes the ready ones and reposts itself 30000 ms
     * later.
     */
    @Override
    public final void run() {
        CrashAppContext.getContext();
        CmdlineProcessNameUtils.getProcessName();
        appContext.getAppId();
        AnrTimeConfig.load();

        drainPendingQueue();
        flushBatch();
        Scheduler.postDelayed(30000L, this);
    }
}
