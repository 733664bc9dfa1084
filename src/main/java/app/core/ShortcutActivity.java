/*
 * Activity for home-screen shortcuts that either publishes them or handles a tap on one, and never
 * stays on screen. When FullAppModule asks for shortcuts, it publishes and then refreshes the full
 * target list and ignores any failure. Otherwise it reads the tapped target, logs a click event,
 * and starts the main activity in one of three ways: plainly, with the target as an extra after it
 * saves hand-off preferences, or stacked under the uninstall-retention screen. Every path finishes
 * without a transition animation.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.tiktok.lite.go.R;
import com.talnenia.musically.go.mini.MainActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShortcutActivity extends BaseActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (FullAppModule.get().getShouldCreateShortcuts()) {
         Context appContext = this.getApplicationContext();
         // Failures while setting up shortcuts are ignored
         try {
            List<String> targets = ShortcutTargets.ALL;
            // The label comes from a string resource, and each step has its own try, so a failed
            // publish still allows the refresh.
            ShortcutPublisher.publish(appContext, appContext.getString(R.string.i50), targets);
         } catch (Throwable ignored) {
         }
         try {
            ShortcutPublisher.refresh(appContext, ShortcutTargets.ALL);
         } catch (Throwable ignored) {
         }
         this.finish();
         this.overridePendingTransition(0, 0);
      } else {
         Intent launchIntent = this.getIntent();
         String empty = "";
         // A missing intent or extra leaves target as the empty string, which reaches the switch's
         // default case and a plain launch.
         String target = empty;
         if (launchIntent != null) {
            String extra = launchIntent.getStringExtra("extra_shortcut_target");
            target = empty;
            if (extra != null) {
               target = extra;
            }
         }

         JSONObject clickParams = new JSONObject();
         try {
            // The event records the action name derived from the target, not the raw extra.
            clickParams.put("click_item", MiniShortcutManager.toActionName(target));
         } catch (JSONException e) {
            throw rethrow(e);
         }
         EventLogger4.log("mini_app_shortcut_click", clickParams);
         boolean openHomeOnly;
         // When the retention setting is on, every target, uninstall included, just opens the main
         // activity.
         if (((Boolean)UninstallRetentionSettings.retentionSettings.getValue()).booleanValue()) {
            openHomeOnly = true;
         } else {
            openHomeOnly = false;
         }

         Intent mainIntent;
         if (openHomeOnly) {
            mainIntent = (new IntentWrapper(this, MainActivity.class)).setAction("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").addFlags(335544320);
            this.startActivity(mainIntent);
         } else {
            // search, inbox, login and shoot fall through to the shared hand-off code below; only
            // these four are passed on as extra_feature_target.
            switch (target) {
               case "search":
                  break;
               case "uninstall":
                  PreferenceStore.get().storeBoolean("entered_from_shortcut", true);
                  PreferenceStore.get().storeLong("handoff_updated_at", System.currentTimeMillis());
                  // startActivities places the main activity beneath the retention screen; this
                  // path does not store last_shortcut_target.
                  Intent[] intents = new Intent[2];
                  Intent homeIntent = (new IntentWrapper(this, MainActivity.class)).setAction("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").addFlags(335544320);
                  intents[0] = homeIntent;
                  mainIntent = (new IntentWrapper(this, UninstallRetentionActivity.class)).putExtra("extra_enter_from", "shortcut_click_delete_app");
                  intents[1] = mainIntent;
                  this.startActivities(intents);
                  this.finish();
                  this.overridePendingTransition(0, 0);
                  // Returning here keeps the shared finish at the end from running a second time.
                  return;
               case "inbox":
                  break;
               case "login":
                  break;
               case "shoot":
                  break;
               default:
                  mainIntent = (new IntentWrapper(this, MainActivity.class)).setAction("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").addFlags(335544320);
                  this.startActivity(mainIntent);
                  this.finish();
                  this.overridePendingTransition(0, 0);
                  return;
            }

            // These preferences are written before the launch, with the current time marking when
            // the hand-off was recorded.
            PreferenceStore.get().storeBoolean("entered_from_shortcut", true);
            PreferenceStore.get().storeString("last_shortcut_target", target);
            PreferenceStore.get().storeLong("handoff_updated_at", System.currentTimeMillis());
            mainIntent = (new IntentWrapper(this, MainActivity.class)).setAction("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").addFlags(335544320).putExtra("extra_feature_target", target);
            this.startActivity(mainIntent);
         }

         this.finish();
         this.overridePendingTransition(0, 0);
      }
   }

   // Rethrows a checked exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
