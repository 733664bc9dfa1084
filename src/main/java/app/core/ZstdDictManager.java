/*
 * Coordinates zstd dictionary support for outgoing HTTP requests through a single shared instance.
 * applyConfig resets the settings to defaults and reads the JSON config. On its first enabled call
 * in the main process it builds one DictState per listed version and starts loading by init mode.
 * Loading reads each file, named by its version, from the dictionary folder and checks its MD5; a
 * missing file leads to a download queue that the cursor walks one entry per step. apply runs once
 * per request and adds the compression headers when a ready dictionary or a no-dictionary rule
 * matches.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.compression.zstd.ZstdInputStream;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ZstdDictManager implements DictProvider {

    /**
     * getInstance creates this lazily; it is volatile so other threads see a fully built object.
     */
    public static volatile ZstdDictManager instance;
    /**
     * Only applyConfig in the main process stores it, and getDictDir needs it set.
     */
    public volatile Context context;
    public final DictConfig config; //配置项
    /**
     * Set true only at the end of the first enabled applyConfig. apply returns false until then,
     * and later applyConfig calls only refresh the dict list.
     */
    public final AtomicBoolean initialized; //模块初始化状态
    /**
     * apply compares this with maxConcurrentJobCount, and onJobFinished decrements it.
     */
    public final AtomicInteger runningJobCount; //当前运行的任务数
    public final AtomicInteger failureCount; //当前失败的任务数
    /**
     * Keyed by dictionary version, which is also the file name in the dictionary folder. It is
     * filled only at first init, so versions added later have no entry.
     */
    public final Map<String, DictState> dictMap; //字典列表
    /**
     * Holds the versions known at first init; cleanStaleFiles keeps only files with these names.
     */
    public final CopyOnWriteArrayList<String> dictNames; //字典名称列表
    /**
     * The batch being downloaded; queueIndex points at the entry whose download was started last.
     */
    public final List<String> pendingQueue; //准备队列
    /**
     * Holds the names enqueued while a batch runs; DictNextTask moves them into pendingQueue when
     * the batch ends.
     */
    public final List<String> nextQueue; //下一队列
    public int queueIndex; //下载队列游标
    public volatile File dictDir; //字典文件夹
    public volatile RecycleExpiredTask refreshTimer; //内存字典清理定时任务
    /**
     * A global switch that apply checks besides config.enable; it starts true.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(true);

    public ZstdDictManager() {
        config = new DictConfig();
        initialized = new AtomicBoolean(false);
        runningJobCount = new AtomicInteger(0);
        failureCount = new AtomicInteger(0);
        dictMap = new ConcurrentHashMap<>();
        dictNames = new CopyOnWriteArrayList<>();
        pendingQueue = new ArrayList<>();
        nextQueue = new ArrayList<>();
        refreshTimer = null;
        queueIndex = 0;
    }

    /**
     * The unsynchronised check skips locking once the instance exists. The second check stops two
     * threads that both saw null from each creating a manager.
     */
    public static ZstdDictManager getInstance() {
        if(instance == null) {
            synchronized (ZstdDictManager.class) {
                if (instance == null) {
                    instance = new ZstdDictManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns early on null input. Settings are reset before parsing, so a key missing from this
     * config falls back to its default instead of a value from an earlier call.
     */
    @Override
    public void applyConfig(Context context, JSONObject ttnetZstdConfig) {
        if(ttnetZstdConfig == null || context == null) return;

        JSONObject ttnetBufferConfig = ttnetZstdConfig.optJSONObject("ttnet_buffer_config");
        if(ttnetBufferConfig != null) {
            int inputBufferSize = ttnetBufferConfig.optInt("ttnet_filter_stream_buffer_size");
            // Only a positive size changes the global stream buffer size; a missing key reads 0
            // and leaves it as it is.
            if(inputBufferSize > 0) ZstdInputStream.setInputBufferSize(inputBufferSize);
        }

        //重置配置
        config.enable.set(false);
        config.enableTlb.set(false);
        config.maxFailoverErrorCount.set(1);
        config.maxConcurrentJobCount.set(5);
        config.downloadDictDelayIntervalS.set(10);
        config.expireDictMemoryCheckIntervalS.set(4000);
        config.memoryTtlS.set(60 * 60);
        config.initMode = DictInitMode.IMMEDIATE;
        config.delayInitDictIntervalS.set(30);
        config.immediateInitDictVersionList.clear();
        config.dictSizeLimitKb.set(500);
        config.statsEnable.set(false);
        config.maxInputBufferDecompressCount.set(1);

        //重置no_dict
        config.noDict.enable.set(false);
        config.noDict.enableTlb.set(false);
        config.noDict.pathList.clear();
        config.noDict.hostList.clear();
        config.noDict.hostWildcharList.clear();

        config.disableDict.set(false);
        config.dictList.clear();
        config.loadDictByRequest.set(false);

        JSONObject zstdConfig = ttnetZstdConfig.optJSONObject("ttnet_zstd_config");

        // Without the inner object the defaults stay, config.enable stays false and no
        // initialization starts.
        if(zstdConfig == null) return;

        //解析配置
        readBoolConfig(zstdConfig, "enable", config.enable);
        readBoolConfig(zstdConfig, "enable_tlb", config.enableTlb);
        // readIntConfig keeps the default for missing, zero or negative values; a missing
        // max_concurrent_job_count, for example, leaves 5.
        readIntConfig("max_failover_error_count", config.maxFailoverErrorCount, zstdConfig);
        readIntConfig("max_concurrent_job_count", config.maxConcurrentJobCount, zstdConfig);
        readIntConfig("download_dict_delay_interval_s", config.downloadDictDelayIntervalS, zstdConfig);
        readIntConfig("expire_dict_memory_check_interval_s", config.expireDictMemoryCheckIntervalS, zstdConfig);
        readIntConfig("memory_ttl_s", config.memoryTtlS, zstdConfig);
        readIntConfig("delay_init_dict_interval_s", config.delayInitDictIntervalS, zstdConfig);
        readIntConfig("dict_size_limit_kb", config.dictSizeLimitKb, zstdConfig);
        readIntConfig("max_input_buffer_decompress_count", config.maxInputBufferDecompressCount, zstdConfig);
        QuicNetworkConfig.parseStringList(zstdConfig, "immediate_init_dict_version_list", config.immediateInitDictVersionList);

        readBoolConfig(zstdConfig, "disable_dict", config.disableDict);
        readBoolConfig(zstdConfig, "load_dict_by_request", config.loadDictByRequest);

        JSONObject noDictJson = zstdConfig.optJSONObject("no_dict");
        if(noDictJson != null) {
            QuicNetworkConfig.parseStringList(noDictJson, "path_list", config.noDict.pathList);
            QuicNetworkConfig.parseStringList(noDictJson, "host_list", config.noDict.hostList);
            QuicNetworkConfig.parseStringList(noDictJson, "host_wildchar_list", config.noDict.hostWildcharList);

            readBoolConfig(noDictJson, "enable_tlb", config.noDict.enableTlb);
            readBoolConfig(noDictJson, "enable", config.noDict.enable);
        }

        // The lock serializes concurrent applyConfig calls, so the init check and the initialized
        // flag change together.
        synchronized (this) {
            //限制仅主进程处理
            if(!ProcessUtils.isMainProcessByProcessFlag(context)) return;

            this.context = context;

            //模块未初始化 && 模块总开关状态为开启的情况下 进行初始化
            if(!initialized.get() && config.enable.get()) {
                // dictList holds only entries that passed parseDictList's required-field check, so
                // each DictState gets a version, url and md5.
                parseDictList(zstdConfig);
                //加载dict列表
                for (DictEntry dictInfo : config.dictList) {
                    DictState dictState = new DictState();
                    dictState.info = dictInfo;
                    // A repeated version replaces the earlier DictState in dictMap but is added to
                    // dictNames again.
                    dictMap.put(dictInfo.version, dictState);
                    dictNames.add(dictInfo.version);
                }
            } else {
                // Keep matching rules in step with the cleared list after the first init.
                if(initialized.get()) parseDictList(zstdConfig);
                return;
            }

            //解析初始化模式
            int initMode = zstdConfig.optInt("init_mode", -1);
            if(initMode == 0) {
                config.initMode = DictInitMode.IMMEDIATE;
            } else if(initMode == 1) {
                config.initMode = DictInitMode.DELAY;
            } else if(initMode == 2) {
                config.initMode = DictInitMode.LAZY;
            }

            //启动初始化
            switch (config.initMode) {
                case LAZY: {
                    // Lazy mode reads no dictionary now; applyLoadedDict reads each one on its
                    // first matching request.
                    TaskExecutor.getExecutor(TaskType.FILE).submit(new ZstdInitTask(this));
                    break;
                }

                case DELAY: {
                    // Example: versions [a, b, c] with an immediate list [b, x] load [b] now
                    // without stale cleanup and [a, c] after delayInitDictIntervalS, 30 s by
                    // default; x is skipped because it is not a known version.
                    List<String> dictNameList = new ArrayList<>(dictNames);
                    List<String> tempImmediateInitDictList = new ArrayList<>();
                    if(!config.immediateInitDictVersionList.isEmpty()) {
                        for (String immediateInitDictVersion : config.immediateInitDictVersionList) {
                            if(!dictNameList.contains(immediateInitDictVersion)) continue;
                            dictNameList.remove(immediateInitDictVersion);
                            tempImmediateInitDictList.add(immediateInitDictVersion);
                        }

                        TaskExecutor.getExecutor(TaskType.FILE).submit(new DictLoadTask(this, tempImmediateInitDictList, false));
                    }
                    // The delayed batch passes deleteStale true, so stale files are removed only
                    // after the delayed load.
                    TaskExecutor.getExecutor(TaskType.NETWORK).submit(new DictLoadDelayTask(this, config.delayInitDictIntervalS.get() * 1000L, dictNameList));
                    break;
                }

                case IMMEDIATE: {
                    // The live dictNames list is passed, not a copy.
                    TaskExecutor.getExecutor(TaskType.FILE).submit(new DictLoadTask(this, dictNames, true));
                }
            }

            // initialized is set last, so apply stays off until loading has been scheduled.
            DictCallbackHolder.provider = this;
            initialized.set(true);
        }
    }

    /**
     * Clears and rebuilds config.dictList. A missing dict_list leaves the list empty, and an
     * invalid array element is skipped without stopping the loop.
     */
    public void parseDictList(JSONObject zstdConfigJson) {
        config.dictList.clear();
        JSONArray dictList = zstdConfigJson.optJSONArray("dict_list");

        if(dictList == null) return;

        for(int i = 0; i < dictList.length(); i++) {
            JSONObject dictInfoJson = dictList.optJSONObject(i);
            if(dictInfoJson != null) {
                DictEntry entry = new DictEntry();
                entry.version        = dictInfoJson.optString("version");
                entry.url      = dictInfoJson.optString("url");
                entry.md5        = dictInfoJson.optString("md5");
                // enable_tlb turns on only for the number 1; any other value leaves it off.
                readBoolConfig(dictInfoJson, "enable_tlb", entry.enableTlb);
                QuicNetworkConfig.parseStringList(dictInfoJson, "path_list", entry.pathList);
                QuicNetworkConfig.parseStringList(dictInfoJson, "path_pattern_list", entry.pathPatternList);

                /*必要字段检测，缺一不可*/
                if(TextUtils.isEmpty(entry.version)
                        || TextUtils.isEmpty(entry.url)
                        || TextUtils.isEmpty(entry.md5)
                        || (entry.pathList.isEmpty() && entry.pathPatternList.isEmpty())) {
                    continue;
                }

                config.dictList.add(entry);
            }
        }
    }

    /**
     * Returns true only when it added compression headers. The module switches come first, then
     * the job and failure limits, which also block the no-dictionary rules. With the defaults, a
     * single recorded failure reaches maxFailoverErrorCount 1 and turns both paths off.
     */
    @Override
    public boolean apply(String url, Request.Builder builder, DictRequestInfo requestInfo) {
        if(!initialized.get() || !config.enable.get() || !enabled.get()) return false;

        //收集运行状态
        requestInfo.runningJobCount = runningJobCount.get();
        requestInfo.failureCount = failureCount.get();

        //(监控统计)并发任务是否已达上限
        if(runningJobCount.get() >= config.maxConcurrentJobCount.get()) {
            requestInfo.matchResult = DictMatchResult.EXCEED_MAX_CONCURRENT_JOB_COUNT;
            return false;
        }

        //(监控统计)累计失败数是否已超限
        if (failureCount.get() >= config.maxFailoverErrorCount.get()) {
            requestInfo.matchResult = DictMatchResult.EXCEED_MAX_FAILURE_ERROR_COUNT;
            return false;
        }

        DictState dictState = null;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();

        if(!config.disableDict.get()) {
            DictEntry matchEntry = null;
            //收集匹配到的模板信息
            for (DictEntry dictEntry : config.dictList) {
                // The break leaves only the inner loop, so scanning goes on and a later matching
                // entry in dictList replaces an earlier one.
                for (String pathItem : dictEntry.pathList) {
                    if (!Objects.equals(path, pathItem)) continue;
                    matchEntry = dictEntry;
                    break;
                }
                for (String pathPattern : dictEntry.pathPatternList) {
                    if (!UrlUtils.matchPattern(path, pathPattern)) continue;
                    matchEntry = dictEntry;
                    break;
                }
            }

            if (matchEntry != null) {
                //根据模板数据获取对应状态对象
                dictState = dictMap.get(matchEntry.version);
                requestInfo.matchResult = DictMatchResult.MATCHED_DICT;

                // Versions added by a later applyConfig have no state, so such a match falls
                // through to the no-dictionary rules.
                if (dictState != null) {
                    // applyLoadedDict and onJobFinished use the same lock, so status and counters
                    // are read together.
                    synchronized (dictState.lock) {
                        //复制参数
                        copyDictStatus(dictState, requestInfo);
                        switch (dictState.status) {
                            case LOAD_SUCCESS:
                            case DOWNLOAD_SUCCESS: {
                                //为请求添加字典参数
                                builder.addHeader("Accept-Encoding", "gzip, ttzip");
                                builder.header("ttzip-version", matchEntry.version);

                                if (config.enableTlb.get() || matchEntry.enableTlb.get()) {
                                    builder.header("ttzip-tlb", "1");
                                }

                                //(监控统计)设置应用字典版本号
                                requestInfo.dictVersion = matchEntry.version;
                                //(监控统计)字典命中计数
                                dictState.recordHit();
                                return true;
                            }

                            case NONE: {
                                if (config.initMode == DictInitMode.LAZY) {
                                    // applyLoadedDict locks the same monitor again, which Java
                                    // allows for the holding thread; it may read the file right
                                    // here on the calling thread.
                                    boolean applied = applyLoadedDict(dictState, builder, requestInfo);
                                    // Copied again because the load may have changed the status
                                    // and the load code.
                                    copyDictStatus(dictState, requestInfo);
                                    if (applied) {
                                        return true;
                                    }
                                } else if (config.loadDictByRequest.get()) {
                                    // Outside lazy mode a request triggers loading only when
                                    // load_dict_by_request is on; this request goes on without a
                                    // dictionary.
                                    TaskExecutor.getExecutor(TaskType.FILE).submit(new ActionRunnable(this, matchEntry));
                                }
                                break;
                            }

                            case DOWNLOAD_FAILED: {
                                // Each request that sees a failed download submits another file
                                // load task.
                                TaskExecutor.getExecutor(TaskType.FILE).submit(new DictFileLoadTask(this, matchEntry));
                                break;
                            }
                        }
                    }
                }
            }
        }

        String host = uri.getHost();
        //判断该url是否使用无字典zstd, 规则：1、是否配置全局开启 2、host是否精确匹配 3、path是否精确匹配 4、host是否通配匹配
        boolean noDictMatched = config.noDict.enable.get()
                || !TextUtils.isEmpty(host) && config.noDict.hostList.contains(host)
                || !TextUtils.isEmpty(path) && config.noDict.pathList.contains(path);
        // The wildcard scan runs only when no cheaper rule matched. The host is checked for
        // emptiness because Uri.getHost returns null for relative URLs.
        if(!noDictMatched && !TextUtils.isEmpty(host) && config.noDict.hostWildcharList != null) {
            for (String hostWildchar : config.noDict.hostWildcharList) {
                if (UrlUtils.matchPattern(host, hostWildchar)) {
                    noDictMatched = true;
                    break;
                }
            }
        }
        // This also runs after a dictionary matched but was not ready, so such a request can still
        // get zstd without a version, and its matchResult is overwritten.
        if(noDictMatched) {
            //(监控统计)设置无字典请求
            requestInfo.matchResult = DictMatchResult.MATCHED_NO_DICT;
            //为请求添加zstd参数
            builder.addHeader("Accept-Encoding", "gzip, ttzip");
            if (config.enableTlb.get() || config.noDict.enableTlb.get()) {
                builder.header("ttzip-tlb", "1");
            }
            return true;
        }

        return false;
    }

    /**
     * Lazily creates the zstd folder under the app's files directory; it is synchronized so
     * concurrent first calls agree on one File. It needs context, which only applyConfig in the
     * main process sets.
     */
    public synchronized File getDictDir() {
        if(dictDir != null) return dictDir;
        File dir = new File(context.getFilesDir(), "zstd");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dictDir = dir;
        return dictDir;
    }

    /**
     * Deletes each regular file in the folder whose name is not a version in dictNames, and keeps
     * subfolders. When deleteStale is false it returns at once, so the immediate part of a
     * DELAY-mode load keeps the other dictionaries' files.
     */
    public void cleanStaleFiles(boolean deleteStale) {
        if(!deleteStale) return;
        File[] files = getDictDir().listFiles();
        if(files == null || files.length == 0) return;
        for(File file:files) {
            if(!file.exists() || file.isDirectory()) continue;
            String name = file.getName();
            if(!dictNames.contains(name)) {
                file.delete();
            }
        }
    }

    public void scheduleRefresh() {
        // Cancelling first keeps a single recycle timer when loading runs more than once, as with
        // the immediate and delayed batches in DELAY mode.
        if(refreshTimer != null) {
            TaskExecutor.getExecutor(TaskType.NETWORK).cancel(refreshTimer);
        }

        // The initial delay and the period both equal the check interval; the default of 4000 s
        // gives 4,000,000 ms.
        refreshTimer = new RecycleExpiredTask(this, config.expireDictMemoryCheckIntervalS.get() * 1000L, config.expireDictMemoryCheckIntervalS.get() * 1000L);
        //启动定时任务
        TaskExecutor.getExecutor(TaskType.NETWORK).submit(refreshTimer);
    }

    /**
     * Returns null for an unknown version and leaves LOAD_SUCCESS or DOWNLOAD_SUCCESS states
     * untouched. Otherwise it marks the state LOADING, then sets NONE for a missing file or
     * LOAD_FAILED for a bad one, or passes the verified bytes to setData.
     */
    public DictState loadDictFile(String dictName) {
        File dict = new File(getDictDir(), dictName);
        DictState dictState = dictMap.get(dictName);

        // 加载成功、下载成功的状态不变更状态
        if(dictState == null || dictState.status == DictLoadState.LOAD_SUCCESS || dictState.status == DictLoadState.DOWNLOAD_SUCCESS) {
            return dictState;
        }

        dictState.status = DictLoadState.LOADING;
        dictState.loadStartTime.set(System.currentTimeMillis());

        if (!dict.exists()) {
            // Code 1 means no file yet. It maps to NONE, so the version can be queued for download
            // instead of deleted.
            setDictState(dictState, 1);
            return dictState;
        }

        FileInputStream fis = null;
        try {
            //获取本地文件
            int dictSize = (int) dict.length();
            fis = new FileInputStream(dict);
            byte[] dictData = new byte[dictSize];
            // 读字典文件
            int size = fis.read(dictData);
            //该module中算法 本地字典内容应该全部读取，没有读取则不符合预判
            if(size != dictSize) {
                setDictState(dictState, 2);
                return dictState;
            }

            //获取字典数据的md5
            String dictHash = Md5Hex.md5Stream(new ByteArrayInputStream(dictData));
            //md5不匹配则标记加载失败
            if(!dictState.info.md5.equalsIgnoreCase(dictHash)) {
                // Code 3; the hash is compared against the configured md5 without regard to letter
                // case.
                setDictState(dictState, 3);
                return dictState;
            }

            dictState.setData(dictData);
            return dictState;
        } catch (IOException e) {
            // Code 4 covers open and read errors; the finally block closes the stream on every
            // path.
            setDictState(dictState, 4);
            return dictState;
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch(IOException e) {}
            }
        }
    }

    /**
     * Error code 1 gives NONE and any other code gives LOAD_FAILED; both cases record the code and
     * the current time.
     */
    public static void setDictState(DictState state, int errorCode) {
        //更新错误码/更新时间
        if(errorCode == 1) {
            state.status = DictLoadState.NONE;
        } else {
            state.status = DictLoadState.LOAD_FAILED;
        }
        state.loadCode.set(errorCode);
        state.updateTime.set(System.currentTimeMillis());
    }

    /**
     * apply may already hold the state's lock when it calls this. If the state is still NONE it
     * reads the file first, then decides by the resulting status.
     */
    public boolean applyLoadedDict(DictState state,  Request.Builder builder, DictRequestInfo requestInfo) {
        synchronized (state.lock) {
            DictEntry info = state.info;
            if(state.status == DictLoadState.NONE) {
                //主动读取
                loadDictFile(state.info.version);
            }

            switch (state.status) {
                case DOWNLOAD_SUCCESS:
                case LOAD_SUCCESS: {
                    //为请求添加字典参数
                    builder.addHeader("Accept-Encoding", "gzip, ttzip");
                    builder.header("ttzip-version", info.version);

                    if(config.enableTlb.get() || info.enableTlb.get()) {
                        builder.header("ttzip-tlb", "1");
                    }

                    //(监控统计)设置应用字典版本号
                    requestInfo.dictVersion = info.version;
                    //(监控统计)字典命中计数
                    state.recordHit();
                    return true;
                }

                case NONE: {
                    if(state.loadCode.get() == 1) {
                        //加入下载队列等待后续继续
                        enqueueDownloads(Collections.singletonList(info.version));
                        // Marking DOWNLOADING makes later requests return false at once instead of
                        // enqueuing the same version again.
                        state.status = DictLoadState.DOWNLOADING;
                    }

                    return false;
                }

                case LOAD_FAILED: {
                    if(!state.deleteScheduled.get()) {
                        //删除字典
                        TaskExecutor.getExecutor(TaskType.FILE).submit(new DeleteFileTask(this, info));
                        //保证每次只触发一次
                        state.deleteScheduled.set(true);
                    }

                    return false;
                }

                case LOADING:
                case DOWNLOADING: {
                    return false;
                }
            }

            return false;
        }
    }

    /**
     * Precondition: queueIndex lies inside pendingQueue and the version is in dictMap. It starts
     * one download on the file executor's underlying ExecutorService; DictNextTask moves the
     * cursor on and starts the next one.
     */
    public void startNextDownload() {
        //获取下载列表的字典版本号
        String dictName = pendingQueue.get(queueIndex);
        DictState state = dictMap.get(dictName);
        DictEntry info = state.info;
        String url = info.url;
        state.status = DictLoadState.DOWNLOADING;
        //(监控统计)记录字典下载开始时间
        state.downloadStartTime.set(System.currentTimeMillis());
        //提交下载任务
        ExecutorService ioExecutor = TaskExecutor.getExecutor(TaskType.FILE).executor;
        ioExecutor.submit(new DictDownloadRunnable(this, state, dictName, url));
    }

    /**
     * While a batch is pending, new names wait in nextQueue; otherwise they become the batch and
     * the first download starts at once. Duplicates are not filtered. Example: with [a, b]
     * pending, enqueuing [c] gives nextQueue [c], which starts once the cursor passes b.
     */
    public synchronized void enqueueDownloads(List<String> dictNames) {
        //下载队列不为空,添加到下一个批次的处理
        if(!pendingQueue.isEmpty()) {
            nextQueue.addAll(dictNames);
        } else {
            pendingQueue.addAll(dictNames);
            queueIndex = 0;
            startNextDownload();
        }
    }

    /**
     * Only a positive value replaces the current one. A missing key reads 0 and is ignored, so a
     * config cannot set a limit to 0.
     */
    public static void readIntConfig(String paramName, AtomicInteger vol, JSONObject json) {
        if(TextUtils.isEmpty(paramName) || vol == null) return;
        int result = json.optInt(paramName);
        if(result > 0) vol.set(result);
    }


    /**
     * True only for the number 1, and a missing key reads -1 and gives false. Unlike
     * readIntConfig, every call overwrites the flag.
     */
    public static void readBoolConfig(JSONObject json, String paramName, AtomicBoolean vol) {
        if(TextUtils.isEmpty(paramName) || vol == null) return;
        vol.set(json.optInt(paramName, -1) == 1);
    }

    /**
     * A snapshot for statistics only; apply calls it while holding the state's lock, so the fields
     * belong together.
     */
    public static void copyDictStatus(DictState dictState, DictRequestInfo requestInfo) {
        requestInfo.status = dictState.status.code;
        requestInfo.loadCode = dictState.loadCode.get();
        requestInfo.loadStartTime = dictState.loadStartTime.get();
        requestInfo.updateTime = dictState.updateTime.get();
        requestInfo.refCount = dictState.refCount.get();
        requestInfo.downloadStartTime = dictState.downloadStartTime.get();
        requestInfo.hitCount = dictState.hitCount.get();
    }

    /**
     * The global counter drops even when state is null; the per-dictionary count changes under the
     * state's lock.
     */
    public void onJobFinished(DictState state) {
        runningJobCount.decrementAndGet();
        if(state == null) return;
        synchronized (state.lock) {
            state.jobCount.decrementAndGet();
        }
    }
}
