/*
 * Sends a ShortcutTracker event for the captured FragmentActivity with "others_homepage",
 * "in_app_push", an empty string and null as arguments, then returns Unit.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InAppPushReporter extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentActivity reporter;

    public InAppPushReporter(FragmentActivity pageOwner) {
        super(0);
        this.reporter = pageOwner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ShortcutTracker.track(this.reporter, "others_homepage", "in_app_push", "", null);
        return Unit.INSTANCE;
    }
}
