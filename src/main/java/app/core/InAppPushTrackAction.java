package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InAppPushTrackAction extends ArityFunction2 implements Function0 {
    public final PageOwner reporter;

    public InAppPushTrackAction(PageOwner pageOwner) {
        super(0);
        this.reporter = pageOwner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Same fixed tracking call as InAppPushReporter; keep the two in step if either changes.
        ShortcutTracker.track(this.reporter, "others_homepage", "in_app_push", "", null);
        return Unit.INSTANCE;
    }
}
