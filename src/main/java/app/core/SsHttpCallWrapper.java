/*
 * Abstract base that keeps an SsHttpCall and leaves asynchronous and synchronous execution,
 * cancelling and state checks to subclasses.
 */
package app.core;

import com.bytedance.retrofit2.SsHttpCall;

/**
 * SsHttpCall的装饰器类，用于扩展SsHttpCall的功能
 */
public abstract class SsHttpCallWrapper<T> {
    /**
     * The wrapped call, fixed at construction and visible to subclasses.
     */
    public final SsHttpCall<T> call;

    public SsHttpCallWrapper(SsHttpCall<T> call) {
        this.call = call;
    }

    /**
     * 异步执行请求
     */
    public abstract void enqueue(Callback5 ssCallback,Callback6 callback);

    /**
     * 同步执行请求
     */
    public abstract CallResponse<T> execute();

    /**
     * 取消请求
     */
    public abstract void cancel() ;

    /**
     * 判断请求是否已取消
     */
    public abstract boolean isCanceled();

    /**
     * 判断请求是否已执行
     */
    public abstract boolean isExecuted();
}
