// Stand-in for ByteDance Tux's TuxImmersionBar: collects the system bar settings (colours as theme attributes) and applies them on init().
package com.bytedance.tux.system;

import android.app.Activity;
import android.util.TypedValue;

import X.ImmersionHelper;

public class TuxImmersionBar {
    private final Activity activity;
    private final ImmersionHelper helper;
    private boolean darkFont;
    private int statusBarColorAttr;
    private int navigationBarColorAttr;

    public TuxImmersionBar(Activity activity, ImmersionHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public void statusBarDarkFont(boolean dark) {
        darkFont = dark;
    }

    public void statusBarColor(int attr) {
        statusBarColorAttr = attr;
    }

    public void navigationBarColor(int attr) {
        navigationBarColorAttr = attr;
    }

    public void init() {
        helper.apply(resolve(statusBarColorAttr), resolve(navigationBarColorAttr), darkFont);
    }

    /** The colour the activity's theme gives the attribute; null when unset. */
    private Integer resolve(int attr) {
        TypedValue value = new TypedValue();
        if (attr == 0 || !activity.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        return value.resourceId != 0 ? activity.getColor(value.resourceId) : value.data;
    }
}
