/*
 * Function that, when invoked, starts the stored intent from AppHolder.application through
 * AppsFlyerHelper.startActivityWithHook. It ignores its argument and returns Unit.
 */
package app.core;

import android.content.Intent;

import com.ss.android.ugc.aweme.main.IntentWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntentLauncher implements Function1 {
    public final Intent intent;

    public IntentLauncher(IntentWrapper intent) {
        this.intent = intent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intent intent = this.intent;
        // Any Exception from the launch is swallowed, so a failed start is silent and the caller
        // still receives Unit.
        try {
            AppsFlyerHelper.startActivityWithHook(AppHolder.application, intent);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
