/*
 * Prepares pre-connection work: two OkHttp clients derived from a fully configured client, plus a
 * thread pool to run it. Both clients keep the source client's settings but have all application
 * and network interceptors cleared. blockCallClient then gets BlockCallServerInterceptor as its
 * only network interceptor, so its calls still open a connection but receive a synthetic 200
 * instead of sending the request. The constructor first reads a context from NetworkInitializer's
 * config source, so that source must be ready before an instance is built.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl.connection;

import app.core.Initializer;
import app.core.NetworkInitializer;
import app.core.PreConnectManager;
import app.core.PriorityThreadPoolExecutor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class OkHttp3PreConnectManager {
    public static volatile OkHttp3PreConnectManager instance;

    static {
        new Initializer();
    }

    public final OkHttpClient blockCallClient;
    public final OkHttpClient client;
    public final PriorityThreadPoolExecutor executor;

    public OkHttp3PreConnectManager() {
        NetworkInitializer.init(NetworkInitializer.configSource.getContext());

        //来一份真实的client
        OkHttpClient realClient = NetworkInitializer.createClient(false);
        OkHttpClient.Builder realClientBuilder = realClient.newBuilder();
        //去掉拦截器
        realClientBuilder.interceptors().clear();
        realClientBuilder.networkInterceptors().clear();
        // client is built before the fake interceptor is added, so it keeps no interceptors at
        // all; the later add on the shared builder reaches only blockCallClient.
        client = realClientBuilder.build();

        //加一个假拦截器，拦截请求后，直接返回预连接成功的响应（HttpCode为200）
        realClientBuilder.addNetworkInterceptor(new BlockCallServerInterceptor(0));
        blockCallClient = realClientBuilder.build();

        ThreadFactory threadFactory = Util.threadFactory("OkHttp Preconnect", false);
        // With zero core threads and a SynchronousQueue, a task is handed to an idle thread or to
        // a new one, up to maxThreads. Past that, the pool's own rejection handling applies. Idle
        // threads end after refreshSeconds.
        executor = new PriorityThreadPoolExecutor(
                0,//核心线程数为0
                PreConnectManager.getInstance().maxThreads.get(),
                PreConnectManager.getInstance().refreshSeconds.get(),
                TimeUnit.SECONDS,      //空闲线程的存活时间
                new SynchronousQueue<Runnable>(),
                threadFactory
        );
    }

    public static final class BlockCallServerInterceptor implements Interceptor {

        public BlockCallServerInterceptor(int i) {
        }

        /**
         * Never calls chain.proceed, so no request bytes go out. The response reuses the current
         * request, claims HTTP/2 and carries an empty body.
         */
        @Override
        public final Response intercept(Chain chain) {
            //直接构建请求成功的消息
            Response.Builder builder = new Response.Builder();
            //跟进当前请求构建返回的消息
            builder.request(chain.request());
            //使用HTTP2协议
            builder.protocol(Protocol.HTTP_2);
            builder.message("connection preload success!");
            //使用OK的成功的HTTP Code
            builder.code(200);
            //这里返回一个默认内容
            builder.body(Util.EMPTY_RESPONSE);


            //返回
            return builder.build();
        }
    }
}
