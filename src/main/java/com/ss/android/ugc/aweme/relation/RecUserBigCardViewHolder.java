/*
 * Shows a recommended-user card as one item in a feed list. createView inflates and sizes a single
 * RecBigCardView. bind attaches the feed item and the card's handlers, while onAttach and onDetach
 * mark when the card is on screen. A lazily created CardStateMachine receives INIT, START, STOP
 * and PAUSE events from these callbacks, and a WatchTimer measures time on screen. On detach, a
 * short view with no recorded card actions is saved as negative feedback. Follow-status changes
 * are matched by author uid, copied onto the bound item's author, and posted to tab statistics and
 * the message center.
 */
package com.ss.android.ugc.aweme.relation;

import shared.Analytics;
import shared.AppPrefs;
import shared.AvatarAction;
import shared.AwemeComponent;
import shared.BannerCallbacks;
import shared.BoldTextView;
import shared.Call;
import shared.CardAction;
import shared.CardEvent;
import shared.CardStateMachine;
import shared.CardStyle;
import shared.Config;
import shared.DislikeAction;
import shared.DislikeLongPressListener;
import shared.DislikeStore;
import shared.DismissAction;
import shared.DpConverter;
import shared.ErrorHandler;
import shared.ErrorResult;
import shared.EventComponent;
import shared.Features;
import shared.FollowAction;
import shared.FollowCallbacks;
import shared.FollowEvent;
import shared.HolderContext;
import shared.LaunchState;
import shared.LayoutInflaterUtils;
import kotlin.LazyKt;
import shared.LazyInit;
import kotlin.Lazy;
import shared.LongPressAction;
import shared.Message;
import shared.MessageCenter;
import shared.Placeholder;
import shared.PosterView;
import shared.PxRounder;
import shared.RecBigCardCache;
import shared.RecBigCardView;
import shared.RemoteImageView;
import shared.ScreenUtils;
import shared.StringPool;
import shared.Subscription;
import shared.Subscriptions;
import shared.TabStats;
import shared.ThemeAttrUtils;
import shared.ViewBinder;
import shared.ViewClickListener;
import shared.WatchTimer;

