package com.bytedance.frameworks.baselib.network.http.ok3.impl.connection;

import app.core.AppConfig;
import app.core.ClientBuilder3;
import app.core.HttpClient3;
import app.core.Initializer;
import app.core.Interceptor;
import app.core.NamedThreadFactory;
import app.core.NetworkInitializer;
import app.core.PreConnectManager;
import app.core.PriorityThreadPoolExecutor;
import app.core.Chain;
import app.core.Protocol;
import app.core.Response4;
import app.core.ResponseBuilder;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import app.internal.HttpUtil;

/**
 * Two clients share the real client's configuration. client has no interceptors at all.
 * blockCallClient answers every call with a synthetic 200 once the connection is made, without
 * sending the request on.
 */
public final class OkHttp3PreConnectManager {
    public static volatile OkHttp3PreConnectManager instance;

    static {
        // Runs once, when the class is first loaded, before any instance exists.
        new Initializer();
    }

    public final HttpClient3 blockCallClient;
    public final HttpClient3 client;
    public final PriorityThreadPoolExecutor executor;

    public OkHttp3PreConnectManager() {
        // NetworkInitializer must be initialized before createClient below; config must be an
        // AppConfig.
        NetworkInitializer.init(((AppConfig) NetworkInitializer.config).getContext());

        //来一份真实的client
        HttpClient3 realClient = NetworkInitializer.createClient(false);
        ClientBuilder3 realClientBuilder = realClient.newBuilder();
        //去掉拦截器
        realClientBuilder.interceptors().clear();
        realClientBuilder.networkInterceptors().clear();
        // Built before the fake interceptor is added, so this client keeps no interceptors. The
        // builder is then reused for blockCallClient.
        client = realClientBuilder.build();

        //加一个假拦截器，拦截请求后，直接返回预连接成功的响应（HttpCode为200）
        realClientBuilder.addNetworkInterceptor(new BlockCallServerInterceptor(0));
        blockCallClient = realClientBuilder.build();

        NamedThreadFactory threadFactory = new NamedThreadFactory("OkHttp Preconnect", false);
        // Core size 0 with a SynchronousQueue: tasks never wait in a queue. Each one goes to an
        // idle thread or a new one up to maxThreads. Idle threads exit after refreshSeconds.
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

        /**
         * The int argument is ignored.
         */
        public BlockCallServerInterceptor(int i) {
        }

        /**
         * Never calls chain.proceed, so nothing after this interceptor runs and no server response
         * is read.
         */
        @Override
        public final Response4 intercept(Chain chain) {
            //直接构建请求成功的消息
            ResponseBuilder builder = new ResponseBuilder();
            //跟进当前请求构建返回的消息
            builder.request = chain.request();
            //使用HTTP2协议
            builder.protocol = Protocol.HTTP_2;
            builder.message = "connection preload success!";
            //使用OK的成功的HTTP Code
            builder.code = 200;
            //这里返回一个默认内容
            builder.body = HttpUtil.EMPTY_BODY;


            //返回
            return builder.build();
        }
    }
}
