/*
 * A holder that covers a restricted item with a mask view. onInit looks up the mask view and sets
 * the bottom margin of a second view from a protection toggle; bind then fills a mask status with
 * a protection icon, the item's classification title and subtitle, and a square size built from
 * 72. Bind leaves the mask untouched until onInit has run.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder.restricted;

import X.Dimens;
import X.DpConverter;
import X.PixelConverter;
import X.HolderContext;
import X.HolderFactory;
import kotlin.Lazy;
import X.LazyValues;
import X.MaskIconConfig;
import X.MaskStatus;
import X.MaskView;
import X.ContentMaskInfo;
import X.ProtectionToggle;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.homepage.viewholder.BaseViewHolder;
import com.tiktok.lite.go.R;

public final class RestrictedModeViewHolder extends BaseViewHolder {
    public final Lazy rootView = LazyValues.lazy(new HolderFactory(this, 511));
    public MaskView maskView;

    public RestrictedModeViewHolder(HolderContext holderContext) {
        super(holderContext);
    }

    private final View getRootView() {
        return (View) rootView.getValue();
    }

    @Override
    public final void bind(Aweme aweme, int i) {
        super.bind(aweme, i);
        MaskView maskView2 = maskView;
        if (maskView2 != null) {
            MaskStatus status = new MaskStatus();
            MaskIconConfig iconConfig = new MaskIconConfig();
            iconConfig.iconRes = R.raw.icon_protection;
            iconConfig.tintAttrRes = R.attr.bt;
            status.iconConfig = iconConfig;
            String str = "";
            ContentMaskInfo maskInfo;
            String title;
            // Any null along aweme, its mask info or the title gives an empty title; the subtitle
            // below follows the same fallback.
            if (aweme == null || (maskInfo = aweme.getContentClassificationMaskInfo()) == null
                    || (title = maskInfo.title) == null) {
                title = "";
            }
            status.title = title;
            if (aweme != null) {
                ContentMaskInfo maskInfo2 = aweme.getContentClassificationMaskInfo();
                if (maskInfo2 != null) {
                    String subtitle = maskInfo2.subtitle;
                    if (subtitle != null) {
                        str = subtitle;
                    }
                }
            }
            status.subtitle = str;
            // The same 72 value is converted twice, so width and height always match.
            int pixels = PixelConverter.toPixels(DpConverter.toDp(Integer.valueOf(72)));
            int pixels2 = PixelConverter.toPixels(DpConverter.toDp(Integer.valueOf(72)));
            status.width = pixels;
            status.height = pixels2;
            maskView2.setStatus(status);
        }
    }

    @Override
    public final View createView() {
        return getRootView();
    }

    @Override
    public final void onInit() {
        super.onInit();

        // Assigned only here, so a bind before onInit finds a null mask view and does nothing.
        maskView = (MaskView) getRootView().findViewById(R.id.b80);

        ViewGroup.LayoutParams layoutParams = getRootView().findViewById(R.id.ad3).getLayoutParams();
        // Layout params without margins are dropped to null so the margin step is skipped rather
        // than failing the cast.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams != null) {
            // With the toggle on the margin is the top inset plus 16 before conversion, e.g. an
            // inset of 24 gives 40; with it off it is 16.
            marginLayoutParams.bottomMargin = ProtectionToggle.isEnabled() ? PixelConverter.toPixels(DpConverter.toDp(Integer.valueOf(Dimens.getTopInset() + 16))) : PixelConverter.toPixels(DpConverter.toDp(Integer.valueOf(16)));
        }
    }
}