import tasks.InsertTimestampTask;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.homepage.viewholder.BaseViewHolder;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RecUserBigCardViewHolder extends BaseViewHolder implements BannerCallbacks, FollowCallbacks {
    /**
     * Static accessor for the state machine; the first call creates it through the lazy viewModel
     * field, and later calls return that same instance.
     */
    public static final CardStateMachine stateOf(RecUserBigCardViewHolder recUserBigCardViewHolder) {
        return (CardStateMachine) recUserBigCardViewHolder.viewModel.getValue();
    }

    /**
     * Gets one entry per bind and is cleared in onShow, so entries build up across repeated binds
     * until the card is shown.
     */
    public final Subscriptions subscriptions = new Subscriptions();
    public final WatchTimer watchTimer = new WatchTimer();
    public final Lazy viewModel = LazyKt.lazy(new LazyInit(this, 82));
    public final Lazy cacheKey = LazyKt.lazy(new LazyInit(this, 83));
    public final Lazy arrayValue = LazyKt.lazy(StringPool.getArray(64));
    /**
     * Set to true in onAttach and false in onDetach.
     */
    public boolean isAttached;
    /**
     * Stays null until createView runs, which is why every method checks it before use.
     */
    public RecBigCardView card;

    public RecUserBigCardViewHolder(HolderContext holderContext) {
        super(holderContext);
    }

    @Override
    public Placeholder getPlaceholder() {
        // No placeholder view is offered for this holder.
        return null;
    }

    @Override
    public final void bind(Aweme aweme, int position) {
        super.bind(aweme, position);
        // With a null item the base class is still bound, but no handlers are installed and no
        // INIT event is sent.
        if (aweme == null) {
            return;
        }
        AwemeComponent awemeComponent = getComponent(AwemeComponent.class);
        if (awemeComponent != null) {
            awemeComponent.setAwemeId(aweme.aid);
        }
        final RecBigCardView card = this.card;
        if (card != null) {
            card.aweme = aweme;
            // When a cached recommended user is on the card, it replaces the item's author. Later
            // author-uid checks in onFollowStatusChanged then compare against that user.
            RecBigCardUser user = card.user;
            if (user != null) {
                aweme.author = user;
            }
        }
        final RecBigCardView card1 = this.card;
        if (card1 != null) {
            // Each bind installs new handler objects, replacing those left by an earlier bind of a
            // reused holder.
            card1.onFollow = new FollowAction(this);
        }
        final RecBigCardView card2 = this.card;
        if (card2 != null) {
            card2.onAvatarClick = new AvatarAction(this);
        }
        final RecBigCardView card3 = this.card;
        if (card3 != null) {
            card3.onLongPress = new LongPressAction(this);
        }
        stateOf(this).dispatch(CardEvent.INIT);
        subscriptions.add(new Subscription());
        this.subscriptions.owner = this;
    }

    @Override
    public final void onAttach(BaseViewHolder viewHolder, int position) {
        super.onAttach(viewHolder, position);
        isAttached = true;
        // Adds 86400000 ms, which is 24 hours, to the current time.
        long expiration = System.currentTimeMillis() + 86400000L;
        if (LaunchState.isFirstLaunch()) {
            // On first launch the time goes to InsertTimestampTask. On other launches it is
            // written straight to preferences under timestamp_of_next_insert.
            Call.run(new InsertTimestampTask(expiration, 3));
        } else {
            AppPrefs.get().storeLong("timestamp_of_next_insert", expiration);
        }
        final WatchTimer watchTimer = this.watchTimer;
        // The timer only restarts when it is stopped, so a second attach without a detach keeps
        // the first start time. A restart clears elapsed, so each visit is measured on its own.
        if (!watchTimer.running) {
            watchTimer.running = true;
            watchTimer.elapsed = 0L;
            watchTimer.startTime = System.currentTimeMillis();
        }
        stateOf(this).dispatch(CardEvent.START);
        final RecBigCardView card = this.card;
        if (card != null) {
            // Binds the cached user again before rendering, so the card shows the data loaded in
            // createView.
            final RecBigCardUser user = card.user;
            if (user != null) {
                card.bindUser(user);
            }
            card.render();
        }
    }

    @Override
    public final void onFollowStatusChanged(FollowStatus status) {
        // If bindingAweme is null, the uid compared is null, and TextUtils.equals treats two nulls
        // as equal. Only a status with a null userId then gets through. A null status throws
        // inside the try and is ignored.
        Aweme aweme = bindingAweme;
        Object result;
        try {
            result = !TextUtils.equals(aweme != null ? aweme.getAuthorUid() : null, status.userId);
        } catch (Throwable e) {
            result = new ErrorResult(e);
        }
        // Ignore updates for other users, or when the comparison failed
        if ((Boolean) (result instanceof ErrorResult ? Boolean.TRUE : result)) {
            return;
        }
        if (aweme != null) {
            User author = aweme.getAuthor();
            if (author != null) {
                author.setFollowStatus(status.followStatus);
            }
        }
        // The event and message are sent only for the bound author, after the author's follow
        // state has been updated.
        FollowEvent followEvent = new FollowEvent();
        followEvent.payload.status = status;
        TabStats.post(followEvent.build());
        MessageCenter.INSTANCE.get().post(new Message("follow_author", aweme));
    }

    public final EventComponent getEventComponent() {
        return getComponent(EventComponent.class);
    }

    public final String getCacheKey() {
        return (String) this.cacheKey.getValue();
    }

    @Override
    public final void onError(Exception e, String unused) {
        final Activity activity = getActivity();
        if (activity != null) {
            ErrorHandler.handle(activity, e);
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
        stateOf(this).dispatch(CardEvent.STOP);
        subscriptions.clear();
    }

    @Override
    public final void onHide() {
        super.onHide();
        // Flushes the analytics session each time the card is hidden.
        Analytics.INSTANCE.getSession().flush();
    }

    @Override
    public final boolean isFeatureDisabled() {
        // Returns the inverse of the global feature switch.
        return !Features.isEnabled();
    }

    @Override
    public final View createView() {
        // The view is built once. Later calls return the same card without inflating or measuring
        // again.
        if (this.card == null) {
            RecBigCardView card = (RecBigCardView) LayoutInflaterUtils.inflate(serviceContext.getContext(), R.layout.ly);
            this.card = card;
            if (card != null) {
                card.onDismiss = new DismissAction(this, 12);
            }
            RecBigCardView card1 = this.card;
            if (card1 != null) {
                card1.onDislike = new DislikeAction(this);
            }
            RecBigCardView card2 = this.card;
            if (card2 != null) {
                // Each top margin comes from a dp value in the card style, converted and rounded
                // to whole pixels.
                CardStyle style = card2.styleConfig.style;
                ViewBinder.setTopMargin(card2.findCachedView(R.id.s5),
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(style.avatarTopMargin))));
                ViewBinder.setTopMargin(card2.findCachedView(R.id.si),
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(style.titleTopMargin))));
                ViewBinder.setTopMargin(card2.findCachedView(R.id.bdj),
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(style.statTopMargin))));
                ViewBinder.setTopMargin(card2.findCachedView(R.id.bdk),
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(style.statTopMargin))));
                ViewBinder.setTopMargin(card2.findCachedView(R.id.s9),
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(style.posterTopMargin))));
                ViewBinder.setTopMargin(card2.findCachedView(R.id.s7),
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(style.actionTopMargin))));
                View bottomArea = card2.findCachedView(R.id.b9c);
                ViewBinder.setTopMargin(bottomArea,
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(style.bottomAreaTopMargin))));
                int bottomMargin = PxRounder.round(DpConverter.toPx(Integer.valueOf(style.bottomAreaBottomMargin)));
                ViewGroup.LayoutParams layoutParams = bottomArea.getLayoutParams();
                // The bottom margin is only applied when the bottom area's layout parameters
                // support margins.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
                }
                CardStyle sizeStyle = card2.styleConfig.style;
                // Reserves no space when the bottom tab is hidden; otherwise it reserves the
                // converted 49.
                int tabSpace = Config.INSTANCE.hideBottomTab ? 0 : PxRounder.round(DpConverter.toPx(Integer.valueOf(49)));
                card2.findCachedView(R.id.tc).getLayoutParams().height = tabSpace;
                // The width is the screen width minus 32, capped at 400, both converted. For
                // example, with a 720 screen and 32 and 400 converting to 64 and 800: min(656,
                // 800) = 656.
                card2.cardWidth = Math.min(ScreenUtils.getScreenWidth(card2.getContext()) - PxRounder.round(DpConverter.toPx(Integer.valueOf(32))),
                        PxRounder.round(DpConverter.toPx(Integer.valueOf(400))));
                // A float product, added to the card height below and truncated only when assigned
                // to params.height.
                float avatarAreaHeight = card2.cardWidth * sizeStyle.avatarHeightRatio;
                // Three posters side by side with 4dp gaps, in a 3:4 aspect ratio
                int posterWidth = (card2.cardWidth - PxRounder.round(DpConverter.toPx(Integer.valueOf(32)))
                        - PxRounder.round(DpConverter.toPx(Integer.valueOf(4))) * 2) / 3;
                // Integer math is used throughout. With cardWidth 656 and the conversions above,
                // posterWidth = (656 - 64 - 16) / 3 = 192, so posterHeight = 256 and coverHeight =
                // 512 / 5 = 102.
                int posterHeight = posterWidth * 4 / 3;
                // The title is measured with unspecified constraints so its natural height can be
                // added to the card height before layout.
                card2.findCachedView(R.id.si).measure(0, 0);
                int titleHeight = card2.findCachedView(R.id.si).getMeasuredHeight();
                // Adds the converted margins and padding, the avatar area, the title, and one row
                // of posters.
                float cardHeight = PxRounder.round(DpConverter.toPx(Integer.valueOf(sizeStyle.avatarTopMargin))) + avatarAreaHeight
                        + PxRounder.round(DpConverter.toPx(Integer.valueOf(sizeStyle.titleTopMargin)))
                        + titleHeight + PxRounder.round(DpConverter.toPx(Integer.valueOf(sizeStyle.posterTopMargin))) + posterHeight
                        + PxRounder.round(DpConverter.toPx(Integer.valueOf(sizeStyle.cardBottomPadding)));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card2.findCachedView(R.id.s8).getLayoutParams();
                params.height = (int) cardHeight;
                // Places the card body below the status bar plus a converted 80.
                params.topMargin = Config.INSTANCE.statusBarHeight + PxRounder.round(DpConverter.toPx(Integer.valueOf(80)));
                card2.findCachedView(R.id.s8).setLayoutParams(params);
                PosterView posterView = (PosterView) card2.findCachedView(R.id.s9);
                int coverHeight = posterHeight * 2 / 5;
                PosterView.layoutPoster((RemoteImageView) posterView.findCachedView(R.id.ajh), posterView.findCachedView(R.id.sb),
                        posterWidth, posterHeight, coverHeight);
                PosterView.layoutPoster((RemoteImageView) posterView.findCachedView(R.id.anh), posterView.findCachedView(R.id.sf),
                        posterWidth, posterHeight, coverHeight);
                PosterView.layoutPoster((RemoteImageView) posterView.findCachedView(R.id.b0t), posterView.findCachedView(R.id.sk),
                        posterWidth, posterHeight, coverHeight);
                // The listeners take a numeric code as their second argument, and each clickable
                // part gets a different one.
                card2.findCachedView(R.id.s8).setOnClickListener(new ViewClickListener(card2, 125));
                card2.findCachedView(R.id.sn).setOnLongClickListener(new DislikeLongPressListener(card2));
                View cardBody = card2.findCachedView(R.id.s8);
                GradientDrawable drawable = new GradientDrawable();
                // Shape 0 is the GradientDrawable rectangle, drawn here with rounded corners.
                drawable.setShape(0);
                drawable.setCornerRadius(PxRounder.round(DpConverter.toPx(Integer.valueOf(8))));
                Integer backgroundColor = ThemeAttrUtils.getColor(card2.getContext(), R.attr.bp);
                // If the theme attribute cannot be resolved, the color falls back to 0, which is
                // fully transparent.
                drawable.setColor(backgroundColor != null ? backgroundColor.intValue() : 0);
                cardBody.setBackground(drawable);
                card2.findCachedView(R.id.s_).setOnClickListener(new ViewClickListener(card2, 126));
                Integer textColor = ThemeAttrUtils.getColor(card2.getContext(), R.attr.bu);
                int color;
                if (textColor != null) {
                    color = textColor;
                } else {
                    color = 0;
                }
                ((TextView) card2.findCachedView(R.id.bg8)).setTextColor(color);
                ((BoldTextView) card2.findCachedView(R.id.bg7)).setTextColor(color);
                ((TextView) card2.findCachedView(R.id.bi3)).setTextColor(color);
                ((BoldTextView) card2.findCachedView(R.id.bi2)).setTextColor(color);
                ((BoldTextView) card2.findCachedView(R.id.bg7)).fixedTextColor = true;
                ((BoldTextView) card2.findCachedView(R.id.bi2)).fixedTextColor = true;
                card2.findCachedView(R.id.s7).setOnClickListener(new ViewClickListener(card2, 124));
                // Loads a cached user, if there is one, so the card can show it before bind or
                // attach.
                RecBigCardUser user = RecBigCardCache.load(false, true);
                if (user != null) {
                    card2.user = user;
                    card2.bindUser(user, true);
                }
            }
        }
        return this.card;
    }

    @Override
    public final void onDetach() {
        // noActions is read before the timer stops. It is false when there is no card, so a
        // missing card is never saved as negative feedback.
        super.onDetach();
        this.isAttached = false;
        final WatchTimer watchTimer = this.watchTimer;
        final RecBigCardView card = this.card;
        boolean noActions = card != null ? card.actions.isEmpty() : false;
        final RecBigCardView card1 = this.card;
        if (card1 != null) {
            Iterable actions = card1.actions;
            Collection remaining = new ArrayList<>();
            for (Object action : actions) {
                if (action != CardAction.CLICK_CLOSE && action != CardAction.CLICK_LONG_PRESS_DISLIKE) {
                    remaining.add(action);
                }
            }
            ((List) remaining).isEmpty();
        }
        final RecBigCardView card2 = this.card;
        if (card2 != null) {
            card2.actions.contains(CardAction.CLICK_CLOSE);
        }
        final RecBigCardView card3 = this.card;
        if (card3 != null) {
            card3.actions.contains(CardAction.CLICK_LONG_PRESS_DISLIKE);
        }
        // Adds the time since the last start to elapsed. The reported flag is never cleared in
        // this holder, so feedback is saved only on the first detach after a timed visit.
        if (watchTimer.running) {
            watchTimer.running = false;
            watchTimer.elapsed += System.currentTimeMillis() - watchTimer.startTime;
            if (!watchTimer.reported) {
                watchTimer.reported = true;
                // A short view without any interaction counts as negative feedback
                int negative = noActions && watchTimer.elapsed < 2000L ? 1 : 0;
                DislikeStore.get().getInt("negative_action_times", 0);
                if (negative != 0) {
                    DislikeStore.save(true);
                } else {
                    DislikeStore.save(false);
                }
            }
        }
        // PAUSE is dispatched on every detach, even when the timer was not running.
        stateOf(this).dispatch(CardEvent.PAUSE);
    }

    @Override
    public final FrameLayout getFeedState() {
        // Returns null until createView has built the card.
        final View card = this.card;
        if (card != null) {
            return (FrameLayout) card.findViewById(R.id.sn);
        }
        return null;
    }
}
