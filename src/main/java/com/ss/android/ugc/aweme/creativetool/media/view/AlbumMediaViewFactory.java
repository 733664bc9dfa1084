/*
 * Builds media item tiles in code and keeps a synchronized pool of tiles for reuse. obtainView
 * hands back the last pooled tile when there is one and otherwise assembles a MediaItemLayout
 * whose children, drawn in adding order, are an image, a bottom text, a mask, a selection border,
 * an end-aligned icon container, a top text and a state mask, each reachable by its id. Clearing
 * the ViewModel empties the pool.
 */
package com.ss.android.ugc.aweme.creativetool.media.view;

import app.layout.ArrayGetter;
import app.layout.BaseViewModel;
import app.layout.ComponentSupplier;
import app.layout.DensityUtils;
import app.layout.GradientBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.ListUtils2;
import app.layout.MediaImageView;
import app.layout.MediaItemLayout;
import app.layout.ThemeResolver;
import app.layout.ViewConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.tux.input.TuxTextView;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlbumMediaViewFactory extends BaseViewModel {
    public final Lazy lazyValue = LazyKt.lazy(ArrayGetter.get(147));
    public final Lazy lazyPrimary = LazyKt.lazy(new ComponentSupplier(this, 65));
    public final Lazy lazySecondary = LazyKt.lazy(new ComponentSupplier(this, 66));
    /**
     * Tiles ready for reuse, taken from the end; each single list call is synchronized.
     */
    public final List<FrameLayout> viewPool = Collections.synchronizedList(new ArrayList());

    public final void clearPool() {
        this.viewPool.clear();
    }

    public final View obtainView(Context context, ViewConfig viewConfig) {
        // A pooled tile is returned as it is, so viewConfig only shapes tiles built here; with a
        // null viewConfig every setting falls back to its default.
        if (this.viewPool.isEmpty()) {
            int dp = (int) DensityUtils.dpToPx(44.0f, context);
            int dp2 = (int) DensityUtils.dpToPx(24.0f, context);
            int dp3 = (int) DensityUtils.dpToPx(6.0f, context);

            // Init view.
            MediaItemLayout itemLayout = new MediaItemLayout(context, null);
            itemLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

            // Init image view.
            MediaImageView imageView = new MediaImageView(context, null);
            imageView.setId(R.id.amv);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            ImageView.ScaleType scaleType;
            // Either a null viewConfig or a null scaleType inside it falls back to CENTER_CROP.
            if (viewConfig == null || (scaleType = viewConfig.scaleType) == null) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }
            imageView.setScaleType(scaleType);
            imageView.setImageResource(R.drawable.jn);
            itemLayout.addView(imageView);

            // Init primary text view.
            TuxTextView tuxTextView = new TuxTextView(context, null,6,0);
            tuxTextView.setId(R.id.brb);
            tuxTextView.setTuxFont(71);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            // Without viewConfig the gravity is 8388693, Gravity.BOTTOM | Gravity.END, placing
            // this text in the bottom end corner; its own text alignment is START |
            // CENTER_VERTICAL (8388627).
            layoutParams.gravity = (viewConfig != null) ? viewConfig.bottomTextGravity : 8388693;
            tuxTextView.setLayoutParams(layoutParams);
            tuxTextView.setGravity(8388627);
            int paddingHorizontal = (int) DensityUtils.dpToPx(7.0f, context);
            int paddingVertical = (int) DensityUtils.dpToPx(5.0f, context);
            tuxTextView.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical);
            tuxTextView.setSingleLine(true);
            // Single line with marquee ellipsizing: long text stays on one line and scrolls only
            // while the view is selected.
            tuxTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tuxTextView.setShadowLayer(6.0f, 0.0f, 3.0f, context.getResources().getColor(R.color.be));
            tuxTextView.setTextColor(context.getResources().getColor(R.color.bn));
            itemLayout.addView(tuxTextView);

            // Init mask view.
            View layout = new View(context);
            layout.setId(R.id.bur);
            layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            layout.setBackgroundColor(context.getResources().getColor(viewConfig != null ?
                    viewConfig.maskColorRes : R.color.ne));
            // 4 is View.INVISIBLE, so the mask keeps its layout space but is not drawn.
            layout.setVisibility(4);
            itemLayout.addView(layout);

            // Init icon view.
            TuxTextView iconView = new TuxTextView(context, null,6,0);
            iconView.setId(R.id.brc);
            iconView.setTuxFont(61);
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(dp2, dp2);
            // 8388613 is Gravity.END; the icon sits dp3 in from the top and end of its container.
            imageLayoutParams.gravity = 8388613;
            imageLayoutParams.setMarginEnd(dp3);
            imageLayoutParams.rightMargin = dp3;
            imageLayoutParams.topMargin = dp3;
            iconView.setLayoutParams(imageLayoutParams);
            iconView.setBackgroundResource(R.drawable.jq);
            // 17 is Gravity.CENTER, centring the text in the dp2-sized square.
            iconView.setGravity(17);
            iconView.setTextColor(context.getResources().getColor(R.color.bm));

            // Init selection border view.
            int border = (int) DensityUtils.dpToPx(0.7f, context);
            int radius = (int) DensityUtils.dpToPx(4f, context);
            // borderWidth converts border, already a truncated pixel value, a second time: with a
            // factor of 2.0, 0.7 gives border 1 and borderWidth 2.
            int borderWidth = (int) DensityUtils.dpToPx(border, context);
            ViewGroup.LayoutParams layoutParams3 = new ViewGroup.LayoutParams(-1, -1);
            View selectMaskView = new View(context);
            selectMaskView.setLayoutParams(layoutParams3);
            int colorMain = context.getResources().getColor(R.color.cs);
            GradientBuilder builder = new GradientBuilder();
            builder.setShape(0);
            // A solid color of 0 is fully transparent, so the drawable shows only the colorMain
            // stroke with rounded corners.
            builder.setSolidColor(0);
            builder.setStroke(colorMain, borderWidth);
            builder.setCornerRadius(radius);
            selectMaskView.setBackground(builder.build());
            selectMaskView.setId(R.id.amu);
            // 8 is View.GONE: the border is hidden and takes no layout space.
            selectMaskView.setVisibility(8);
            itemLayout.addView(selectMaskView);

            // Init icon container.
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setId(R.id.ac_);
            // The dp-sized container sits at the end of the tile and is the icon's parent, not
            // itemLayout.
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(dp, dp);
            lp3.gravity = 8388613;
            frameLayout.setLayoutParams(lp3);
            frameLayout.addView(iconView);
            itemLayout.addView(frameLayout);

            // Init secondary text view.
            TuxTextView tuxTextView2 = new TuxTextView(context, null,6,0);
            tuxTextView2.setId(R.id.brd);
            tuxTextView2.setTuxFont(71);
            FrameLayout.LayoutParams secondaryLayoutParams = new FrameLayout.LayoutParams(-2, -2);
            // Without viewConfig the gravity is 8388659, Gravity.TOP | Gravity.START, the corner
            // opposite the primary text.
            secondaryLayoutParams.gravity = (viewConfig != null) ? viewConfig.topTextGravity : 8388659;
            tuxTextView2.setLayoutParams(secondaryLayoutParams);
            tuxTextView2.setGravity(8388627);
            int paddingHorizontal2 = (int) DensityUtils.dpToPx(7.0f, context);
            int paddingVertical2 = (int) DensityUtils.dpToPx(4.0f, context);
            tuxTextView2.setPadding(paddingHorizontal2, paddingVertical2, 0, 0);
            tuxTextView2.setSingleLine(true);
            tuxTextView2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tuxTextView2.setShadowLayer(6.0f, 0.0f, 3.0f, context.getResources().getColor(R.color.be));

            Integer resolveColor = ThemeResolver.resolveColor(context, R.attr.bq);
            // A null theme lookup falls back to -1, which as an ARGB int is opaque white.
            int intValue = resolveColor != null ? resolveColor.intValue() : -1;
            tuxTextView2.setTextColor(intValue);
            itemLayout.addView(tuxTextView2);

            // Init state view.
            View gradientMaskView = new View(context);
            gradientMaskView.setId(R.id.buq);
            gradientMaskView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            gradientMaskView.setBackgroundColor(context.getResources().getColor(viewConfig != null ?
                    viewConfig.stateMaskColorRes : R.color.pf));
            gradientMaskView.setVisibility(4);
            // Added last, so when made visible this mask draws over every other child; like the
            // first mask it starts INVISIBLE.
            itemLayout.addView(gradientMaskView);

            return itemLayout;

        }
        // Reuse path: the tile from the end is removed from the pool before being returned, so a
        // pooled tile goes to one caller.
        FrameLayout frameLayout2 = (FrameLayout) ListUtils2.last(this.viewPool);
        this.viewPool.remove(frameLayout2);
        return frameLayout2;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        clearPool();
    }
}
