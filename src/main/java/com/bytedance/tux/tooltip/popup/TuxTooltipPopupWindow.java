/*
 * Shows a tooltip as a transparent popup window. Its content is inflated from a layout and
 * positioned by a TooltipPresenter that works from the window's TooltipConfig. The constructor
 * registers the window with a lifecycle owner, inflates the content, mirrors placement and arrow
 * offsets for right-to-left layouts, then runs applyConfig, which fills in default timings,
 * colours and arrow views. show() asks the presenter whether the tooltip fits, retries once with a
 * fallback placement, and showPopup() places it at the presenter's position. dismiss() either
 * closes at once or, when animated, plays the hide animation and closes after animDuration.
 */
package com.bytedance.tux.tooltip.popup;

import X.ArrayUtils;
import X.ArrowDrawable;
import X.FallbackPlacementMap;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import X.RtlUtils;
import androidx.lifecycle.OnLifecycleEvent;
import X.OnTooltipDismissListener;
import X.OnTooltipShowListener;
import X.PlacementSwitchMap;
import X.ThemeAttrUtils;
import X.TooltipConfig;
import X.TooltipPlacement;
import X.TooltipPresenter;
import X.TooltipView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;
import com.tiktok.lite.go.R;

import common.DisplayUtils;

import java.util.Iterator;
import java.util.Objects;

public final class TuxTooltipPopupWindow extends PopupWindow implements TooltipView, LifecycleObserver {
    public final Context context;
    /**
     * After applyConfig this is the same object as presenter.config, and the RTL and fallback code
     * change it in place.
     */
    public TooltipConfig config;
    public View contentView;
    /**
     * Set on the first animated dismiss so that repeated dismiss calls neither restart the hide
     * animation nor post more closes.
     */
    public boolean dismissing;
    public final TooltipPresenter presenter;

