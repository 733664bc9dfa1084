/*
 * Timer task that asks its request service for settings again, passing false so no configured
 * delay is added.
 */
package app.core;

public final class HybridSettingRetryTask extends BaseTimerTask {
    public final HybridSettingRequestService service;

    public HybridSettingRetryTask(HybridSettingRequestService requestService) {
        service = requestService;
    }

    @Override
    public final void run() {
        service.requestSettings(false);
    }
}
