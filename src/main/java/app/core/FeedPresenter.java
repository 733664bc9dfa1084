package app.core;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;

/**
 * The home page's feed part, made by FeedService for the page that shows it.
 */
public final class FeedPresenter {
    public final BaseFragment host;

    public FeedPresenter(BaseFragment host) {
        this.host = host;
    }
}
