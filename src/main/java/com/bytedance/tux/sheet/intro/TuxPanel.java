/*
 * Shows caller-supplied content in a bottom-sheet dialog and reports when it is dismissed. The
 * caller sets the public fields before the fragment builds its dialog and view, because those
 * fields are read only during creation. onCreateDialog makes a new BottomSheetBehavior and a
 * themed TuxBottomSheetDialog. onCreateView inflates the sheet, reads styled attributes and adds
 * the factory-built content. On small screens with draggable true, it also attaches that behavior
 * to the sheet view. onViewCreated then places contentFragment in a child container, and onStart
 * opens the sheet fully if it is hidden or collapsed.
 */
package com.bytedance.tux.sheet.intro;

import X.DimenResolver;
import X.RoundedCornerView;
import X.ViewInflater;

import common.DialogKeyHandler;
import common.EmptyClickListener;
import common.KeyListenerAdapter;
import common.PanelAccessibilityAction;
import common.PanelCallback;
import common.PanelConfig;
import common.ScreenUtils;
import common.SheetContainerView2;
import common.SheetStateCallback;
import common.ShapeDrawableBuilder;
import common.TuxBottomSheetDialog;

import Y.ACListenerS7S0100000_1;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tiktok.lite.go.R;

import kotlin.jvm.functions.Function1;

public final class TuxPanel extends AppCompatDialogFragment {
    /**
     * This value is passed to TuxBottomSheetDialog, and onCreateView checks it before drawing a
     * rounded background on the container.
     */
    public final boolean plainBackground = true;
    /**
     * Called once in each onCreateView with the sheet container's context. A null factory or a
     * null result adds nothing.
     */
    public Function1<? super Context, ? extends View> contentViewFactory;
    /**
     * When true, the view with id d3u gets a click listener and the rounded card gets an empty
     * one. Taps on the card are then handled by the card itself.
     */
    public boolean dismissOnOutsideTap = true;
    /**
     * Put into the container with id d5r by onViewCreated, under the tag "panel_content".
     */
    public Fragment contentFragment;
    /**
     * When set, the dialog's context is wrapped in this theme.
     */
    public Integer themeResId;
    /**
     * A new behavior is created in each onCreateDialog. It is attached to the sheet only on the
     * draggable, small-screen path, but onStart reads its state in every case.
     */
    public BottomSheetBehavior<View> sheetBehavior;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean accessibilityEnabled = true;
    public PanelCallback panelCallback;
    /**
     * When non-null, this is copied to the sheet container's panelHeight. Otherwise the container
     * keeps its own value.
     */
    public Integer sheetHeight;
    /**
     * Showing the back button also skips making the container focusable and giving it an
     * accessibility click action.
     */
    public boolean showBackButton;
    public PanelConfig panelConfig;

    /**
     * Only matters on small screens. False pins the sheet to the bottom with no behavior attached.
     */
    public boolean draggable = true;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // This behavior is built here, before onCreateView runs. That order lets onCreateView
        // attach it and set its callback.
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        this.sheetBehavior = behavior;
        Integer themeId = this.themeResId;
        Context context = themeId != null ? new ContextThemeWrapper(requireContext(), themeId.intValue()) : requireContext();
        TuxBottomSheetDialog dialog = new TuxBottomSheetDialog(context, this.plainBackground);
        // The key handler gets this panel and the value 48.
        dialog.setOnKeyListener(new KeyListenerAdapter(new DialogKeyHandler(this, 48)));
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to viewGroup. The dialog adds the returned view itself.
        View rootView = ViewInflater.inflate(layoutInflater, R.layout.ml, viewGroup, false);
        Context context = layoutInflater.getContext();
        // Values are read by position in this array under the default style attribute qj. Index 0
        // is the card color, 1 the panel name and 5 the container color. Missing colors and ints
        // fall back to 0.
        TypedArray attributes = context.obtainStyledAttributes(null, new int[]{R.attr.ae_, R.attr.aea, R.attr.aeb, R.attr.aec, R.attr.aed, R.attr.aeg}, R.attr.qj, 0);
        int color = attributes.getColor(0, 0);
        int containerColor = attributes.getInt(5, 0);
        String panelName = attributes.getString(1);
        attributes.recycle();
        RoundedCornerView roundedCornerView = rootView.findViewById(R.id.cf1);
        View container = rootView.findViewById(R.id.cpo);
        roundedCornerView.setBackgroundColor(color);
        roundedCornerView.setSmoothRadius(true);

