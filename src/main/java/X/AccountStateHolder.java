/*
 * One lazily built instance is shared app-wide; the AtomicBoolean lets callers test and set the
 * dialog flag atomically from any thread.
 */
package X;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Account UI state shared across screens: whether the logged-out dialog is on screen. */
public final class AccountStateHolder {
    public static final Lazy<AccountStateHolder> lazyInstance = LazyKt.lazy(AccountStateHolder::new);

    public final AtomicBoolean dialogShowing = new AtomicBoolean(false);
}
