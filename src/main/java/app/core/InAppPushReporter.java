package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InAppPushReporter extends ArityFunction2 implements Function0 {
    public final PageOwner reporter;

    public InAppPushReporter(PageOwner pageOwner) {
        super(0);
        this.reporter = pageOwner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call tracks the same fixed values; only the captured page owner varies.
        ShortcutTracker.track(this.reporter, "others_homepage", "in_app_push", "", null);
        return Unit.INSTANCE;
    }
}
