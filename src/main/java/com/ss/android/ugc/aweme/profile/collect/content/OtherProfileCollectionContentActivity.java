/*
 * Shows the items of one collection from another user's profile. onCreate fills a header (title,
 * total count, creator name) from intent extras. On first creation only, it logs a click event and
 * adds a child fragment whose arguments copy the same extras plus a lazily computed page key. That
 * key names a feed cache which onDestroy clears once the activity is finishing. attachBaseContext
 * and onConfigurationChanged install SplitCompat on the context and wrap or refresh it through
 * ContextWrapperHelper.
 */
package com.ss.android.ugc.aweme.profile.collect.content;

import X.ActionHandler;
import X.ActivityResultHelper;
import X.BaseLegacyActivity;
import X.ChildFragmentTransaction;
import X.CollectionHeader;
import X.ContextUtils;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.AppLogEventLogger;
import X.FeedRepository;
import X.ImmersionHelper;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import X.ListUtils2;
import X.NavAction;
import X.NavActionBuilder;
import X.NavActionList;
import X.NavBar;
import X.SavedStateHelper;
import X.SplitCompatSwitch;
import X.TaskExecutor2;
import X.TrackEvent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.tux.system.TuxImmersionBar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

import java.util.ArrayList;

public final class OtherProfileCollectionContentActivity extends BaseLegacyActivity {

    public static final int defaultType = 0;

    public NavBar navBar;
    public TextView titleView;
    public TextView countView;

