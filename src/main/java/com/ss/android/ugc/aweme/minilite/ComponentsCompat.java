/*
 * Toggles the package-manager enabled state of the lite components as a group, enables the lite
 * main activity on its own, and supplies a fixed list of activity class names. Every enable and
 * disable goes through componentEnabledSetting, which builds a ComponentName in the package chosen
 * by AppContextManager.testMode and swallows any exception. The group operations take their names
 * from LiteComponents.INSTANCE and not from getLiteActivities, so the two lists are independent of
 * each other.
 */
package com.ss.android.ugc.aweme.minilite;

import app.core.AppContextManager;
import core.LiteComponents;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class ComponentsCompat {
    /**
     * Shared instance; the class holds no mutable state, so every method behaves the same
     * whichever instance calls it.
     */
    public static final ComponentsCompat INSTANCE = new ComponentsCompat();

    /**
     * The same class name that switchToFullApp leaves unfinished and that heads the list from
     * getLiteActivities.
     */
    public static final String LITE_MIAN_ACTIVITY_NAME = "com.ss.android.ugc.aweme.main.homepage.MainActivity";

    /**
     * The package manager persists component state, so a change outlives the process until it is
     * set again.
     */
    private final void componentEnabledSetting(String componentPath, PackageManager manager, boolean enabled) {
        try {
            // The package is chosen from testMode on each call, so the components must belong to
            // that package. A name the package manager rejects throws inside the try and is
            // dropped with no sign to the caller.
            String packageName = AppContextManager.testMode ? "com.tiktok.lite.go" : "com.talnenia.musically.go";
            // 1 = enabled, 2 = disabled; flag 1 keeps the app from being killed
            manager.setComponentEnabledSetting(new ComponentName(packageName, componentPath), enabled ? 1 : 2, 1);
        } catch (Exception e) {
        }
    }

    /**
     * Applies one enabled value to every name from LiteComponents. A null or empty list returns
     * before the PackageManager is fetched, so nothing changes.
     */
    private final void componentsEnabledSetting(Application application, boolean enabled) {
        List<String> liteComponents = getLiteComponents();
        if (liteComponents == null || liteComponents.isEmpty()) {
            return;
        }
        PackageManager packageManager = application.getPackageManager();
        for (String component : liteComponents) {
            // Each component is set separately and each failure is swallowed on its own, so one
            // bad name does not stop the rest; the outcome can be a partly applied set. The helper
            // uses no instance state, so calling it on INSTANCE has the same effect as calling it
            // on this.
            INSTANCE.componentEnabledSetting(component, packageManager, enabled);
        }
    }

    /**
     * No copy is made here, so callers get the same list object that LiteComponents holds.
     */
    private final List<String> getLiteComponents() {
        return LiteComponents.INSTANCE;
    }

    /**
     * Passing false maps to state 2, disabled, for every listed component.
     */
    public final void disableLiteComponents(Application application) {
        componentsEnabledSetting(application, false);
    }

    /**
     * Passing true maps to state 1, enabled, for every listed component.
     */
    public final void enableLiteComponents(Application application) {
        componentsEnabledSetting(application, true);
    }

    /**
     * Enables only the homepage MainActivity, apart from the LiteComponents list, so it can be
     * turned on while the group stays disabled.
     */
    public final void enableLiteMainActivity(Application application) {
        componentEnabledSetting(LITE_MIAN_ACTIVITY_NAME, application.getPackageManager(), true);
    }

    /**
     * Builds a new ArrayList on every call, so callers may change the result without affecting
     * later calls; the list comes back in the order the names are added.
     */
    public final List<String> getLiteActivities() {
        final List<String> list = new ArrayList<String>();

        // Entries are fully qualified class names. Some simple names repeat under different
        // packages, such as MusCountryListActivity and PaPromptContainerActivity, but the full
        // strings stay distinct.
        list.add("com.ss.android.ugc.aweme.main.homepage.MainActivity");
        list.add("com.ss.android.ugc.aweme.main.homepage.DetailActivity");
        list.add("com.ss.android.ugc.aweme.main.homepage.FeedSearchActivity");
        list.add("com.ss.android.ugc.aweme.shortcut.ShortCutActivity");
        list.add("net.openid.appauth.RedirectUriReceiverActivity");
        list.add("com.ss.android.ugc.aweme.music.addtodsp.auth.RedirectUriReceiverActivity");
        list.add("com.ss.android.ugc.aweme.visualsearch.landingpage.VisualSearchLandingActivity");
        list.add("com.ss.android.ugc.account.LogoutDialogActivity");
        list.add("com.ss.android.ugc.aweme.account.agegate.activity.FtcActivity");
        list.add("com.ss.android.ugc.aweme.kids.homepage.ui.KidsMainActivity");
        list.add("com.ss.android.ugc.aweme.compliance.common.ui.ComplianceConsentDialogActivity");
        list.add("com.ss.android.ugc.aweme.compliance.privacy.ui.paprompt.PaPromptContainerActivity");
        list.add("com.ss.android.ugc.aweme.compliance.business.activitycenter.bimetricslock.toggle.ui.ACEntranceUnlockToggleSettingActivity");
        list.add("com.ss.android.ugc.aweme.lite.app_widget.AppWidgetLinkProxyActivity");
        list.add("com.ss.android.ugc.aweme.login.TokenFilterInvisibleActivity");
        list.add("com.ss.android.ugc.aweme.account.login.v2.ui.SignUpOrLoginActivity");
        list.add("com.ss.android.ugc.aweme.account.login.v2.ui.LoginActionFlowActivity");
        list.add("com.ss.android.ugc.aweme.account.login.ui.MusCountryListActivity");
        list.add("com.ss.android.ugc.aweme.account.login.twostep.TwoStepAuthActivity");
        list.add("com.ss.android.ugc.aweme.account.login.v2.base.CommonFlowActivity");
        list.add("com.ss.android.ugc.aweme.account.login.twostep.TwoStep2046AuthActivity");
        list.add("com.ss.android.ugc.aweme.login.recover.RecoverDeletedAccountActivity");
        list.add("com.ss.android.ugc.aweme.login.SignUpActivity");
        list.add("com.ss.android.ugc.aweme.account.autosotl.ui.AutoSOTLActivity");
        list.add("com.bytedance.sdk.account.OneTapLoginActivity");
        list.add("com.ss.android.ugc.aweme.account.login.v2.ui.v2.AgeGateExistingActivityV2");
        list.add("com.ss.android.ugc.aweme.account.login.v2.ui.v2.AgeGateEditActivityV2");
        list.add("com.ss.android.ugc.aweme.journey.flow.preview.PreviewFeedActivity");
        list.add("com.ss.android.ugc.aweme.minidrama.MiniDramaHostActivity");
        list.add("com.ss.android.ugc.aweme.hybridkit.core.TranslucentActivity");
        list.add("com.ss.android.ugc.aweme.creativetool.CreationActivity");
        list.add("com.ss.android.ugc.aweme.creativetool.draft.draftlogic.DraftActivity");
        list.add("com.ss.android.ugc.aweme.creativetool.music.musiclogic.MusicActivity");
        list.add("com.ss.android.ugc.aweme.creativetool.sysshare.ToolsSystemShareActivity");
        list.add("com.ss.android.ugc.aweme.creativetool.music.trim.MusicTrimActivity");
        list.add("com.ss.android.ugc.aweme.creativetool.music.trim.MusicTrimActivityForScene");
        list.add("com.ss.android.ugc.aweme.creativetool.publish.PublishBroadcastReceiver");
        list.add("com.ss.android.ugc.aweme.kids.discovery.detail.DiscoveryFeedActivity");
        list.add("com.ss.android.ugc.aweme.kids.discovery.gallery.GalleryActivity");
        list.add("com.ss.android.ugc.aweme.kids.liked.detail.FavoriteFeedActivity");
        list.add("com.ss.android.ugc.aweme.storage.StorageManagerActivity");
        list.add("com.ss.android.ugc.aweme.storage.EmptyStorageActivity");
        list.add("com.ss.android.ugc.aweme.main.homepage.child.ChildEmptyFinishActivity");
        list.add("com.ss.android.ugc.tiktok.pns.ui.ScheduleDowntimeActivity");
        list.add("com.ss.android.ugc.aweme.comment.image.detail.CommentImageDetailActivity");
        list.add("com.ss.android.ugc.aweme.offline.audio.ui.main.OfflineAudioActivity");
        list.add("com.ss.android.ugc.aweme.kids.profile.HeaderDetailActivity");
        list.add("com.ss.android.ugc.aweme.profile.UserProfileActivity");
        list.add("com.ss.android.ugc.aweme.profile.CacheOfflineActivity");
        list.add("com.ss.android.ugc.aweme.profile.privatepost.PrivatePostActivity");
        list.add("com.ss.android.ugc.aweme.profile.collect.content.OtherProfileCollectionContentActivity");
        list.add("com.ss.android.ugc.aweme.profile.edit.AvatarFlowActivity");
        list.add("com.ss.android.ugc.aweme.profile.qrcode.scan.QRCodeScanActivity");
        list.add("com.ss.android.ugc.aweme.profile.qrcode.scan.SimpleQRCodeScanActivity");
        list.add("com.ss.android.ugc.aweme.profile.qrcode.QRCodeAlbumActivity");
        list.add("com.ss.android.ugc.aweme.comment.CommentAlbumActivity");
        list.add("com.ss.android.ugc.aweme.story.immersive.arch.StoryImmersiveActivity");
        list.add("com.ss.android.ugc.aweme.story.archive.StoryArchiveActivity");
        list.add("com.ss.android.ugc.aweme.friends.ufr.ui.UFRGuideActivity");
        list.add("com.ss.android.ugc.aweme.relation.find.contact.ContactsActivity");
        list.add("com.ss.android.ugc.aweme.relation.find.facbook.FacebookFriendsActivity");
        list.add("com.ss.android.ugc.aweme.relation.find.invite.InviteFriendsActivity");
        list.add("com.ss.android.ugc.aweme.kids.setting.KidsSettingActivity");
        list.add("com.ss.android.ugc.aweme.kids.setting.items.language.KidsLanguageActivity");
        list.add("com.ss.android.ugc.aweme.kids.setting.items.security.KidsSecurityActivity");
        list.add("com.ss.android.ugc.aweme.kids.setting.items.clearcache.KidsDiskClearActivity");
        list.add("com.ss.android.ugc.aweme.deeplink.DeepLinkActivityV2");
        list.add("com.ss.android.ugc.aweme.app.AppLinkHandlerV2");
        list.add("com.ss.android.ugc.aweme.language.view.ChooseLanguageActivity");
        list.add("com.ss.android.ugc.aweme.appspermissions.AuthManagementActivity");
        list.add("com.ss.android.ugc.aweme.setting.security.LiteSecurityActivity");
        list.add("com.bytedance.tiktok.go.live.wallpaper.ui.LiveWallPaperPreviewActivity");
        list.add("com.bytedance.tiktok.go.live.wallpaper.ui.LocalLiveWallPaperActivity");

        list.add("com.ss.android.ugc.aweme.mini_lobby.internal.LobbyInvisibleActivity");
        list.add("com.ss.android.ugc.aweme.mini_lobby.login.AuthorizeActivity");
        list.add("com.ss.android.ugc.aweme.activity.PowerPageHostActivity");
        list.add("com.bytedance.hybrid.spark.page.SparkActivity");
        list.add("com.ss.android.ugc.aweme.pns.agegate.view.PNSAgeGateContainerActivity");
        list.add("com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupActivity");
        list.add("com.facebook.FacebookActivity");
        list.add("com.facebook.CustomTabMainActivity");
        list.add("com.facebook.CustomTabActivity");

        list.add("com.ss.android.ugc.aweme.changeregion.ui.MusCountryListActivity");
        list.add("com.ss.android.ugc.aweme.rich.reward.ui.RewardAdActivity");
        list.add("com.ss.android.ShowDialogActivity");

        list.add("com.bytedance.ies.xbridge.base.activity.GetPermissionActivity");
        list.add("com.bytedance.bdturing.twiceverify.TwiceVerifyWebActivity");
        list.add("com.bytedance.scene.ui.SceneContainerActivity");
        list.add("com.bytedance.hybrid.spark.third.container.SparkThirdActivity");
        list.add("com.bytedance.ies.powerpermissions.FakeActivity");
        list.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        list.add("com.ss.android.account.share.data.write.activity.ShareDataActivity");
        list.add("com.ss.android.account.share.data.read.ReadTempActivity");
        list.add("com.vk.sdk.VKServiceActivity");
        list.add("com.ss.android.ugc.aweme.ad.splash.show.NormalSplashAdActivity");
        list.add("net.openid.appauth.AuthorizationManagementActivity");
        list.add("com.spotify.sdk.android.auth.LoginActivity");
        list.add("com.apple.android.sdk.authentication.StartAuthenticationActivity");
        list.add("com.apple.android.sdk.authentication.SDKUriHandlerActivity");
        list.add("com.ss.android.ugc.aweme.mini.im.base.MainMiniChatActivity");
        list.add("com.ss.android.ugc.aweme.download.component_api.activity.DownloadDelegateActivity");
        list.add("com.google.android.libraries.ads.mobile.sdk.common.AdActivity");

        list.add("com.bd_hub_splash_sdk.SplashPrivacyPolicyActivity");
        list.add("com.bd_hub_splash_sdk.SplashAboutThisAdActivity");

        list.add("com.google.android.play.core.hsdp.service.HsdpShimActivity");

        list.add("com.ss.android.ugc.tiktok.pns.privacy.setting.paprompt.ui.PaPromptContainerActivity");

        return list;
    }
}
