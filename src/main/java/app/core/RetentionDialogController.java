package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The plugin install progress UI of a page: the host page it shows on, the source of the event
 * parameters, the page state it checks, and the callback told about install errors.
 */
public final class RetentionDialogController {
    public final FragmentHostAdapter activity;
    public ParamProvider2 paramProvider;
    public StateChecker stateChecker;
    public Function1<Object, Unit> errorCallback;

    public RetentionDialogController(FragmentHostAdapter activity) {
        this.activity = activity;
    }
}
