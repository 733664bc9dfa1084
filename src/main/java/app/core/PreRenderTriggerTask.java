/*
 * Asks the strategy for a container for item, wraps the item, direction, type and container in a
 * PreRenderRequest, and submits it to the strategy's preRenderQueue. PRE_RENDER_RETRY_ENABLED
 * chooses between two paths. When it is on and no container is found, a PreRenderRetryTask built
 * from the same five values is posted to the main handler instead of submitting.
 */
package app.core;

import android.widget.FrameLayout;

/**
 * Submits one pre-render request for item; with retry enabled, it waits for a container instead of
 * submitting without one.
 */
public final class PreRenderTriggerTask implements Runnable {
    /**
     * The pre-render type, copied unchanged into every request and retry task built from this
     * trigger.
     */
    public final int type;
    /**
     * Passed to getPreRenderContainer, then carried by the request and the retry task.
     */
    public final boolean isBelowCurrent;
    public final PlayerVideoInfo item;
    /**
     * Passed on to the retry task; otherwise only its key is read, for the formatted messages.
     */
    public final PlayerVideoInfo currentItem;
    public final PreRenderStrategy strategy;

    /**
     * The argument order is type, target, current, strategy, direction, the same order the retry
     * task is built with.
     */
    public PreRenderTriggerTask(int type, PlayerVideoInfo targetItem, PlayerVideoInfo currentItem, PreRenderStrategy strategy, boolean isBelowCurrent) {
        this.strategy = strategy;
        this.type = type;
        this.isBelowCurrent = isBelowCurrent;
        this.item = targetItem;
        this.currentItem = currentItem;
    }

    @Override
    public final void run() {
        if ((Boolean) PlayerFlags.PRE_RENDER_RETRY_ENABLED.getValue()) {
            // The container is looked up again on every run, never kept from an earlier one.
            FrameLayout container = strategy.getPreRenderContainer(this.item, this.isBelowCurrent);
            // No container yet: a new retry task is posted to the main handler and nothing is
            // submitted on this pass.
            if (container == null) {
                String.format("triggerPreRender. trigger failed, container null. type:%s, isBelowCurrent:%s, aid:%s, current:%s",
                        Integer.valueOf(this.type), Boolean.valueOf(this.isBelowCurrent), this.item.getKey(), this.currentItem.getKey());
                MainHandlerHolder holder = MainHandlerHolder.INS;
                PreRenderRetryTask retryTask = new PreRenderRetryTask(this.type, this.item, this.currentItem, strategy, this.isBelowCurrent);
                // postDelayed takes this flag value as milliseconds, read fresh on every retry.
                int delay = ((Number) PlayerFlags.PRE_RENDER_RETRY_DELAY.getValue()).intValue();
                holder.handler.postDelayed(retryTask, delay);
                return;
            }
            // Reached only with a non-null container.
            strategy.preRenderQueue.submit(new PreRenderRequest(this.item, this.isBelowCurrent, this.type, container));
            String.format("triggerPreRender. trigger successfully. type:%s, isBelowCurrent:%s, aid:%s, current:%s",
                    Integer.valueOf(this.type), Boolean.valueOf(this.isBelowCurrent), this.item.getKey(), this.currentItem.getKey());
            return;
        }
        // With retry off, the request is submitted even when the container is null.
        PreRenderQueue queue = strategy.preRenderQueue;
        FrameLayout container = strategy.getPreRenderContainer(this.item, this.isBelowCurrent);
        queue.submit(new PreRenderRequest(this.item, this.isBelowCurrent, this.type, container));
        String.format("triggerPreRender. trigger successfully. type:%s, isBelowCurrent:%s, aid:%s, current:%s",
                Integer.valueOf(this.type), Boolean.valueOf(this.isBelowCurrent), this.item.getKey(), this.currentItem.getKey());
    }
}
