/*
 * Registers the app's launcher shortcuts and logs which of them are shown. createShortcuts turns
 * each ShortcutSpec into a ShortcutInfo2 with a prefixed id, the label from its string resource,
 * its icon, and one VIEW intent to ShortcutEntryActivity carrying the spec name. It adds all of
 * them, then sets only the first N as the dynamic list, where N is the platform limit per
 * activity. It finishes by logging the shown action names and the time since first install;
 * reportShortcutShow builds the same event for a list the caller supplies.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiniShortcutManager {
    public static final MiniShortcutManager INSTANCE = new MiniShortcutManager();
    /**
     * Order matters, because only the first N are shown; with a limit of 4, "shoot" is left out.
     */
    public static final List<ShortcutSpec> SHORTCUTS = ListFactory.asList(
            new ShortcutSpec("uninstall", R.string.i51, R.drawable.ac3),
            new ShortcutSpec("login", R.string.i4x, R.drawable.abt),
            new ShortcutSpec("search", R.string.i4y, R.drawable.abu),
            new ShortcutSpec("inbox", R.string.i4w, R.drawable.abs),
            new ShortcutSpec("shoot", R.string.i4z, R.drawable.ac4)
    );

    public static void createShortcuts(Context context) {
        int maxShortcutCount;
        try {
            if (Build.VERSION.SDK_INT >= 25) {
                // API 25 and above ask ShortcutManager for the limit; older devices assume 5.
                maxShortcutCount = context.getSystemService(ShortcutManager.class).getMaxShortcutCountPerActivity();
            } else {
                maxShortcutCount = 5;
            }
        } catch (Throwable e) {
            // Any failure, such as a missing system service, falls back to a limit of 4.
            maxShortcutCount = 4;
        }

        // With a limit of zero or below, nothing is added, set or logged.
        if (maxShortcutCount <= 0) {
            return;
        }

        List<ShortcutSpec> specs = SHORTCUTS;
        // Sizes the list to the spec count, which is 5 here.
        List<ShortcutInfo2> shortcutInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(specs, 10));
        for (ShortcutSpec s : specs) {
            final String shortcutLabel = context.getString(s.titleRes);

            final String shortcutIdPrefix = "mini_lite_shortcut_";
            // For example, the "search" spec gets the id "mini_lite_shortcut_search".
            final String shortcutId = shortcutIdPrefix + s.name;

            ShortcutInfo2 shortcutInfo = new ShortcutInfo2();
            shortcutInfo.context = context;
            shortcutInfo.id = shortcutId;
            shortcutInfo.shortLabel = shortcutLabel;
            shortcutInfo.longLabel = shortcutLabel;
            shortcutInfo.icon = IconCompat.createWithResource(context, s.iconRes);
            final String shortcutName = s.name;
            Intent intent = new IntentWrapper(context, ShortcutEntryActivity.class);
            intent.setAction("android.intent.action.VIEW");
            // The spec name travels to ShortcutEntryActivity in the "extra_shortcut_target" extra.
            intent.putExtra("extra_shortcut_target", shortcutName);
            shortcutInfo.intents = new Intent[]{intent};
            // This check sits outside any try block. An empty label throws
            // IllegalArgumentException to the caller before any shortcut is added.
            if (TextUtils.isEmpty(shortcutInfo.shortLabel)) {
                throw new IllegalArgumentException("");
            }
            Intent[] intents = shortcutInfo.intents;
            if (intents == null || intents.length == 0) {
                throw new IllegalArgumentException("");
            }
            shortcutInfos.add(shortcutInfo);
        }

        try {
            // A failure to add the shortcuts is ignored, and the set step below still runs.
            DefaultMethodImpls.addDynamicShortcuts(context, shortcutInfos);
        } catch (Throwable e) {
            // ignore
        }

        List<ShortcutSpec> showShortcuts = ListUtils4.take(SHORTCUTS, maxShortcutCount);
        try {
            // If setting the shortcuts fails, the catch below also skips the logging.
            DefaultMethodImpls.setDynamicShortcuts(context, ListUtils4.take(shortcutInfos, maxShortcutCount));
            JSONObject result2 = new JSONObject();
            // Joins the mapped action names with commas; for example, a limit of 4 gives
            // "delete_app,login,search,message".
            String showItems = ListUtils4.joinToString(showShortcuts, ",", null, null, 0, null, new ShortcutActionNameTransform(), 30);
            result2.put("show_items", showItems);

            long duration;
            try {
                // Milliseconds since first install; this becomes 0 if the package lookup fails.
                duration = System.currentTimeMillis() - context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Throwable e) {
                duration = 0L;
            }
            result2.put("total_duration_from_first_launch", duration);
            EventLogger4.logEvent("mini_app_shortcut_show", result2);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Maps a spec name to the action name that gets logged. Unknown names give "", and a null
     * argument throws NullPointerException from the string switch.
     */
    public static String toActionName(String title) {
        switch (title) {
            case "login": {
                return "login";
            }
            case "uninstall": {
                return "delete_app";
            }
            case "search": {
                return "search";
            }
            case "inbox": {
                return "message";
            }
            case "shoot": {
                return "start_recording";
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Builds and logs the same event as the end of createShortcuts, but a JSONException reaches
     * the caller instead of being swallowed.
     */
    public static void reportShortcutShow(Context context, List<ShortcutSpec> showShortcuts) throws JSONException {
        JSONObject result = new JSONObject();
        String showItems = ListUtils4.joinToString(showShortcuts, ",", null, null, 0, null, new ShortcutActionNameTransform(), 30);
        result.put("show_items", showItems);

        long duration;
        try {
            duration = System.currentTimeMillis() - context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable e) {
            duration = 0L;
        }
        result.put("total_duration_from_first_launch", duration);
        EventLogger4.logEvent("mini_app_shortcut_show", result);
    }



}