        if (!this.plainBackground) {
            ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder();
            shapeDrawableBuilder.cornerRadius = DimenResolver.dpToPx(36);
            shapeDrawableBuilder.setColor(containerColor);
            container.setBackground(shapeDrawableBuilder.build(container.getContext()));
        }

        // The sheet view's params must be CoordinatorLayout params. Missing params throw a
        // NullPointerException, and any other type fails the cast.
        View sheetView = rootView.findViewById(R.id.ckg);
        ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException();
        }
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) layoutParams;

        SheetContainerView2 sheetContainer = rootView.findViewById(R.id.b0k);
        // The container is made focusable and gets the panel name only when there is no back
        // button and accessibilityEnabled is true. panelName is null if the theme does not set
        // it.
        if (!this.showBackButton && this.accessibilityEnabled) {
            sheetContainer.setFocusable(true);
            sheetContainer.setFocusableInTouchMode(true);
            sheetContainer.setContentDescription(panelName);
            ViewCompat.replaceAccessibilityAction(sheetContainer, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, panelName, new PanelAccessibilityAction(this));
        }

        Integer height = this.sheetHeight;
        if (height != null) {
            sheetContainer.panelHeight = height.intValue();
        }

        Function1<? super Context, ? extends View> factory = this.contentViewFactory;
        if (factory != null) {

            View contentView = factory.invoke(sheetContainer.getContext());
            if (contentView != null) {
                sheetContainer.contentContainer.addView(contentView);
            }
        }

        // On a large screen the sheet is centered and no behavior is attached. A small draggable
        // screen gets the behavior and its state callback. A small non-draggable screen is pinned
        // to the bottom.
        if (ScreenUtils.isLargeScreen(context)) {
            coordinatorParams.gravity = Gravity.CENTER;
        } else if (draggable) {
            coordinatorParams.setBehavior(this.sheetBehavior);
            BottomSheetBehavior<View> behavior = this.sheetBehavior;
            if (behavior != null) {

                behavior.callback = new SheetStateCallback(this);
            }
        } else {
            coordinatorParams.gravity = Gravity.BOTTOM;
        }
        // The changed params are set again so the new gravity or behavior takes effect.
        sheetView.setLayoutParams(coordinatorParams);

        if (this.dismissOnOutsideTap) {
            rootView.findViewById(R.id.d3u).setOnClickListener(new ACListenerS7S0100000_1(this, 18));
            roundedCornerView.setOnClickListener(EmptyClickListener.INSTANCE);
        }
        if (this.showBackButton) {
            View backButton = rootView.findViewById(R.id.ay5);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new ACListenerS7S0100000_1(this, 19));
        }
        return rootView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The superclass handles dismissal first, and only then is the caller's listener told.
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss(dialogInterface);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior<View> behavior = this.sheetBehavior;
        // Every start with a hidden or collapsed behavior moves it to expanded. This check also
        // runs when the behavior was never attached to the sheet.
        if ((behavior != null && behavior.state == BottomSheetBehavior.STATE_HIDDEN) || ((behavior = this.sheetBehavior) != null && behavior.state == BottomSheetBehavior.STATE_COLLAPSED)) {
            BottomSheetBehavior<View> expandBehavior = this.sheetBehavior;
            if (expandBehavior != null) {
                expandBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Fragment fragment = this.contentFragment;
        if (fragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();

            FragmentTransaction childFragmentTransaction = childFragmentManager.beginTransaction();
            childFragmentTransaction.replace(R.id.d5r, fragment, "panel_content");
            // Allowing state loss means the commit does not throw after state has been saved. The
            // fragment added that way may then be missing after a restore.
            childFragmentTransaction.commitAllowingStateLoss();
        }
    }

    public static final int DEFAULT_FLAGS = 0;

}
