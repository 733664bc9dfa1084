/*
 * Applies three request rules from one JSON config: it rewrites readTimeout and writeTimeout from
 * priority lists, stores a speed value in the request tag from throttle config, and delays
 * requests picked by the delay lists. parseConfig fills prioritySets, throttles and the two delay
 * sets from the "priority", "throttle" and "delay" objects. process runs applyPriority and then
 * applyThrottle, each returning a request rebuilt with RawRequestBuilder. execute and addListener
 * schedule only requests that matches accepts. onReset stops the throttle and resets
 * DelayScheduler but keeps the parsed sets.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * PriorityDelayPolicy
 * 优先级 + 延迟 + 限流 的策略实验。
 */
public final class PriorityDelayPolicy extends BaseExperiment {

    public final DownloadLimitFilter rules = new DownloadLimitFilter();
    public final KeySets prioritySets = new KeySets();
    public final NetThrottleController throttles = new NetThrottleController();

    public final Set<String> blockedWithPriority = new CopyOnWriteArraySet<>(); // 黑名单 + priority
    public final Set<String> allowedWithPriority = new CopyOnWriteArraySet<>(); // 白名单 + priority


    @Override
    public final boolean execute(RawRequest request, Executor executor, Callback6 callback) {
        // Only matching requests are scheduled, using delayDisableTimeMs from the base class;
        // others return false without scheduling.
        if (matches(request)) {
            return DelayScheduler.schedule(request, false, delayDisableTimeMs, callback, executor);
        }
        return false;
    }

    @Override
    public final RawRequest process(RawRequest req) {
        RawRequest rewriteReq = req;
        // 1️⃣ 设置优先级
        rewriteReq = applyPriority(req);
        // 2️⃣ 限流控制
        rewriteReq = applyThrottle(rewriteReq);
        // applyThrottle receives the request already rebuilt by applyPriority, so both rewrites
        // are kept.
        return rewriteReq;
    }

    private RawRequest applyPriority(RawRequest req) {
        RawRequestBuilder builder = new RawRequestBuilder(req);
        RawRequest request;
        // "high" keys are checked before "low", so a path in both lists gets 3 and 4.
        if (RequestDelayExperimentManager.matchesAnyPrefix(req.getPath(), prioritySets.allowedKeys)) {
            builder.readTimeout = 3;
            builder.writeTimeout = 4;
            request = builder.build();
        } else if (RequestDelayExperimentManager.matchesAnyPrefix(req.getPath(), prioritySets.pendingKeys)) {
            builder.readTimeout = -1;
            builder.writeTimeout = 1;
            request = builder.build();
        } else {
            // Example: readTimeout 5 becomes 1, -2 becomes 0, and 2 stays 2; writeTimeout 1 or
            // more becomes 2, and 0 stays 0.
            int readTimeout = req.readTimeout >= 3 ? 1 : req.readTimeout <= -1 ? 0 : req.readTimeout;
            int writeTimeout = req.writeTimeout >= 4 || req.writeTimeout >= 1 ? 2 : req.writeTimeout;
            // Paths in "normal" keep their clamped values, while paths in no list get the fixed
            // values 1 and 3.
            if (RequestDelayExperimentManager.matchesAnyPrefix(req.getPath(), prioritySets.blockedKeys)) {
                builder.readTimeout = readTimeout;
                builder.writeTimeout = writeTimeout;
                request = builder.build();
            } else {
                builder.readTimeout = 1;
                builder.writeTimeout = 3;
                request = builder.build();
            }

        }
        return request;
    }

    private RawRequest applyThrottle(RawRequest req) {
        NetThrottleController c = throttles;
        // 优先匹配具体请求级限流（URL → 整型限速）
        Integer requestSpeed = RequestDelayExperimentManager.matchPrefixValue(req.getPath(), c.counters);
        Long tagSpeed = requestSpeed != null ? Long.valueOf(requestSpeed.longValue()) : null;
        if (tagSpeed == null) {
            // 其次匹配网络层限流（host → Long）
            if (c.flag2Urls.contains(req.getHost()) && c.lastStopTime > 0) {
                RawRequest rewriteReq = req;
                tagSpeed = (long) c.lastStopTime;
                if (tagSpeed != null) {
                    RawRequestBuilder builder = new RawRequestBuilder(req);
                    Object tag = req.tag;
                    // A missing tag is replaced by a new DefaultRequestExtra; an existing tag of
                    // another type is passed on without the speed.
                    if (tag == null) {
                        tag = new DefaultRequestExtra();
                        builder.tag = tag;
                    }
                    if (tag instanceof RequestExtra) ((RequestExtra) tag).contentType = tagSpeed;
                    builder.tag = tag;
                    rewriteReq = builder.build();
                }
                return rewriteReq;
            } else {
                return req;
            }
        } else {
            // Same tag handling as the host branch, but using the speed from counters.
            RawRequest rewriteReq = req;
            if (tagSpeed != null) {
                RawRequestBuilder builder = new RawRequestBuilder(req);
                Object tag = req.tag;
                if (tag == null) {
                    tag = new DefaultRequestExtra();
                    builder.tag = tag;
                }
                if (tag instanceof RequestExtra) ((RequestExtra) tag).contentType = tagSpeed;
                builder.tag = tag;
                rewriteReq = builder.build();
            }
            return rewriteReq;
        }

    }

