/*
 * Base fragment for screen-time pages. Subclasses give only a layout id: onCreateView inflates it
 * without attaching it to the parent. onCreate sets up the immersion bar with dark status-bar
 * icons and theme-attribute colors, and onViewCreated paints the root view with the same
 * attribute. Back presses finish the host activity, and activity results are passed on to
 * onActivityResult.
 */
package com.ss.android.ugc.tiktok.pns.ui;

import X.FragmentEventListener;
import X.ViewInflater;
import X.ImmersionBarHelper;
import X.ThemeAttrResolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.tux.system.TuxImmersionBar;
import com.tiktok.lite.go.R;

public abstract class BaseFragment extends Fragment implements FragmentEventListener {
    @Override
    public final void onLoad() {
    }

    @Override
    public final void onSetup() {
    }

    @Override
    public final void onResumeSetup() {
    }

    /**
     * Subclasses can override this, since finish closes the whole host activity, not just this
     * fragment.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onViewDestroyed() {
    }

    @Override
    public final void applyTheme(Activity activity) {
        if (activity != null) {
            activity.setTheme(R.style.hd);
        }
    }

    /**
     * Does nothing while the fragment is detached from an activity.
     */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Returns null for every key in this and the next two handlers, never true or false.
     */
    @Override
    public final Boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return null;
    }

    @Override
    public final Boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return null;
    }

    @Override
    public final Boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        return null;
    }

    @Override
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TuxImmersionBar immersionBar = ImmersionBarHelper.create(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.attr.rt);
        immersionBar.navigationBarColor(R.attr.rt);
        immersionBar.init();
        Activity activity = getActivity();
        Intent intent = activity != null ? activity.getIntent() : null;
        // Writes translation type 0 into the host activity's intent, if the fragment has a host
        // and that host has an intent.
        if (intent != null) {
            intent.putExtra("activity_translation_type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, getLayoutId(), viewGroup, false);
    }

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = getContext();
        if (context != null) {
            // When there is no context or the attribute resolves to null, the view keeps the
            // background from its layout.
            Integer backgroundColor = ThemeAttrResolver.resolveColor(context, R.attr.rt);
            if (backgroundColor != null) {
                view.setBackgroundColor(backgroundColor.intValue());
            }
        }
    }
}