    public TuxTooltipPopupWindow(Context context, TooltipConfig tooltipConfig) {
        this.context = context;
        this.config = tooltipConfig;
        // Observe the lifecycle of the anchor's context, falling back to the given context
        boolean isOwner = false;
        if (tooltipConfig.anchorView != null) {
            Context anchorContext = tooltipConfig.anchorView.getContext();
            if (anchorContext instanceof LifecycleOwner) {
                isOwner = true;
            }
            LifecycleOwner lifecycleOwner = isOwner ? (LifecycleOwner) anchorContext : null;
            if (lifecycleOwner == null) {
                boolean contextIsOwner = context instanceof LifecycleOwner;
                lifecycleOwner = contextIsOwner ? (LifecycleOwner) context : null;
                if (contextIsOwner) {
                    isOwner = true;
                }
            }
            // If neither context is a LifecycleOwner, nothing is observed and onDestroy is never
            // called for this window.
            if (isOwner && lifecycleOwner != null) {
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(this);
                }
            }
        } else {
            // Without an anchor, only the given context can supply the lifecycle.
            boolean contextIsOwner = context instanceof LifecycleOwner;
            LifecycleOwner lifecycleOwner = contextIsOwner ? (LifecycleOwner) context : null;
            if (contextIsOwner) {
                isOwner = true;
            }
            if (isOwner && lifecycleOwner != null) {
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(this);
                }
            }
        }
        // The transparent background leaves only the inflated layout visible.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        Objects.requireNonNull(inflater);
        // On API 24 the theme check is wrapped, so an IndexOutOfBoundsException leaves the
        // inflater unchanged; on other levels any exception propagates. In both cases a context
        // without an AppCompat theme gets an inflater wrapped in R.style.lx before inflation.
        if (Build.VERSION.SDK_INT == 24) {
            try {
                if (ThemeAttrUtils.getAppCompatTheme(context) == null) {
                    inflater = inflater.cloneInContext(new ContextThemeWrapper(context, R.style.lx));
                }
            } catch (IndexOutOfBoundsException e) {
                // the theme lookup can fail on this API level; keep the plain inflater
            }
        } else if (ThemeAttrUtils.getAppCompatTheme(context) == null) {
            inflater = inflater.cloneInContext(new ContextThemeWrapper(context, R.style.lx));
        }
        // Inflated with no parent, so the WRAP_CONTENT size set above governs the window.
        this.contentView = inflater.inflate(R.layout.bz, null);
        setContentView(this.contentView);
        // The presenter gets the inflated view and this window. It must exist before the RTL block
        // and applyConfig, because both read or write presenter.config.
        this.presenter = new TooltipPresenter(context, this.config, this, this.contentView);
        setOnDismissListener(new TuxTooltipPopupWindow$1(this));
        // In RTL, START and END swap, the horizontal arrow offset is negated only for TOP and
        // BOTTOM, and the vertical offset is always negated; for example, arrowOffsetX 8 with TOP
        // becomes -8.
        if (RtlUtils.isRtl(this.presenter.context)) {
            if (this.presenter.config.placement == TooltipPlacement.START) {
                this.presenter.config.placement = TooltipPlacement.END;
            } else if (this.presenter.config.placement == TooltipPlacement.END) {
                this.presenter.config.placement = TooltipPlacement.START;
            }
            if (this.presenter.config.placement == TooltipPlacement.TOP || this.presenter.config.placement == TooltipPlacement.BOTTOM) {
                this.presenter.config.arrowOffsetX = -this.presenter.config.arrowOffsetX;
            }
            this.presenter.config.arrowOffsetY = -this.presenter.config.arrowOffsetY;
            // The content container is also forced to RTL direction so that its children mirror.
            this.presenter.rootView.findViewById(R.id.z3).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        applyConfig(this.config);
    }

    /**
     * Makes tooltipConfig the shared config of window and presenter, then derives presenter state
     * and arrow views from it. show() calls it again after a placement change, so each step must
     * be safe to repeat.
     */
    private void applyConfig(TooltipConfig tooltipConfig) {
        this.presenter.config = tooltipConfig;
        this.config = tooltipConfig;
        TooltipPresenter tooltipPresenter = this.presenter;
        tooltipPresenter.tooltipView.setDismissCallback(tooltipConfig.dismissCallback);
        tooltipPresenter.tooltipView.setShowCallback(tooltipConfig.showCallback);
        // adjustedOffset ends as max(offset, minOffset) - minOffset and is never negative: with
        // minOffset 10, offset 4 gives 0 and offset 16 gives 6.
        tooltipPresenter.adjustedOffset = tooltipConfig.offset;
        if (tooltipPresenter.minOffset > tooltipConfig.offset) {
            tooltipPresenter.adjustedOffset = tooltipPresenter.minOffset;
        }
        tooltipPresenter.adjustedOffset -= tooltipPresenter.minOffset;
        // A negative auto-dismiss time becomes 5000 ms, except -1001, which stays and makes
        // showPopup skip the timed close. The defaults are written into the config, so a second
        // pass leaves them as they are.
        if (tooltipConfig.autoDismissMs < 0 && tooltipConfig.autoDismissMs != -1001) {
            tooltipConfig.autoDismissMs = 5000;
        }
        if (tooltipConfig.animDuration < 0) {
            tooltipConfig.animDuration = 250;
        }
        tooltipPresenter.tooltipView.setTouchOutside(tooltipConfig.touchOutside);
        tooltipPresenter.tooltipView.setTouchAction(tooltipConfig.touchable, tooltipConfig.touchListener);
        // A custom view replaces everything in the content container; on a repeat call the earlier
        // copy is removed before the view is added again.
        if (tooltipConfig.customView != null) {
            ((ViewGroup) tooltipPresenter.rootView.findViewById(R.id.z3)).removeAllViews();
            ((ViewGroup) tooltipPresenter.rootView.findViewById(R.id.z3)).addView(tooltipConfig.customView);
        }
        // Without an explicit colour, the first defined of ten theme attributes is used, then
        // DEFAULT_ARROW_COLOR. The result is stored, so arrowColor is non-null from here on.
        if (tooltipConfig.arrowColor == null) {
            Integer resolvedColor = ThemeAttrUtils.resolveFirstDefined(tooltipPresenter.context, new int[]{R.attr.wo, R.attr.wp, R.attr.wq, R.attr.wr, R.attr.ws, R.attr.wt, R.attr.wu, R.attr.wv, R.attr.ww, R.attr.wx}, 0);
            if (resolvedColor == null) {
                resolvedColor = Integer.valueOf(TooltipPresenter.DEFAULT_ARROW_COLOR);
            }
            tooltipConfig.arrowColor = resolvedColor;
        }
        // Sets a 12 dp ArrowDrawable in the arrow colour as the background of the z9 view.
        if (tooltipConfig.arrowColor != null) {
            int arrowColor = tooltipConfig.arrowColor.intValue();
            ArrowDrawable arrowDrawable = new ArrowDrawable();
            arrowDrawable.arrowSize = DisplayUtils.dpToPx(Integer.valueOf(12));
            arrowDrawable.color = arrowColor;
            tooltipPresenter.rootView.findViewById(R.id.z9).setBackground(arrowDrawable.createDrawable(tooltipPresenter.context));
        }
        // Each placement has a pair of arrow views; the variable names follow the switch case in
        // which each pair is shown.
        ImageView endArrow = tooltipPresenter.rootView.findViewById(R.id.py);
        ImageView endArrowExtra = tooltipPresenter.rootView.findViewById(R.id.pz);
        ImageView topArrow = tooltipPresenter.rootView.findViewById(R.id.pp);
        ImageView topArrowExtra = tooltipPresenter.rootView.findViewById(R.id.pq);
        ImageView startArrow = tooltipPresenter.rootView.findViewById(R.id.pw);
        ImageView startArrowExtra = tooltipPresenter.rootView.findViewById(R.id.px);
        ImageView bottomArrow = tooltipPresenter.rootView.findViewById(R.id.pr);
        ImageView bottomArrowExtra = tooltipPresenter.rootView.findViewById(R.id.ps);
        Iterator iterator = ArrayUtils.asList(new ImageView[]{endArrow, endArrowExtra, topArrow, topArrowExtra, startArrow, startArrowExtra, bottomArrow, bottomArrowExtra}).iterator();
        // All eight arrow views are hidden so that after a placement change only the new pair is
        // visible.
        while (iterator.hasNext()) {
            ((ImageView) iterator.next()).setVisibility(View.GONE);
        }
        // The ch drawable is used for TOP and BOTTOM and ck for any other placement, tinted with
        // arrowColor through a DrawableCompat wrapper. If the resource cannot be loaded, the
        // method returns with every arrow still hidden.
        if (tooltipConfig.showArrow) {
            Drawable drawable = null;
            if (tooltipConfig.arrowColor != null) {
                int arrowResId = R.drawable.ch;
                if (!(tooltipConfig.placement == TooltipPlacement.TOP || tooltipConfig.placement == TooltipPlacement.BOTTOM)) {
                    arrowResId = R.drawable.ck;
                }
                Drawable baseDrawable = ContextCompat.getDrawable(tooltipPresenter.context, arrowResId);
                if (baseDrawable == null) {
                    return;
                }
                drawable = DrawableCompat.wrap(baseDrawable);
                drawable.setTint(tooltipConfig.arrowColor.intValue());
            }
            // The placement is turned into a case by indexing PlacementSwitchMap at placement - 1.
            // Only the first view of the chosen pair gets the tinted image; the second is only
            // made visible. The default case leaves all arrows hidden.
            switch (PlacementSwitchMap.map[tooltipConfig.placement - 1]) {
                case 1:
                    topArrow.setVisibility(View.VISIBLE);
                    topArrowExtra.setVisibility(View.VISIBLE);
                    if (drawable != null) {
                        topArrow.setImageDrawable(drawable);
                        return;
                    }
                    return;
                case 2:
                    bottomArrow.setVisibility(View.VISIBLE);
                    bottomArrowExtra.setVisibility(View.VISIBLE);
                    if (drawable != null) {
                        bottomArrow.setImageDrawable(drawable);
                        return;
                    }
                    return;
                case 3:
                    startArrow.setVisibility(View.VISIBLE);
                    startArrowExtra.setVisibility(View.VISIBLE);
                    if (drawable != null) {
                        startArrow.setImageDrawable(drawable);
                        return;
                    }
                    return;
                case 4:
                    endArrow.setVisibility(View.VISIBLE);
                    endArrowExtra.setVisibility(View.VISIBLE);
                    if (drawable != null) {
                        endArrow.setImageDrawable(drawable);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Static entry used by the delayed close in dismiss() to reach PopupWindow.dismiss without
     * passing through the animated override again.
     */
    public static final void dismissWindow(TuxTooltipPopupWindow window) {
        window.superDismiss();
    }

    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Shows only for an Activity context that is not finishing; any other context makes show() do
     * nothing. Without an anchor the decor view acts as the parent, and presenter.position
     * supplies the coordinates in both cases.
     */
    private void showPopup() {
        if ((this.context instanceof Activity) && !((Activity) this.context).isFinishing()) {
            if (this.config.anchorView == null) {
                showAtLocation(((Activity) this.context).getWindow().getDecorView(), Gravity.NO_GRAVITY, this.presenter.position.x, this.presenter.position.y);
            } else {
                showAtLocation(this.config.anchorView, Gravity.NO_GRAVITY, this.presenter.position.x, this.presenter.position.y);
            }
            // The show callback runs right after showAtLocation and before the show animation
            // starts.
            if (this.config.showCallback != null) {
                this.config.showCallback.onShow();
            }
            this.presenter.animateVisibility(this.presenter.position, true);
            // The timed close goes through dismiss(), so an animated tooltip still fades out.
            if (this.config.autoDismissMs != -1001) {
                new HandlerDelegate().postDelayed(() -> dismiss(), this.config.autoDismissMs);
            }
        }
    }

    @Override // X.TooltipView
    public final TooltipConfig getConfig() {
        // presenter.config is kept the same object as this.config by applyConfig.
        return this.presenter.config;
    }

    @Override // X.TooltipView
    public final void setDismissCallback(OnTooltipDismissListener onTooltipDismissListener) {
        this.config.dismissCallback = onTooltipDismissListener;
    }

    @Override // X.TooltipView
    public final void setShowCallback(OnTooltipShowListener onTooltipShowListener) {
        this.config.showCallback = onTooltipShowListener;
    }

    @Override // X.TooltipView
    public final void setTouchOutside(boolean outsideTouchable) {
        setOutsideTouchable(outsideTouchable);
    }

    @Override // X.TooltipView
    public final void setTouchAction(boolean touchable, View.OnClickListener onClickListener) {
        // The listener is stored even when touchable is false, but it is attached to the content
        // container only when touchable is true.
        this.config.touchListener = onClickListener;
        if (touchable) {
            setTouchable(true);
            this.contentView.findViewById(R.id.z3).setOnClickListener(onClickListener);
            return;
        }
        setTouchable(false);
    }

    @Override // X.TooltipView
    public final void show() {
        // Without an anchor view, both anchorX and anchorY must be non-negative, or nothing is
        // shown.
        if (this.config.anchorView == null && (this.config.anchorX < 0 || this.config.anchorY < 0)) {
            return;
        }
        if (this.presenter.fitsInScreen()) {
            showPopup();
            return;
        }
        // The placement is replaced once through the FallbackPlacementMap lookup, and the config
        // is re-applied so the arrows match. If it still does not fit, it is shown only when
        // forceShow is set. Any other case keeps the current placement.
        switch (FallbackPlacementMap.map[this.config.placement - 1]) {
            case 1:
                this.config.placement = TooltipPlacement.END;
                break;
            case 2:
                this.config.placement = TooltipPlacement.START;
                break;
            case 3:
                this.config.placement = TooltipPlacement.TOP;
                break;
            case 4:
                this.config.placement = TooltipPlacement.BOTTOM;
                break;
        }
        applyConfig(this.config);
        if (this.presenter.fitsInScreen() || this.config.forceShow) {
            showPopup();
        }
    }

    @Override
    public final void dismiss() {
        // When animated, the first call starts the hide animation and posts the real close after
        // animDuration; calls made while dismissing do nothing. Otherwise the window closes at
        // once.
        if (this.config.animated) {
            if (!this.dismissing) {
                this.presenter.animateVisibility(this.presenter.position, false);
                this.dismissing = true;
                new HandlerDelegate().postDelayed(() -> dismissWindow(this), this.config.animDuration);
                return;
            }
            return;
        }
        super.dismiss();
    }

    @Override
    public final boolean isShowing() {
        return super.isShowing();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // When the observed lifecycle is destroyed, the window closes at once, with no animation
        // or delayed post.
        super.dismiss();
    }
}
