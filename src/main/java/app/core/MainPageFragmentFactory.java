package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainPageFragment;

import kotlin.jvm.functions.Function0;

public final class MainPageFragmentFactory extends ArityFunction2<MainPageFragment> implements Function0<MainPageFragment> {
    public MainPageFragmentFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MainPageFragment invoke() {
        // A new fragment on each call; callers must not expect a shared instance.
        return new MainPageFragment();
    }
}
