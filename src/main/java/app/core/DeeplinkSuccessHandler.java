package app.core;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeeplinkSuccessHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final app.core.DeeplinkRouter this$0;
    
    public DeeplinkSuccessHandler(DeeplinkRouter $receiver) {
        super(1);
        this.this$0 = $receiver;
    }
    
    @java.lang.Override()
    public final Object invoke(Object o) {
        DeeplinkContext it = (DeeplinkContext) o;
        boolean fromNotification = it.extras.get("is_from_notification") instanceof Boolean;
        EnterInfo enterInfo = it.enterInfo;
        // enterFrom is defaulted before handle runs, so handle never sees an empty value.
        // A null enterFrom would throw here.
        if (enterInfo.enterFrom.length() == 0) {
            enterInfo.enterFrom = "default_homepage";
        }
        // Dispatch runs before the logging calls, so the logged events follow handling.
        DeeplinkDispatcher.handle(it.uri, it.enterInfo);
        EventLogger.onEvent("mini_lite_deeplink_aweme_filtered", Collections.singletonMap("reason", "success"));
        LaunchTracker.onDeeplinkHandled();
        DeeplinkStageLogger.logStage("end", 2000, it.uri);
        return Unit.INSTANCE;
    }
}
