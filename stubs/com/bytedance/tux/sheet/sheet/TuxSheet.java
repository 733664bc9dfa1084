// Stand-in for the Tux design library's bottom sheet (the app's own UI kit, not published): a BaseSheet whose content is a
// fragment or a view, under an optional drag bar and title view, on the kit's TuxSheetBehavior.
package com.bytedance.tux.sheet.sheet;

import X.SheetStyle;

import common.SheetCallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.bytedance.tux.sheet.BaseSheet;

public class TuxSheet extends BaseSheet {
    /** The kit's sheet factory, installed by the app at start-up (TuxInitTask). */
    public static volatile X.TuxSheetFactory sheetFactory;
    public Fragment contentFragment;
    public View contentView;
    public View titleView;
    public boolean showDragBar = true;
    /** 0 or less opens the sheet expanded; otherwise it opens collapsed to this height in pixels. */
    public int peekHeight;
    public SheetStyle sheetStyle = SheetStyle.DEFAULT;
    public TuxSheetBehavior<View> behavior;
    private int contentContainerId;
    /** Set by WhyThisPostService under the kit's obfuscated names (1, false, true, false, false); what each switches is
     *  said nowhere, so the stand-in keeps them and reads none. */
    public int LILZ;
    public boolean LILJIZ;
    public boolean LILLLZ;
    public boolean LILZZLLZ;
    public boolean LIZ;

    public void showSheet(androidx.fragment.app.FragmentManager fragmentManager, String tag, boolean allowStateLoss) {
        show(fragmentManager, tag, allowStateLoss);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        CoordinatorLayout root = new CoordinatorLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (cancelOnTouchOutside) {
            root.setOnClickListener(v -> dismiss());
        }
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setClickable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        sheet.setBackground(background);
        if (showDragBar) {
            View dragBar = new View(context);
            GradientDrawable bar = new GradientDrawable();
            bar.setColor(0x33000000);
            bar.setCornerRadius(2 * density);
            dragBar.setBackground(bar);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int) (36 * density), (int) (4 * density));
            barParams.gravity = Gravity.CENTER_HORIZONTAL;
            barParams.topMargin = (int) (8 * density);
            sheet.addView(dragBar, barParams);
        }
        if (titleView != null) {
            sheet.addView(titleView);
        }
        FrameLayout content = new FrameLayout(context);
        contentContainerId = View.generateViewId();
        content.setId(contentContainerId);
        if (contentView != null) {
            content.addView(contentView);
        }
        sheet.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        behavior = new TuxSheetBehavior<>(context, null);
        if (peekHeight > 0) {
            behavior.setPeekHeight(peekHeight);
        } else {
            behavior.setState(3); // expanded
        }
        behavior.callbacks.add(new SheetCallback() {
            @Override
            public void onStateChanged(int newState, View bottomSheet) {
                if (newState == 5 && cancelable) { // dragged to hidden
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setBehavior(behavior);
        root.addView(sheet, params);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (contentFragment != null) {
            getChildFragmentManager().beginTransaction().replace(contentContainerId, contentFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
