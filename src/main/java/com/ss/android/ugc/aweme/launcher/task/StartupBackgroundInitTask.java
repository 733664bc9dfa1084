/*
 * Tells the suggested-video app widget to check its state during startup. With a null context
 * nothing happens. When an IAppWidgetProviderService is available, it receives an intent with the
 * ACTION_CHECK_STATE action directly. Otherwise the same action is sent as an explicit broadcast
 * to SuggestedVideoAppWidgetProvider through a HeliosApiHook wrapper. That wrapper may intercept
 * the call before Context.sendBroadcast runs. Any failure on the broadcast path is ignored.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AppWidgetServiceLocator;
import X.TriggerTypes;
import X.StartUpType;
import X.TriggerType;
import X.TaskType;
import X.LegoTask;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.lite.app_widget.SuggestedVideoAppWidgetProvider;
import com.ss.android.ugc.aweme.lite.app_widget.spi.IAppWidgetProviderService;

public final class StartupBackgroundInitTask implements LegoTask {
    public static final StartupBackgroundInitTask INSTANCE = new StartupBackgroundInitTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "StartupBackgroundInitTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context processContext) {
        // A null context skips all work, including the service lookup.
        if (processContext != null) {
            SuggestedVideoAppWidgetProvider.Companion.getClass();

            IAppWidgetProviderService service = AppWidgetServiceLocator.get();
            // No service found: fall back to broadcasting, with the component set so only the
            // widget provider receives it.
            if (service == null) {
                try {
                    Intent intent = new Intent("com.ss.android.ugc.aweme.lite.app_widget.ACTION_CHECK_STATE");
                    intent.setComponent(new ComponentName(processContext, SuggestedVideoAppWidgetProvider.class));

                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] args = {
                        intent,
                    };
                    // The second argument is the JVM descriptor of sendBroadcast(Intent), a void
                    // method taking one Intent, matching the args array above.
                    ExtraInfo info = new ExtraInfo(
                            false,
                            "(Landroid/content/Intent;)V",
                            "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOahd5qA3SJJfvNTECRS2KZczScXh3g3MkLxpacoqDQPZBXCjFGAipaH6dXVVtMp7oIgDin3"
                    );

                    // preInvoke decides whether the call proceeds. If it reports intercept, the
                    // broadcast is not sent and postInvoke is told false. Otherwise the broadcast
                    // is sent and postInvoke is told true.
                    if (hook.preInvoke(
                            11080,
                            "android/content/Context",
                            "sendBroadcast",
                            processContext,
                            args,
                            "void",
                            info
                    ).intercept) {
                        hook.postInvoke(
                                null,
                                11080,
                                "android/content/Context",
                                "sendBroadcast",
                                processContext,
                                args,
                                info,
                                false
                        );
                    } else {
                        processContext.sendBroadcast(intent);
                        hook.postInvoke(
                                null,
                                11080,
                                "android/content/Context",
                                "sendBroadcast",
                                processContext,
                                args,
                                info,
                                true
                        );
                    }
                } catch (Throwable ignore) {
                }
            } else {
                // The service path gets the same action but no explicit component, since the
                // service handles the intent itself.
                Intent intent = new Intent("com.ss.android.ugc.aweme.lite.app_widget.ACTION_CHECK_STATE");
                service.handleIntent(processContext, intent);
            }
        }
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }
}
