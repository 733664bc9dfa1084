/*
 * Creates a new OtherProfileViewModel with its no-argument constructor on each invocation; the
 * generic type lets callers receive it without a cast.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherProfileViewModelFactory extends Lambda<OtherProfileViewModel> implements Function0<OtherProfileViewModel> {
    public OtherProfileViewModelFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final OtherProfileViewModel invoke() {
        return new OtherProfileViewModel();
    }
}
