package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * HttpDns 管理器，单例模式，负责 HttpDns 功能的初始化、配置管理和 DNS 解析调度。
 *
 * <p>主要功能包括：
 * <ul>
 *   <li>懒初始化：首次调用 {@link #init(AppEnvironment3)} 时创建配置和解析器实例</li>
 *   <li>异步 DNS 解析：通过 {@link #resolveAsync(String, DnsQuery, DnsResultCallback)} 提交解析任务</li>
 *   <li>DNS 注入：通过 {@link #prefetch(int, String, List)} 提交注入任务</li>
 * </ul>
 */
public final class HttpDnsManager {

    /** 单例实例，使用 volatile 保证多线程可见性 */
    public static volatile HttpDnsManager instance;

    /** 初始化标志 */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /** HttpDns 配置实例，延迟初始化 */
    public volatile HttpDnsConfig config;

    /** DNS 解析器实例，延迟初始化 */
    public volatile HttpDnsResolver resolver;

    /**
     * 待处理的配置 JSON。
     *
     * <p>在初始化（{@link #init}）时若不为空则会被应用。
     */
    public JSONObject pendingConfig = null;

    /**
     * 获取 HttpDns 管理器单例实例。
     *
     * <p>使用双重检查锁定模式实现线程安全的懒加载单例。
     *
     * @return HttpDns 管理器实例
     */
    public static HttpDnsManager getInstance() {
        // instance is volatile, so the unlocked first read cannot see a partly built manager. The
        // locked second read stops two threads from both creating one.
        if (instance == null) {
            synchronized (HttpDnsManager.class) {
                if (instance == null) {
                    instance = new HttpDnsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 异步解析指定主机名的 DNS。
     *
     * <p>将解析任务提交到 HTTPDNS_IO 线程池异步执行。
     *
     * @param host     主机名
     * @param query    DNS 查询参数
     * @param callback 解析结果回调，不能为 null
     * @throws IllegalArgumentException 如果 callback 为 null
     */
    public void resolveAsync(String host, DnsQuery query, DnsResultCallback callback) {
        // The check runs before submitting, so a null callback fails on the caller's thread
        // instead of inside the pool.
        if (callback == null) {
            throw new IllegalArgumentException("");
        }

        // Each field is read once, so the task gets one consistent pair even if init runs
        // meanwhile. Before init, both are null and are passed on as null.
        final HttpDnsResolver dnsResolver = resolver;
        final HttpDnsConfig dnsConfig = config;
        // Taken on the caller's thread, this records when the request was made, before any
        // queueing in the pool.
        final long submitTime = SystemClock.elapsedRealtime();

        // 提交到线程池异步执行查询
        TaskExecutor.getExecutor(TaskType.HTTPDNS_IO).submit(
                new DnsLookupTask(dnsResolver, host, query, callback, dnsConfig, submitTime)
        );
    }

    /**
     * 提交 DNS 注入任务。
     *
     * @param source 来源标识
     * @param host   主机名
     * @param ipList IP 地址列表
     * @throws IllegalArgumentException 如果 host 为空或 ipList 为空
     */
    public void prefetch(int source, String host, List<String> ipList) {
        // ipList must be non-null; a null list throws NullPointerException, not
        // IllegalArgumentException.
        if (TextUtils.isEmpty(host) || ipList.isEmpty()) {
            throw new IllegalArgumentException("");
        }
        // Before init, or with injection off, the request is dropped without error.
        if (initialized.get() && config != null && config.enableInjectDns.get()) {
            // 已初始化且启用了 DNS 注入，提交注入任务
            TaskExecutor.getExecutor(TaskType.HTTPDNS_IO).submit(
                    new InjectDnsTask(this, host, ipList, source)
            );
        }
        // 未初始化或 DNS 注入未启用时，静默忽略
    }

    /**
     * 初始化 HttpDns 管理器，只初始化一次。
     *
     * <p>初始化流程：
     * <ol>
     *   <li>检查全局配置和 HttpDns 域名是否有效</li>
     *   <li>创建默认配置实例</li>
     *   <li>如果有待处理的远程配置则应用</li>
     *   <li>创建 DNS 解析器实例</li>
     *   <li>设置初始化完成标记</li>
     * </ol>
     *
     * @param env 应用环境配置
     * @throws IllegalArgumentException 如果全局配置为空或 HttpDns 域名无效
     */
    public synchronized void init(AppEnvironment env) {
        // 如果已初始化则直接返回
        if (initialized.get()) {
            // init is synchronized and the flag is set only after config and resolver exist. Later
            // calls return here, and at most one thread runs the setup.
            return;
        }

        // 检查全局配置是否有效
        if (NetworkStackState.appConfig == null) {
            // Each failed check throws before anything is set, leaving initialized false so init
            // can be called again.
            throw new IllegalArgumentException("");
        }

        // 检查 HttpDns 域名是否有效
        String httpDnsDomain = null;
        if (NetworkStackState.appConfig != null) {
            AppConfig appConfig = (AppConfig) NetworkStackState.appConfig;
            AppEnvironment dnsEnv = appConfig.environment;
            if (dnsEnv != null) {
                Map headers = dnsEnv.getHeaders();
                httpDnsDomain = (String) headers.get("httpdns");
            }
        }

        if (TextUtils.isEmpty(httpDnsDomain)) {
            throw new IllegalArgumentException("");
        }
        if (NetworkStackState.appConfig == null || String.valueOf(((AppConfig) NetworkStackState.appConfig).getAppId()) == null) {
            throw new IllegalArgumentException("");
        }

        // 创建配置实例
        config = new HttpDnsConfig(env);
        // 如果有待处理的远程配置，立即应用
        if (pendingConfig != null) {
            // A config stored before init is applied before the resolver is built, so the resolver
            // starts with the remote values.
            config.applyConfig(pendingConfig);
            pendingConfig = null; // 释放引用
        }

        // 创建 DNS 解析器实例
        resolver = new HttpDnsResolver(config);

        // 标记初始化完成
        initialized.set(true);
    }
}
