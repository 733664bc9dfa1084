/*
 * Feed view holder that shows a single FriendsView, built lazily by createView and refreshed on
 * bind and on attach. On attach it either locks the feed page's scrolling or keeps it scrollable
 * and installs a holder factory, depending on the current position, and it activates the
 * presenter. onDetach reverses all of this. createView must run before bind or onAttach for a
 * refresh to happen, because both skip the refresh while the view is null.
 */
package com.ss.android.ugc.aweme.friends.viewholder;

import X.FeedPageComponent;
import X.FriendsPresenter;
import X.FriendsView;
import X.HolderContext;
import X.HolderFactory;
import X.HolderFactoryComponent;
import X.SettingsHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.homepage.viewholder.BaseViewHolder;

import java.util.Objects;

public final class FriendsViewHolder extends BaseViewHolder {

    /**
     * Created once by createView and reused after that. It stays null until then.
     */
    public FriendsView friendsView;

    public FriendsViewHolder(HolderContext holderContext) {
        super(holderContext);
    }

    /**
     * Looked up from the holder's components on each call. The result may be null, so callers
     * check it.
     */
    private final FriendsPresenter getPresenter() {
        return getComponent(FriendsPresenter.class);
    }

    @Override
    public final void bind(Aweme aweme, int position) {
        super.bind(aweme, position);
        // Only the holder at position 0 refreshes on bind. Other positions only run the base bind.
        if (position != 0) {
            return;
        }
        FriendsView view = friendsView;
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public final void onAttach(BaseViewHolder baseViewHolder, int position) {
        super.onAttach(baseViewHolder, position);
        FriendsView friendsView2 = friendsView;
        if (friendsView2 != null) {
            friendsView2.refresh();
        }
        // A position above 0 turns off the feed page's scrolling. Position 0 or below keeps it
        // scrollable and installs a HolderFactory built from this holder with 307.
        if (this.currentPosition > 0) {
            FeedPageComponent feedPageComponent = getComponent(FeedPageComponent.class);
            if (feedPageComponent != null) {
                feedPageComponent.setScrollable(false);
            }
        } else {
            FeedPageComponent feedPageComponent2 = getComponent(FeedPageComponent.class);
            if (feedPageComponent2 != null) {
                feedPageComponent2.setScrollable(true);
            }
            HolderFactoryComponent holderFactoryComponent = getComponent(HolderFactoryComponent.class);
            if (holderFactoryComponent != null) {
                holderFactoryComponent.setHolderFactory(new HolderFactory(this, 307));
            }
        }
        FriendsPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.setActive(true);
        }
    }

    @Override
    public final void onDetach() {
        // Undoes onAttach whichever branch it took: scrolling is turned back on, the holder
        // factory is cleared and the presenter is deactivated.
        super.onDetach();
        FeedPageComponent feedPageComponent = getComponent(FeedPageComponent.class);
        if (feedPageComponent != null) {
            feedPageComponent.setScrollable(true);
        }
        HolderFactoryComponent holderFactoryComponent = getComponent(HolderFactoryComponent.class);
        if (holderFactoryComponent != null) {
            holderFactoryComponent.setHolderFactory(null);
        }
        FriendsPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.setActive(false);
        }
    }

    @Override
    public final View createView() {
        FriendsView friendsView2 = this.friendsView;
        if (friendsView2 == null) {
            Context context = this.serviceContext.getContext();
            friendsView2 = new FriendsView(context);
            // With a non-zero style setting, the header is removed and the content's bottom margin
            // is set to 0. The cast requires the content's layout params to be FrameLayout params.
            if (SettingsHolder.instance.config.style != 0) {
                friendsView2.removeView(friendsView2.headerView);
                ViewGroup.LayoutParams layoutParams = friendsView2.contentView.getLayoutParams();
                // Throws NullPointerException if the content view has no layout params.
                Objects.requireNonNull(layoutParams);
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = 0;
            }
            this.friendsView = friendsView2;
        }
        return friendsView2;
    }
}
