/*
 * Builds the plugin-install popup for a MainRootFragment. It wraps the fragment in an auth guard,
 * a link opener and a page-info provider, then asks the PluginInstallUxServiceImpl singleton to
 * create the UI using the fragment's contextHolder.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.PluginInstallUxServiceImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PluginInstallUxFactory extends Lambda<PopupView> implements Function0<PopupView> {
    public final MainRootFragment fragment;

    public PluginInstallUxFactory(MainRootFragment mainRootFragment) {
        super(0);
        this.fragment = mainRootFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PopupView invoke() {
        MainRootFragment mainRootFragment = this.fragment;
        MainRootAuthGuard authGuard = new MainRootAuthGuard(mainRootFragment);
        LinkOpener linkOpener = new LinkOpener(mainRootFragment);
        PageInfoProvider pageInfoProvider = new PageInfoProvider(mainRootFragment);
        // The argument order differs from the construction order: the page-info provider is passed
        // before the link opener.
        return PluginInstallUxServiceImpl.getInstance().createInstallUi(this.fragment.contextHolder, authGuard, pageInfoProvider, linkOpener);
    }
}
