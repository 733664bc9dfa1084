/*
 * On invocation, runs check() on the FypFeedFragment's errorChecker when one is set, and otherwise
 * does nothing; it returns Unit either way.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.fyp.FypFeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FypFeedStopper extends Lambda implements Function0 {
    public final FypFeedFragment fragment;

    public FypFeedStopper(FypFeedFragment fypFeedFragment) {
        super(0);
        this.fragment = fypFeedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Read once into a local, so the null test and the call use the same reference.
        ErrorChecker checker = this.fragment.errorChecker;
        if (checker != null) {
            checker.check();
        }
        return Unit.INSTANCE;
    }
}
