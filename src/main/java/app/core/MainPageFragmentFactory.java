/*
 * Constructs a new MainPageFragment each time it is invoked; the generic
 * Function0<MainPageFragment> type lets callers use the result without a cast.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainPageFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainPageFragmentFactory extends Lambda<MainPageFragment> implements Function0<MainPageFragment> {
    public MainPageFragmentFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MainPageFragment invoke() {
        return new MainPageFragment();
    }
}
