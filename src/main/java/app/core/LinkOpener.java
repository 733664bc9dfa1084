package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class LinkOpener implements StringCallback {
    public final MainRootFragment fragment;

    public LinkOpener(MainRootFragment mainRootFragment) {
        this.fragment = mainRootFragment;
    }

    @Override
    public void onResult(String str) {
        // Ignored once the fragment has no activity. Otherwise the string is passed on as the
        // request URL.
        HostActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        UrlRequest2 request = new UrlRequest2();
        request.url = str;
        AppContext4.getInstance().install(activity, request);
    }
}
