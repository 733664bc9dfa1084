/*
 * Builds a full-screen blocking view and arranges it from the two flags read back out of the
 * arguments. useAltLayout switches between one flagged panel and a set of three other panels.
 * showBackButton either places the back button below the status bar and wires its click, or hides
 * it. The icon is centred vertically below the status bar and given a themed background and a
 * series icon. A service held in a lazy field is released when the view is created, in onDestroy
 * and in onDetach, each time only if it is non-null.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.limitedfree;

import X.ActionButton;
import X.DimenResolver;
import X.DimensionUtils;
import X.DrawableHelper;
import X.IconType;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ScreenUtils;
import X.ServiceLocator3;
import X.StringTable;
import X.ThemeContextWrapper;
import X.ViewInflater;

import Y.FragmentClickListener;
import Y.IndexedClickListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bytedance.tux.icon.TuxIconView;
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService;
import com.ss.android.ugc.aweme.service.MiniDramaHostService;
import com.tiktok.lite.go.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hosts a blocking screen whose layout depends on two constructor flags. The flags are saved to
 * arguments and read back when the view is created, so an instance the framework recreates keeps
 * them. The dismiss callback is not saved and is null after recreation.
 */
public final class BlockingLimitedFreeFragment extends Fragment {

    /**
     * These two fields are not final because onViewCreated overwrites them with the values stored
     * in the arguments.
     */
    public boolean showBackButton;
    public boolean useAltLayout;
    /**
     * Nothing restores this callback, unlike the two flags, so the no-argument constructor and
     * recreation both leave it null.
     */
    public final Function0<Unit> onDismissCallback;
    public AppCompatImageView backButton;
    public ActionButton closeView;
    public TuxIconView iconView;
    public View primaryPanel;
    public View secondaryPanel;
    public View tertiaryPanel;
    public View flaggedPanel;
    /**
     * The service is created on first getValue, and the result may be null, so every use checks
     * for null before calling release.
     */
    public final Lazy serviceLazy = LazyKt.lazy(StringTable.getString(91));

    public BlockingLimitedFreeFragment() {
        this(true, false, null);
    }

