/*
 * Delays each request by the value URLDispatcher returns for its URL and first x-tt-request-tag
 * header, passing true as DelayScheduler's flag where the list policies pass false. It has no
 * config and no fields.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * TagDelayPolicy - 处理基于请求头 (x-tt-request-tag) 的延迟实验。
 * 这是一个最简单的策略，不涉及黑/白名单或优先级规则，仅根据请求的URL和Tag决定延迟时间。
 */
public final class TagDelayPolicy extends BaseExperiment {

    @Override
    public final boolean execute(RawRequest request, Executor executor, Callback6 callback) {
        long calculatedDelay = getDelay(request);
        return DelayScheduler.schedule(request, true, calculatedDelay, callback, executor);
    }

    @Override
    public final void addListener(RawRequest request) {
        long calculatedDelay = getDelay(request);
        DelayScheduler.scheduleOnly(request, true, calculatedDelay);
    }

    @Override
    public final void onReset() {
        // 此实验没有内部状态需要重置。
    }

    @Override
    public final DelayLevel getState() {
        return DelayLevel.DEFAULT;
    }

    /* -------------------- 核心逻辑 -------------------- */

    public static int getDelay(RawRequest request) {
        // 取第一个 x-tt-request-tag 请求头的值，没有则使用空串
        List<HttpHeaderField> tags = request.getHeaders("x-tt-request-tag");
        // Stays empty when the header is missing, the list is empty, or the first value is empty;
        // later header values are not checked.
        String firstTag = "";
        if (tags != null && tags.size() >= 1 && !TextUtils.isEmpty(tags.get(0).value)) {
            firstTag = tags.get(0).value;
        }
        // 由 URLDispatcher 根据 URL 和 Tag 给出延迟
        return URLDispatcher.inst().getDelayResult(request.url, firstTag);
    }
}
