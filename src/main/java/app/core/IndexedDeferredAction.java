/*
 * Packs eighteen deferred actions into one Kotlin Function0. The constructor stores a target
 * object and an index, and invoke dispatches on the index to the matching static bodyN, which
 * casts target and acts on it. The bodies touch a native TTM container, shortcut tracking, the
 * feed detail fragments, the main activity's back press, deeplink state and the uninstall
 * retention screen. Side-effect bodies return Unit.INSTANCE; the others return the String,
 * Boolean, Fragment or controller they compute. A checked JSONException is rethrown unchecked
 * through rethrow.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.common.lib.AppLogNewUtils;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.PluginInstallUxServiceImpl;
import com.tiktok.ttm.ttmparam.container.TTMContainer;
import com.talnenia.musically.go.feed.detail.FeedDetailFragment;
import com.talnenia.musically.go.feed.detail.FeedDetailRootFragment;
import com.talnenia.musically.go.mini.MainActivity;

import java.util.HashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.text.u;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred body selected by index. Each body casts target to its own type, so the index must match
 * the target passed in, or invoke throws ClassCastException.
 */
public class IndexedDeferredAction extends Lambda implements Function0 {
   /**
    * Chooses the body in invoke. It is fixed at construction, so one instance always runs the same
    * body.
    */
   public final int index;
   /**
    * Not final, so the body casts whatever object this holds when invoke runs. body13 checks it
    * for null, while body14 and most others dereference it directly.
    */
   public Object target;

   public static final Object body0(IndexedDeferredAction action) {
      // Reads the container's native address and passes it to the static ttmNativeClear.
      long address = ((TTMContainer)action.target).nativeAddress;
      TTMContainer.ttmNativeClear(address);
      return Unit.INSTANCE;
   }

   public static final Object body1(IndexedDeferredAction action) {
      // The same call as body17: fixed source strings, an empty target and no Intent.
      ShortcutTracker.track((FragmentActivity)action.target, "others_homepage", "in_app_push", "", null);
      return Unit.INSTANCE;
   }

   public static final Object body10(IndexedDeferredAction action) {
      try {
         JSONObject popupParams = new JSONObject();
         popupParams.put("click_type", "try_now");
         popupParams.put("loading_status", "finished");
         AppLogNewUtils.onEventV3("uninstall_retention_loaded_popup", popupParams);
         UninstallRetentionActivity activity = (UninstallRetentionActivity)action.target;
         // This intent goes only to ShortcutTracker.track, in both branches; this body never
         // starts it.
         Intent intent = (new IntentWrapper()).addFlags(268468224);
         String lastTarget = "";
         // After the hand-off is cleared, the stored target is ignored and treated as empty.
         if (!PreferenceStore.isHandoffCleared()) {
            lastTarget = PreferenceStore.get().getString("last_shortcut_target", "");
         }

         boolean hasTarget;
         // normalize runs again when tracking, so the preference keeps the raw lastTarget while
         // the event gets the normalized form.
         if (ShortcutNormalizer.normalize(lastTarget).length() > 0) {
            hasTarget = true;
         } else {
            hasTarget = false;
         }

         // Both branches set the suppress flag and the timestamp. An empty normalized target is
         // recorded as "uninstall", and the click is tracked with an empty target.
         if (hasTarget) {
            PreferenceStore.get().storeBoolean("suppress_handoff_bubble", true);
            PreferenceStore.get().storeString("last_shortcut_target", lastTarget);
            PreferenceStore.get().storeLong("handoff_updated_at", System.currentTimeMillis());
            ShortcutTracker.track(activity, "others", "others", ShortcutNormalizer.normalize(lastTarget), intent);
         } else {
            PreferenceStore.get().storeBoolean("suppress_handoff_bubble", true);
            PreferenceStore.get().storeString("last_shortcut_target", "uninstall");
            PreferenceStore.get().storeLong("handoff_updated_at", System.currentTimeMillis());
            ShortcutTracker.track(activity, "others", "others", "", intent);
         }

         return Unit.INSTANCE;
      } catch (JSONException e) {
         // The JSONException can come only from the put calls. rethrow passes it on unchanged, and
         // the throw keyword lets the compiler see that the method ends here.
         throw rethrow(e);
      }
   }

   /**
    * Reports the later choice through the activity, without the popup events that body9 logs.
    */
   public static final Object body11(IndexedDeferredAction action) {
      ((UninstallRetentionActivity)action.target).reportChoice("later");
      return Unit.INSTANCE;
   }

