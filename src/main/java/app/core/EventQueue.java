/*
 * Buffers analytics events until a listener is registered, then hands them to a background handler
 * for delivery. dispatchEvent appends to pendingEvents when no listener exists, keeping at most 50
 * and dropping the oldest. Otherwise it wraps the event in an EventDeliveryAction and posts it
 * through InvokeRunnable on the shared background handler. addListener registers a listener and
 * then drains the buffer through dispatchEvent, so buffered events are posted in arrival order.
 * reportLoadResult builds one load-result event carrying two duration metrics.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.MapsKt;

/**
 * 事件队列对象，用于管理和分发事件。
 * 
 * <p>主要功能：
 * <ul>
 *   <li>管理事件监听器的注册</li>
 *   <li>处理事件的分发和缓存</li>
 *   <li>记录加载结果和耗时指标</li>
 * </ul>
 */
public final class EventQueue {
    /**
     * 存储事件监听器的线程安全列表。
     */
    public static final CopyOnWriteArrayList<EventReporter2> listeners = new CopyOnWriteArrayList<>();

    /**
     * 存储待处理事件的线程安全列表。
     */
    public static final List<Triple<String, Map<String, Object>, Map<String, Long>>> pendingEvents =
            Collections.synchronizedList(
                    new ArrayList<Triple<String, Map<String, Object>, Map<String, Long>>>()
            );

    /**
     * 添加事件监听器到队列中，并分发待处理事件。
     *
     * @param listener 要添加的事件监听器
     */
    public static void addListener(EventReporter2 listener) {
        // 将监听器添加到监听列表中，如果已存在则忽略
        listeners.addIfAbsent(listener);
        // 检查监听列表和待处理事件列表是否非空
        if (!listeners.isEmpty() && !pendingEvents.isEmpty()) {
            // The buffer is moved into a local copy under the list lock, so dispatching happens
            // outside the lock. Events from other threads after the clear go straight to the
            // handler, because a listener now exists.
            ArrayList<Triple<String, Map<String, Object>, Map<String, Long>>> copy =
                    new ArrayList<>();
            // 同步复制待处理事件列表
            synchronized (pendingEvents) {
                copy.addAll(pendingEvents);
                pendingEvents.clear();
            }
            // 遍历复制的事件列表并分发事件
            for (Triple<String, Map<String, Object>, Map<String, Long>> item : copy) {
                dispatchEvent(item.getFirst(), item.getSecond(), item.getThird());
            }
        }
    }

    /**
     * 记载加载结果
     *
     * @param coldToLoad 冷启动到 loadRegion 时间
     * @param loadToResult loadRegion 到结果时间
     */
    public static void reportLoadResult(long coldToLoad, long loadToResult) {
        String errorMsg = "success"; // 默认成功消息
        String regionSdkResult = "success";
        int errorCode = 0; // 默认成功时没有错误码
        // 记录加载结果
        Map<String, Object> attributes = MapsKt.mutableMapOf(
                new Pair<String, Object>("region_sdk_result", regionSdkResult),
                new Pair<String, Object>("error_code", errorCode));
        // errorMsg is fixed at "success" here, so error_msg is always attached.
        if (errorMsg.length() != 0) {
            attributes.put("error_msg", errorMsg);
        }
        // Example: coldToLoad 1200 and loadToResult 300 give the metrics
        // {cold_start_to_load_start_duration=1200, load_start_to_result_duration=300}.
        Map<String, Long> metrics = MapsKt.mutableMapOf(
                new Pair<>("cold_start_to_load_start_duration", coldToLoad),
                new Pair<>("load_start_to_result_duration", loadToResult)
        );
        dispatchEvent("pns_region_sdk_load_result", attributes, metrics);
    }

    /**
     * 分发事件到监听器列表中的所有监听器。
     *
     * @param event 要分发的事件名称
     * @param properties 事件的属性映射
     * @param metrics 事件的指标映射
     */
    public static void dispatchEvent(String event, Map<String, Object> properties, Map<String, Long> metrics) {
        // 检查监听器列表是否为空
        if (listeners.isEmpty()) {
            // 如果为空，则将事件添加到待处理事件列表中，最多保留50条
            synchronized (pendingEvents) {
                // When 50 events are already buffered, index 0 is removed before the new one is
                // added, so the oldest is lost and the size stays at 50.
                if (pendingEvents.size() >= 50) {
                    pendingEvents.remove(0);
                }
                pendingEvents.add(new Triple<String, Map<String, Object>, Map<String, Long>>(event, properties, metrics));
            }
        } else {
            // 创建中转对象并在后台进行线程提交
            EventDeliveryAction invoker = new EventDeliveryAction(event, properties, metrics);
            InvokeRunnable task = new InvokeRunnable(invoker);
            // Delivery is asynchronous, so this method returns before any listener sees the event.
            BackgroundHandlerHolder.handler.post(task);
        }
    }

}