    /**
     * The argument keys written here must match the keys read back in onViewCreated. If they
     * differ, the field values are used as fallbacks instead.
     */
    public BlockingLimitedFreeFragment(boolean showBackButton, boolean useAltLayout, Function0<Unit> onDismissCallback) {
        this.showBackButton = showBackButton;
        this.useAltLayout = useAltLayout;
        this.onDismissCallback = onDismissCallback;
        Bundle args = new Bundle();
        args.putBoolean("show_back_button", showBackButton);
        args.putBoolean("use_alt_layout", useAltLayout);
        setArguments(args);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflate(inflater, R.layout.ux, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach run the same null-checked release. Whichever runs first also
        // triggers the lazy if onViewCreated never ran.
        ISeriesLimitedFreeService service = (ISeriesLimitedFreeService) serviceLazy.getValue();
        if (service != null) {
            service.release();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        ISeriesLimitedFreeService service = (ISeriesLimitedFreeService) serviceLazy.getValue();
        if (service != null) {
            service.release();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The second argument of getBoolean is only a fallback for a missing key. The constructor
        // always writes both keys, so the stored values normally win.
        showBackButton = requireArguments().getBoolean("show_back_button", showBackButton);
        useAltLayout = requireArguments().getBoolean("use_alt_layout", useAltLayout);

        ISeriesLimitedFreeService service = (ISeriesLimitedFreeService) serviceLazy.getValue();
        if (service != null) {
            service.release();
        }

        closeView = view.findViewById(R.id.dbd);
        iconView = view.findViewById(R.id.cot);
        backButton = view.findViewById(R.id.aoa);
        primaryPanel = view.findViewById(R.id.apb);
        secondaryPanel = view.findViewById(R.id.apc);
        tertiaryPanel = view.findViewById(R.id.apd);
        flaggedPanel = view.findViewById(R.id.ape);

        // The flagged panel is visible exactly when useAltLayout is true, and the three other
        // panels exactly when it is false. Each null check lets a layout without that view pass
        // through.
        if (flaggedPanel != null) {
            flaggedPanel.setVisibility(useAltLayout ? View.VISIBLE : View.GONE);
        }
        if (primaryPanel != null) {
            primaryPanel.setVisibility(useAltLayout ? View.GONE : View.VISIBLE);
        }
        if (secondaryPanel != null) {
            secondaryPanel.setVisibility(useAltLayout ? View.GONE : View.VISIBLE);
        }
        if (tertiaryPanel != null) {
            tertiaryPanel.setVisibility(useAltLayout ? View.GONE : View.VISIBLE);
        }

        if (closeView != null) {
            closeView.setOnClickListener(new FragmentClickListener(this, view, 9));
        }
        if (backButton != null) {
            backButton.setImageResource(IconType.BACK_ICON.getIconRes());
        }

        // Despite its name, this flag never hides the button. When a host service is found, it
        // only clears the button's start margin.
        boolean hideBackButton = false;
        MiniDramaHostService.INSTANCE.getClass();
        MiniDramaHostService host = ServiceLocator3.get();
        if (host != null) {
            host.initialize();
            hideBackButton = true;
        }
        if (hideBackButton) {
            ViewGroup.LayoutParams lp = null;
            if (backButton != null) {
                lp = backButton.getLayoutParams();
            }
            ViewGroup.LayoutParams margins = lp;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) margins;
                if (params != null) {
                    params.setMarginStart(0);
                }
            }
            if (backButton != null) {
                // Changing the LayoutParams fields in place does not schedule a layout pass by
                // itself, so requestLayout is needed for the zero margin to apply.
                backButton.requestLayout();
            }
        }

        // The top margin equals the status bar height, so the button sits just below the status
        // bar. The margin is set only while a context is attached.
        if (showBackButton) {
            if (this.getContext() != null) {
                int statusBarHeight = ScreenUtils.getStatusBarHeight();

                ViewGroup.LayoutParams lp = null;
                if (backButton != null) {
                    lp = backButton.getLayoutParams();
                }
                ViewGroup.LayoutParams marginParams = lp;
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) marginParams;
                    if (params != null) {
                        params.topMargin = statusBarHeight;
                    }
                }
            }
            if (backButton != null) {
                backButton.setOnClickListener(new IndexedClickListener(this, 51));
            }
        } else {
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
        }

        // Example: screen 2400 px, status bar 100 px and icon 200 px give a top margin of (2400 -
        // 100 - 200) / 2 = 1050. That centres the icon in the 2300 px below the status bar.
        // Integer division drops any half pixel.
        if (this.getContext() != null) {
            ViewGroup.LayoutParams lp = null;
            if (iconView != null) {
                lp = iconView.getLayoutParams();
            }
            ViewGroup.LayoutParams marginParams = lp;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) marginParams;
                if (params != null) {
                    int screenHeight = ScreenUtils.getScreenHeight();
                    int statusBarHeight = ScreenUtils.getStatusBarHeight();
                    int iconSize = DimenResolver.resolve(291);
                    int iconSizePx = DimensionUtils.toPx(iconSize);
                    params.topMargin = (screenHeight - statusBarHeight - iconSizePx) / 2;
                }
            }
        }

        Context context = this.getContext();
        // The drawable is resolved through a context wrapped in the given style, so theme
        // attributes inside it come from that style.
        ThemeContextWrapper themeWrapper = new ThemeContextWrapper(context, R.style.nf);
        Drawable bgDrawable = DrawableHelper.getDrawable(themeWrapper, R.drawable.a6c);
        if (iconView != null) {
            iconView.setBackground(bgDrawable);
        }
        if (iconView != null) {
            iconView.setIconRes(IconType.ICON_SERIES_FILL.getIconRes());
        }
    }
}
