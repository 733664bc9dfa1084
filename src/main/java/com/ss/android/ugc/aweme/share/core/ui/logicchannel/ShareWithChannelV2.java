/*
 * A variant of the "share with" channel whose tile shows up to four channel icons instead of a
 * single icon. The constructor fixes a base icon size in pixels, taken from a dimension resource
 * with a 16 dp fallback. bindView needs shareConfig with its panel list to be set. It then places
 * each of the first four panels' icons, scaled to 1.25 times that base size, into four fixed icon
 * views of the tile.
 */
package com.ss.android.ugc.aweme.share.core.ui.logicchannel;

import X.DimensionUtils;
import X.ListUtils2;
import X.DimenResolver;
import X.ApplicationProvider;
import X.ShareGlobals;
import X.ShareParams;
import X.ShareIconView;
import X.SharePanel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.tux.drawable.TuxIconDrawable;
import com.tiktok.lite.go.R;

import java.util.List;

public final class ShareWithChannelV2 extends ShareWithChannel {
    /**
     * Base icon size in pixels, fixed when the object is constructed.
     */
    public final int iconSize;

    public ShareWithChannelV2() {
        int px;
        ApplicationProvider app = ShareGlobals.application;
        // A 16 dp fallback is used whenever the application, its context or its resources are
        // unavailable.
        if (app == null) {
            px = DimensionUtils.dpToPx(DimenResolver.dp(16));
        } else {
            Context ctx = app.getApplicationContext();
            if (ctx != null) {
                Resources res = ctx.getResources();
                if (res != null) {
                    px = res.getDimensionPixelSize(R.dimen.rz);
                } else {
                    px = DimensionUtils.dpToPx(DimenResolver.dp(16));
                }
            } else {
                px = DimensionUtils.dpToPx(DimenResolver.dp(16));
            }
        }
        this.iconSize = px;
    }

    @Override
    public final String key() {
        return "share_with_v2";
    }

    /**
     * Asks the panel for its icon and, for a TuxIconDrawable, sets both the icon size and the
     * bounds size to the given square size; other drawable types are returned unchanged, and null
     * comes back when the panel has no icon.
     */
    public static Drawable applyIconSize(SharePanel panel, Context context, boolean isDialog, float size) {
        Drawable drawable = panel.getIcon(context, isDialog);
        if (drawable != null) {
            if (drawable instanceof TuxIconDrawable) {
                TuxIconDrawable tuxIcon = (TuxIconDrawable) drawable;
                if (tuxIcon != null) {
                    // The float size is truncated, so 37.5 becomes a 37 px square.
                    int px = (int) size;
                    tuxIcon.iconWidth = px;
                    tuxIcon.iconHeight = px;
                    tuxIcon.invalidateSelf();
                    tuxIcon.boundsWidth = px;
                    tuxIcon.boundsHeight = px;
                    tuxIcon.invalidateSelf();
                }
            }
            return drawable;
        }
        return null;
    }

    @Override
    public final void bindView(View targetView, boolean isDialog) {
        Context context = targetView.getContext();
        // Binding stops early if there is no context, no shareConfig or no panel list, leaving the
        // views as they were.
        if (context == null) return;
        ShareParams config = shareConfig;
        if (config == null) return;
        List<SharePanel> panels = config.panels;
        if (panels == null) return;
        // For example, a 40 px base size gives 50 px icons.
        float size = this.iconSize * 1.25f;

        // Panel 0
        SharePanel panel0 = (SharePanel) ListUtils2.getOrNull(0, panels);
        // The four blocks are identical except for index and view id; a missing panel or view
        // leaves that slot untouched.
        if (panel0 != null) {
            ShareIconView icon0 = (ShareIconView) targetView.findViewById(R.id.cqd);
            if (icon0 != null) {
                icon0.iconPadding = DimenResolver.dp(5);
                icon0.setImageDrawable(applyIconSize(panel0, context, isDialog, size));
            }
        }
        // Panel 1
        SharePanel panel1 = (SharePanel) ListUtils2.getOrNull(1, panels);
        if (panel1 != null) {
            ShareIconView icon1 = (ShareIconView) targetView.findViewById(R.id.cqe);
            if (icon1 != null) {
                icon1.iconPadding = DimenResolver.dp(5);
                icon1.setImageDrawable(applyIconSize(panel1, context, isDialog, size));
            }
        }
        // Panel 2
        SharePanel panel2 = (SharePanel) ListUtils2.getOrNull(2, panels);
        if (panel2 != null) {
            ShareIconView icon2 = (ShareIconView) targetView.findViewById(R.id.cqf);
            if (icon2 != null) {
                icon2.iconPadding = DimenResolver.dp(5);
                icon2.setImageDrawable(applyIconSize(panel2, context, isDialog, size));
            }
        }
        // Panel 3
        SharePanel panel3 = (SharePanel) ListUtils2.getOrNull(3, panels);
        if (panel3 != null) {
            ShareIconView icon3 = (ShareIconView) targetView.findViewById(R.id.cqg);
            if (icon3 != null) {
                icon3.iconPadding = DimenResolver.dp(5);
                icon3.setImageDrawable(applyIconSize(panel3, context, isDialog, size));
            }
        }
    }
}
