/*
 * Full-screen page for a scheduled downtime break. onCreate shows today's start and end times from
 * the matching schedule rule and logs a show event. onBackPressed finishes the page unless the
 * current time falls inside an enabled window for today, or inside an enabled next-day window
 * while today's window has not yet begun. attachBaseContext and onConfigurationChanged wrap the
 * context and install SplitCompat for this activity.
 */
package com.ss.android.ugc.tiktok.pns.ui;

import X.ScheduleConfigHolder;
import X.SavedStateHelper;
import X.EventParams;
import X.BaseLegacyActivity;
import X.ContextWrapperHelper;
import X.AppLogEventLogger;
import X.SplitCompatSwitch;
import X.ActivityResultHelper;
import X.DebugFlags;
import X.DismissListener;
import X.DowntimeHelper;
import X.DowntimeRule;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.bddatefmt.BDDateFormat;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Pair;

public final class ScheduleDowntimeActivity extends BaseLegacyActivity {
    @Override
    public final void attachBaseContext(Context context) {
        try {
            // If this check throws, the error is ignored and the context is wrapped as it would be
            // when the check returns false.
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable th) {
        }
        Context wrapped = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrapped);
        // With the switch on, installActivity runs and its errors are swallowed; with it off,
        // install runs and any error it throws is not caught.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrapped);
            } catch (Throwable th) {
            }
        } else {
            SplitCompat.install(wrapped);
        }
        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 19 is handled by the helper first, and every result still reaches super.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        Pair todayRange;
        Pair nextDayRange;
        long currentTimeMillis = System.currentTimeMillis();
        // The loops below map each value with minus one and zero to seven, the same as onCreate,
        // and compare it with a rule's day, keeping the first rule that matches.
        int dayOfWeek = DowntimeHelper.dayOfWeek(0);
        int nextDayOfWeek = DowntimeHelper.dayOfWeek(1);
        Iterable items = ScheduleConfigHolder.get().items;
        DowntimeRule nextDayMatch = null;
        Object todayMatch = null;
        if (items != null) {
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object item = it.next();
                int day = ((DowntimeRule) item).day;
                int ruleDay = dayOfWeek - 1;
                if (ruleDay == 0) {
                    ruleDay = 7;
                }
                if (day == ruleDay) {
                    todayMatch = item;
                    break;
                }
            }
            DowntimeRule todayRule = (DowntimeRule) todayMatch;
            Iterator it2 = items.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object item = it2.next();
                int day = ((DowntimeRule) item).day;
                int ruleDay = nextDayOfWeek - 1;
                if (ruleDay == 0) {
                    ruleDay = 7;
                }
                if (day == ruleDay) {
                    nextDayMatch = (DowntimeRule) item;
                    break;
                }
            }
            DowntimeRule nextDayRule = nextDayMatch;
            // Back is ignored while an enabled downtime window is active.
            if (todayRule != null && (todayRange = DowntimeHelper.rangeFor(dayOfWeek, todayRule)) != null) {
                if (todayRule.enabled == 1 && currentTimeMillis >= ((Number) todayRange.getFirst()).longValue() && currentTimeMillis <= ((Number) todayRange.getSecond()).longValue()) {
                    return;
                }
                // The next-day window is checked only when the time is before today's start and
                // the next-day rule is enabled.
                if (currentTimeMillis < ((Number) todayRange.getFirst()).longValue() && nextDayRule != null && nextDayRule.enabled == 1) {
                    nextDayRange = DowntimeHelper.rangeFor(nextDayOfWeek, nextDayRule);
                    if (currentTimeMillis >= ((Number) nextDayRange.getFirst()).longValue() && currentTimeMillis <= ((Number) nextDayRange.getSecond()).longValue()) {
                        return;
                    }
                }
            }
        }
        finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable th) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6l);
        TextView textView = (TextView) findViewById(R.id.b6m);
        // setTextSize with a plain float uses scaled pixels, so this is 40 sp.
        textView.setTextSize(40.0f);
        TextView timeRangeView = (TextView) findViewById(R.id.b6l);
        Iterable items = ScheduleConfigHolder.get().items;
        DowntimeRule downtimeRule = null;
        if (items != null) {
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object item = it.next();
                int day = ((DowntimeRule) item).day;
                // Calendar gives Sunday as 1 through Saturday as 7; minus one, with 0 changed to
                // 7, gives Monday 1 through Sunday 7, so Sunday becomes 7 and Wednesday 3.
                int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
                if (dayOfWeek == 0) {
                    dayOfWeek = 7;
                }
                if (day == dayOfWeek) {
                    downtimeRule = (DowntimeRule) item;
                    break;
                }
            }
        }
        // The unmapped Calendar day is passed here. With no rule for today, both times come from
        // hour 0 and minute 0, so the same time shows twice.
        long startMillis = DowntimeHelper.toMillis(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), downtimeRule != null ? downtimeRule.startHour : 0, downtimeRule != null ? downtimeRule.startMinute : 0);
        long endMillis = DowntimeHelper.toMillis(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), downtimeRule != null ? downtimeRule.endHour : 0, downtimeRule != null ? downtimeRule.endMinute : 0);
        String startText = new BDDateFormat("lt").format(startMillis, Locale.getDefault());
        String endText = new BDDateFormat("lt").format(endMillis, Locale.getDefault());
        timeRangeView.setText(getString(R.string.ts, startText, endText));
        // The dismiss button's listener is a shared instance with no reference to this activity.
        findViewById(R.id.b6n).setOnClickListener(DismissListener.INSTANCE);
        EventParams params = new EventParams();
        params.put("block_type", "state_law");
        AppLogEventLogger.onEvent("show_scheduled_break_block", params.params);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs only when sContext is set; any error from sending the pre-draw pass is swallowed.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable th) {
            }
        }
    }
}
