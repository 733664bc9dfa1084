/*
 * Checks, with no arguments, whether the item currently shown in a MainRootFragment has a
 * non-empty author uid.
 */
package app.core;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthorUidCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public AuthorUidCheck(MainRootFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    public final MainRootFragment fragment;

    @Override
    public final Boolean invoke() {
        String authorUid = null;
        // The provider is looked up as an ability of the fragment. A missing provider, a null
        // current item or a null uid all leave authorUid null, so the result is false, the same as
        // for an empty uid.
        CurrentAwemeProvider provider = (CurrentAwemeProvider) BaseFragment.findAbility(fragment, CurrentAwemeProvider.class);
        if (provider != null) {
            Aweme currentAweme = provider.getCurrentAweme();
            if (currentAweme != null) {
                authorUid = currentAweme.getAuthorUid();
            }
        }
        return !(authorUid == null || authorUid.length() == 0);
    }
}