    /**
     * Computed once on first read, with LazyThreadSafetyMode.NONE and so no locking. It is read
     * only from onCreate and onDestroy, which run on the main thread, so the fragment and the
     * cleanup see the same key.
     */
    public final Lazy pageKey = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActionHandler(this, 189));

    /**
     * Rebuilds the nav bar with a single back action and sets the title. The subtitle is built
     * from up to two parts joined by " · ". For example, totalCount 3 and creatorName "Ann" give
     * the count phrase chosen by the plural rules for 3, a separator, then the creator string
     * formatted with "Ann". With no count and an empty name, countView is hidden instead.
     */
    public final void bindHeader(CollectionHeader header) {
        titleView.setText(header.title);
        NavActionList actionList = new NavActionList();
        NavAction[] actions = new NavAction[1];
        NavActionBuilder backAction = new NavActionBuilder();
        backAction.reset();
        backAction.iconRes = 2131100089;
        backAction.enabled = true;
        backAction.setHandler(new ActionHandler(this, 188));
        actions[0] = backAction;
        actionList.setActions(actions);
        navBar.setNavActions(actionList);
        ArrayList list = new ArrayList(2);
        Long l = header.totalCount;
        if (l != null) {
            long longValue = l;
            // The long is narrowed to int only to pick the plural form; the number shown is the
            // full value as text.
            list.add(getResources().getQuantityString(R.plurals.co, (int) longValue, String.valueOf(longValue)));
        }
        String s = header.creatorName;
        // creatorName must not be null or this throws; onCreate passes "" when the extra is
        // missing.
        if (s.length() > 0) {
            list.add(getString(R.string.edz, s));
        }
        if (list.isEmpty()) {
            // 8 is View.GONE, so the empty subtitle takes no space; 0 below is View.VISIBLE.
            countView.setVisibility(8);
            return;
        }
        countView.setText(ListUtils2.join(list, " · ", null, null, null, 62));
        countView.setVisibility(0);
    }

    @Override
    public final void attachBaseContext(Context ctx) {
        try {
            if (HomePageServiceImpl.getInstance().isSupportedPage(this)) {
                super.attachBaseContext(ctx);
                return;
            }
        } catch (Throwable unused) {
        }
        Context ctx2 = ContextWrapperHelper.wrap(ctx);
        super.attachBaseContext(ctx2);
        boolean useInstallActivity = SplitCompatSwitch.isEnabled("split_compat_leak");
        if (useInstallActivity) {
            try {
                SplitCompat.installActivity(ctx2);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(ctx2);
        }

        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 19 goes to ActivityResultHelper, but every result still reaches super
        // so fragments receive theirs.
        if (requestCode == 19) {
            ActivityResultHelper.INSTANCE.getClass();
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Repeats the SplitCompat choice from attachBaseContext before the change is applied; the
        // context wrapper is refreshed after super has handled the new configuration.
        boolean useInstallActivity = SplitCompatSwitch.isEnabled("split_compat_leak");
        if (useInstallActivity) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(newConfig);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which is where the framework restores fragment state from
        // this bundle.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.of);
        TuxImmersionBar bar = new TuxImmersionBar(this, ImmersionHelper.with(this));
        bar.statusBarColor(R.attr.rq);
        bar.navigationBarColor(R.attr.rq);
        bar.statusBarHeight(ContextUtils.getStatusBarHeight(this));
        bar.apply();
        navBar = (NavBar) findViewById(R.id.c42);
        titleView = (TextView) findViewById(R.id.bjl);
        countView = (TextView) findViewById(R.id.bji);

        // Sets a temporary back action with its own handler; bindHeader replaces it at once with a
        // second one.
        NavActionList actionList = new NavActionList();
        NavAction[] actions = new NavAction[1];
        NavActionBuilder backAction = new NavActionBuilder();
        backAction.reset();
        backAction.iconRes = 2131100089;
        backAction.enabled = true;
        backAction.setHandler(new ActionHandler(this, 187));
        actions[0] = backAction;
        actionList.setActions(actions);
        navBar.setNavActions(actionList);
        String stringExtra = getIntent().getStringExtra("extra_title");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String str = stringExtra;
        Object l = null;
        // Null when the extra is absent, because getLongExtra's default of 0 could not tell a
        // missing count from a real zero.
        Long l2 = getIntent().hasExtra("extra_total_count") ? Long.valueOf(getIntent().getLongExtra("extra_total_count", 0L)) : null;
        String stringExtra2 = getIntent().getStringExtra("extra_creator_name");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        bindHeader(new CollectionHeader(str, l2, stringExtra2));

        // On recreation the fragment manager brings back the existing fragment, so the event and
        // the new fragment are skipped to avoid duplicates.
        if (savedInstanceState != null) {
            ContextWrapperHelper.refresh(this);
            return;
        }

        String stringExtra3 = getIntent().getStringExtra("extra_collection_id");
        String collectionId = stringExtra3 != null ? stringExtra3 : "";
        String stringExtra4 = getIntent().getStringExtra("extra_title");
        String title = stringExtra4 != null ? stringExtra4 : "";
        String stringExtra5 = getIntent().getStringExtra("extra_collection_type");
        String collectionType = stringExtra5 != null ? stringExtra5 : "";
        // The event needs a collection id. An empty type is reported as "public", so "" becomes
        // "public" while "private" passes through unchanged.
        if (collectionId.length() > 0) {
            String s = collectionType;
            String collectionTypeValue;
            if (s.length() == 0) {
                collectionTypeValue = "public";
            } else {
                collectionTypeValue = s;
            }

            // The event is handed to AppLogEventLogger's executor instead of being sent on this
            // thread.
            TaskExecutor2.execute(new TrackEvent<>("others_homepage", "click_profile_favorite", collectionTypeValue, collectionId, title), AppLogEventLogger.getExecutor(), null);
        }

        ChildFragmentTransaction ib = getSupportFragmentManager().beginTransaction();

        // These are raw extras, so missing strings reach the fragment as null, unlike the ""
        // defaults used for the header.
        String stringExtra6 = getIntent().getStringExtra("extra_uid");
        String stringExtra7 = getIntent().getStringExtra("extra_sec_uid");
        String extractCollectionId = getIntent().getStringExtra("extra_collection_id");
        String extractTitle = getIntent().getStringExtra("extra_title");
        if (getIntent().hasExtra("extra_total_count")) {
            l = Long.valueOf(getIntent().getLongExtra("extra_total_count", 0L));
        }
        String stringExtra8 = getIntent().getStringExtra("extra_creator_name");
        Fragment fragment = new OtherProfileCollectionContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        bundle.putString("USER_ID", stringExtra6);
        bundle.putString("SEC_UID", stringExtra7);
        bundle.putString("arg_collection_id", extractCollectionId);
        bundle.putString("arg_collection_title", extractTitle);
        // The count is stored only when the extra exists, so the fragment can tell an absent count
        // from 0.
        if (l != null) {
            bundle.putLong("arg_collection_total_count", ((Long) l).longValue());
        }
        bundle.putString("arg_collection_creator_name", stringExtra8);
        // First read of pageKey on a fresh start; onDestroy later uses this same value.
        bundle.putString("arg_stable_detail_page_key", (String) pageKey.getValue());
        fragment.setArguments(bundle);
        ib.replace(R.id.ayn, fragment);
        // Allows the commit even if the state has already been saved, at the risk of losing the
        // transaction.
        ib.commitAllowingStateLoss();
        ContextWrapperHelper.refresh(this);

    }

    @Override
    public final void onDestroy() {
        // Skipped on configuration recreation, when isFinishing is false, so the cache outlives a
        // rotation. An empty key clears nothing.
        if (isFinishing() && ((String) pageKey.getValue()).length() > 0) {
            FeedRepository.INSTANCE.clearCache((String) pageKey.getValue());
            FeedRepository.INSTANCE.removeCache((String) pageKey.getValue());
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Only when the optimizer has a context: forces one pre-draw pass on the decor view and
        // ignores any exception it throws.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                return;
            } catch (Throwable unused) {
            }
        }
    }
}