   public static final Object body12(IndexedDeferredAction action) {
      ((UninstallRetentionActivity)action.target).reportChoice("confirm_uninstall");
      UninstallRetentionActivity activity = (UninstallRetentionActivity)action.target;
      // Tries the app's details screen, then the general settings screen. The toast is shown only
      // if both launches throw.
      Intent detailsIntent = (new IntentWrapper("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.fromParts("package", activity.getPackageName(), null));
      // Holds Unit on success, or a Result.Failure wrapping what was thrown, so the fallback is
      // chosen by type check instead of a nested catch.
      Object detailsResult;

      try {
         activity.startActivity(detailsIntent);
         detailsResult = Unit.INSTANCE;
      } catch (Throwable e) {
         detailsResult = ResultKt.createFailure(e);
      }

      if (detailsResult instanceof Result.Failure) {
         // Fall back to the general settings screen
         Object settingsResult;
         try {
            activity.startActivity(new IntentWrapper("android.settings.SETTINGS"));
            settingsResult = Unit.INSTANCE;
         } catch (Throwable e) {
            settingsResult = ResultKt.createFailure(e);
         }

         if (settingsResult instanceof Result.Failure) {
            CenteredToast.showMessage(new CenteredToast(activity), activity.getString(com.tiktok.lite.go.R.string.i4v));
         }
      }

      return Unit.INSTANCE;
   }

   public static final Object body13(IndexedDeferredAction action) {
      // Each field is reset only when the target is non-null.
      if ((DeepLinkRequest)action.target != null) {
         ((DeepLinkRequest)action.target).params = new HashMap();
      }

      if ((DeepLinkRequest)action.target != null) {
         ((DeepLinkRequest)action.target).target = new DeeplinkTarget();
      }

      return Unit.INSTANCE;
   }

   /**
    * Unlike body13, this has no null check, so a null target throws.
    */
   public static final Object body14(IndexedDeferredAction action) {
      ((DeeplinkContext)action.target).params = new HashMap();
      ((DeeplinkContext)action.target).target = new DeeplinkTarget();
      return Unit.INSTANCE;
   }

   public static final Object body15(IndexedDeferredAction action) {
      // A missing "extra_data_manager_key" argument throws IllegalStateException instead of
      // returning null.
      String key = ((FeedDetailFragment)action.target).requireArguments().getString("extra_data_manager_key");
      if (key != null) {
         return key;
      } else {
         throw new IllegalStateException("");
      }
   }

   /**
    * True only when the fragment is visible and the current item has a non-empty author uid. A
    * missing provider or item gives false.
    */
   public static final Object body16(IndexedDeferredAction action) {
      // getValue is unboxed, so a null value throws NullPointerException. When visible is false,
      // the provider is never looked up.
      boolean visible = ((Boolean)((FeedDetailRootFragment)action.target).isVisible.getValue()).booleanValue();
      boolean hasAuthor = false;
      if (visible) {
         CurrentAwemeProvider provider = (CurrentAwemeProvider)BaseFragment.findAbility((FeedDetailRootFragment)action.target, CurrentAwemeProvider.class);
         if (provider != null) {
            Aweme aweme = provider.getCurrentAweme();
            if (aweme != null) {
               String authorUid = aweme.getAuthorUid();
               // For example, an empty uid gives false and any non-empty uid gives true.
               if (authorUid != null && authorUid.length() != 0) {
                  hasAuthor = true;
               } else {
                  hasAuthor = false;
               }
            }
         }
      }

      return hasAuthor;
   }

   public static final Object body17(IndexedDeferredAction action) {
      ShortcutTracker.track((FragmentActivity)action.target, "others_homepage", "in_app_push", "", null);
      return Unit.INSTANCE;
   }

   public static final Object body2(IndexedDeferredAction action) {
      FeedDetailFragment fragment = (FeedDetailFragment)action.target;
      // Both the install and error listeners get the fragment, so those outcomes reach it; the
      // progress listener gets nothing.
      InstallListener installListener = new InstallListener(fragment);
      InstallErrorListener errorListener = new InstallErrorListener(fragment);
      InstallProgressListener progressListener = new InstallProgressListener();
      return PluginInstallUxServiceImpl.getInstance().createInstallUi(((FeedDetailFragment)action.target).requestData, installListener, progressListener, errorListener);
   }

   public static final Object body3(IndexedDeferredAction action) {
      // A new FeedDetailFragment on every invoke. The root fragment is only read for its
      // arguments.
      FeedDetailFragment fragment = new FeedDetailFragment();
      // The copy keeps the new fragment from sharing the root's Bundle. Missing arguments become
      // an empty Bundle.
      Bundle arguments = ((FeedDetailRootFragment)action.target).mArguments;
      if (arguments != null) {
         arguments = new Bundle(arguments);
      } else {
         arguments = new Bundle();
      }

      fragment.setArguments(arguments);
      return fragment;
   }

   public static final Object body4(IndexedDeferredAction action) {
      // For example, loaded but not loading gives true, and neither loaded nor loading also gives
      // true.
      boolean result;
      // False only when both loaded and loading are true.
      if (((Boolean)((FeedDetailRootFragment)action.target).isLoaded.getValue()).booleanValue() && ((Boolean)((FeedDetailRootFragment)action.target).isLoading.getValue()).booleanValue()) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public static final Object body5(IndexedDeferredAction action) {
      // Uses the activity's identity hash, so an overridden hashCode cannot change the tag.
      // requireActivity throws when the fragment has no activity.
      String hex = Integer.toHexString(System.identityHashCode(((FeedDetailRootFragment)action.target).requireActivity()));
      // The tag comes from the activity's identity hash, so it differs per activity instance.
      // takeLast caps the suffix at six characters.
      return "other-profile-inline-" + StringsKt.takeLast(u.LIILLL(6, hex), 6);
   }

   public static final Object body6(IndexedDeferredAction action) {
      // Returns false (not handled) while the session is active. Otherwise it ends any session
      // with "back_press" and reports the back press as handled.
      AnalyticsSession session = ((MainActivity)action.target).getAnalyticsSession();
      // handled stays false only on the early return. The else branch always returns true, with or
      // without a session.
      boolean handled = false;
      if (session != null && session.isInstalling()) {
         return handled;
      } else {
         session = ((MainActivity)action.target).getAnalyticsSession();
         if (session != null) {
            session.startInstall("back_press", true);
         }

         return true;
      }
   }

   public static final Object body7(IndexedDeferredAction action) {
      MainActivity.invokeSuperOnBackPressed((MainActivity)action.target);
      return Unit.INSTANCE;
   }

   public static final Object body8(IndexedDeferredAction action) {
      UninstallRetentionActivity activity = (UninstallRetentionActivity)action.target;
      // Each invoke builds a new controller for the activity; nothing is cached here.
      return new UninstallPopupController(activity);
   }

   public static final Object body9(IndexedDeferredAction action) {
      try {
         UninstallRetentionActivity activity = (UninstallRetentionActivity)action.target;
         JSONObject popupParams = new JSONObject();
         popupParams.put("click_type", "later");
         popupParams.put("loading_status", "finished");
         AppLogNewUtils.onEventV3("uninstall_retention_loaded_popup", popupParams);
         // Set before buildPageParams runs. The page-show params then get enter_from added on top.
         activity.laterClicked = true;
         JSONObject pageParams = activity.buildPageParams();
         pageParams.put("enter_from", "loaded_popup_click_later");
         AppLogNewUtils.onEventV3("uninstall_retention_page_show", pageParams);
         return Unit.INSTANCE;
      } catch (JSONException e) {
         throw rethrow(e);
      }
   }

   @Override
   public final Object invoke() {
      // An unknown index returns null instead of throwing.
      switch(this.index) {
      case 0:
         return body0(this);
      case 1:
         return body1(this);
      case 2:
         return body2(this);
      case 3:
         return body3(this);
      case 4:
         return body4(this);
      case 5:
         return body5(this);
      case 6:
         return body6(this);
      case 7:
         return body7(this);
      case 8:
         return body8(this);
      case 9:
         return body9(this);
      case 10:
         return body10(this);
      case 11:
         return body11(this);
      case 12:
         return body12(this);
      case 13:
         return body13(this);
      case 14:
         return body14(this);
      case 15:
         return body15(this);
      case 16:
         return body16(this);
      case 17:
         return body17(this);
      default:
         return null;
      }
   }

   public IndexedDeferredAction(Object target, int index) {
      // Arity 0 matches Function0, whose invoke takes no arguments.
      super(0);
      this.index = index;
      this.target = target;
   }

   // Rethrows a checked exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at each call site, and the erased cast performs no
      // check, so the original exception propagates unchanged. The declared return type only lets
      // callers write throw rethrow(e).
      throw (T) thrown;
   }
}