    public final boolean matches(RawRequest request) {
        rules.ensureNotBlocked(request);
        // A non-empty "bl_with_priority" set decides alone: only listed paths match. Otherwise
        // "wl_with_priority" is inverted. If both are empty, nothing is delayed.
        if (!blockedWithPriority.isEmpty()) {
            return RequestDelayExperimentManager.matchesAnyPrefix(request.getPath(), blockedWithPriority);
        }
        if (!allowedWithPriority.isEmpty()) {
            return !RequestDelayExperimentManager.matchesAnyPrefix(request.getPath(), allowedWithPriority);
        }
        return false;
    }

    @Override
    public final void addListener(RawRequest request) {
        if (matches(request)) DelayScheduler.scheduleOnly(request, false, delayDisableTimeMs);
    }

    @Override
    public final boolean parseConfig(JSONObject c) {
        super.parseConfig(c);
        // 更新 URL 黑名单
        rules.updateFromJson(c);
        DelayScheduler.applyConfig(stateName, c);
        final JSONObject class_priority = c.optJSONObject("priority");
        // Without blocked domains or a "priority" object, returns false and keeps all earlier
        // priority, throttle and delay state.
        if (!rules.blockedDomains.isEmpty() || class_priority != null) {
            // 拆分优先级
            prioritySets.allowedKeys = RequestDelayExperimentManager.parseStringSet("high", class_priority);
            prioritySets.blockedKeys = RequestDelayExperimentManager.parseStringSet("normal", class_priority);
            prioritySets.pendingKeys = RequestDelayExperimentManager.parseStringSet("low", class_priority);
            // 解析限流配置
            throttles.stopThrottle();
            throttles.counters.clear();
            final JSONObject class_throttle = c.optJSONObject("throttle");
            if (class_throttle != null) {
                JSONObject class_request_throttle = class_throttle.optJSONObject("request_throttle");
                if (class_request_throttle != null) {
                    for (Iterator<String> it = class_request_throttle.keys(); it.hasNext(); ) {
                        final String key = it.next();
                        // Key is a path pattern and value is its speed; applyThrottle copies the
                        // value into the tag.
                        throttles.counters.put(key, class_request_throttle.optInt(key));
                    }
                }
                final JSONObject class_connection_throttle = class_throttle.optJSONObject("connection_throttle");
                if (class_connection_throttle != null) {
                    JSONObject normal_up = class_connection_throttle.optJSONObject("normal_up");
                    if (normal_up != null) {
                        throttles.flag1Urls = RequestDelayExperimentManager.parseStringSet("hosts", normal_up);
                        normal_up.optInt("speed", -1);
                    }
                    JSONObject normal_down = class_connection_throttle.optJSONObject("normal_down");
                    if (normal_down != null) {
                        throttles.flag2Urls = RequestDelayExperimentManager.parseStringSet("hosts", normal_down);
                        // Defaults to -1 when "speed" is absent, which applyThrottle treats as off
                        // because it requires a value above 0.
                        throttles.lastStopTime = normal_down.optInt("speed", -1);
                    }
                    JSONObject ws_up = class_connection_throttle.optJSONObject("ws_up");
                    if (ws_up != null) {
                        throttles.flag4Urls = RequestDelayExperimentManager.parseStringSet("hosts", ws_up);
                        ws_up.optInt("speed", -1);
                    }
                    JSONObject ws_down = class_connection_throttle.optJSONObject("ws_down");
                    if (ws_down != null) {
                        throttles.flag8Urls = RequestDelayExperimentManager.parseStringSet("hosts", ws_down);
                        ws_down.optInt("speed", -1);
                    }
                }
            }
            final JSONObject class_delay = c.optJSONObject("delay");
            // Cleared even when "delay" is absent, so such a config leaves matches returning
            // false.
            blockedWithPriority.clear();
            allowedWithPriority.clear();
            if (class_delay != null) {
                // Each config replaces the delay lists; onReset leaves these sets.
                blockedWithPriority.addAll(RequestDelayExperimentManager.parseStringSet("bl_with_priority", class_delay));
                allowedWithPriority.addAll(RequestDelayExperimentManager.parseStringSet("wl_with_priority", class_delay));
            }
            // Returns true once the gate passes, even if every parsed list ended up empty.
            return true;
        }
        return false;
    }

    @Override
    public final void onReset() {
        throttles.stopThrottle();
        DelayScheduler.reset();
    }

    @Override
    public final DelayLevel getState() {
        return DelayLevel.PRIORITY;
    }

}
