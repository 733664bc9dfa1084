package app.core;

import com.bytedance.hybrid.spark.roma.RomaGeckoService;
import com.bytedance.ies.im.core.bridge.util.SendingParameterHelper;
import com.bytedance.ies.im.core.global.action.GlobalActionExecutor;
import com.bytedance.ies.im.core.service.IMCoreProxyService;
import com.bytedance.ies.ugc.appcontext.ActivityStackService;
import com.bytedance.ies.ugc.aweme.commercialize.compliance.service.ComplianceServiceImpl;
import com.bytedance.ies.ugc.aweme.network.NetworkService;
import com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.impl.AdSparkHybridContainerManager;
import com.bytedance.lighten.loader.ImagePipelineConfigFactory;
import com.bytedance.pumbaa.common.impl.settings.ABMockSettingsService;
import com.bytedance.pumbaa.hybrid.engine.impl.HybridEngineService;
import com.bytedance.pumbaa.hybrid.external.gateway.impl.HybridExternalGatewayPumbaa5Impl;
import com.bytedance.pumbaa.hybrid.governance.network.HybridGovNetworkServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.webview.HybridMonitorWebViewServiceImpl;
import com.bytedance.pumbaa.network.adapter.NetworkServiceImpl;
import com.ss.android.common.applog.CommonOfflineService;
import com.ss.android.ugc.aweme.ad.feed.shopping.FeedAdShoppingService;
import com.ss.android.ugc.aweme.ad.photomode.AdPhotoModeServiceImpl;
import com.ss.android.ugc.aweme.api.AdHybridAdapter;
import com.ss.android.ugc.aweme.api.AnoleAdapter;
import com.ss.android.ugc.aweme.bullet.prefetch.LynxPrefetchServiceImpl;
import com.ss.android.ugc.aweme.bullet.xbridge.service.ReadableJSONServiceImpl;
import com.ss.android.ugc.aweme.businessImpl.MainBusinessBehavior;
import com.ss.android.ugc.aweme.changeregionompl.impl.PNSChangeRegionDep;
import com.ss.android.ugc.aweme.common.PowerContextImpl;
import com.ss.android.ugc.aweme.commonmonitor.ICommonmoniotrServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.banappeal.UserBanDepServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.feedsafety.serviceimpl.AlgoRefreshServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl;
import com.ss.android.ugc.aweme.compliance.saas.PNSProductRegionDepServiceLiteImpl;
import com.ss.android.ugc.aweme.compliance.sandbox.serviceimpl.PnSSandboxOptApiImpl;
import com.ss.android.ugc.aweme.ecommerce.ECInterceptorService;
import com.ss.android.ugc.aweme.facebook.FacebookLoginServiceImpl;
import com.ss.android.ugc.aweme.feed.commercialize.CommercializeAdServiceImpl;
import com.ss.android.ugc.aweme.feed.commercialize.depend.AdLandPageDependOutService;
import com.ss.android.ugc.aweme.geoblocking.common.GeoBlockingService2Impl;
import com.ss.android.ugc.aweme.host.MiniLegoHostImpl;
import com.ss.android.ugc.aweme.hybridkit.service.CardSchemaParseImpl;
import com.ss.android.ugc.aweme.im.IMProxyServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.impl.DefaultLoadMoreAbilitySpiFactoryImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.homepage.HomeTabFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.live.LiveFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.push.IMPushBridgeService;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.FriendSaasService;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.util.LiteMessageHelper;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMChatAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMClickOutPushAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMSuggestedStickersAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.controller.refresh.MessageRefreshManagerService;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.util.IMMediaGridPerformanceAnalytics;
import com.ss.android.ugc.aweme.im.service.AuthorSupporterHelper;
import com.ss.android.ugc.aweme.im.service.NewIMMessageHandlerService;
import com.ss.android.ugc.aweme.im.service.alphavideo.AmbientDataSourceHelper;
import com.ss.android.ugc.aweme.im.service.analytics.IMChatPerfLogger;
import com.ss.android.ugc.aweme.im.service.utils.IMMsgUtilServiceImpl;
import com.ss.android.ugc.aweme.im.share.ShareMessageHelper;
import com.ss.android.ugc.aweme.im.sticker.df.serviceimpl.IMStickerInternalImpl;
import com.ss.android.ugc.aweme.im.typingindicator.timer.TypingStatusSenderTimer;
import com.ss.android.ugc.aweme.impl.LiteRewardAdPreRequestAdapterFactoryImpl;
import com.ss.android.ugc.aweme.impl.RegionHelperServiceImpl;
import com.ss.android.ugc.aweme.kids.setting.SettingServiceImpl;
import com.ss.android.ugc.aweme.legacy.LegacyGsonService;
import com.ss.android.ugc.aweme.main.homepage.panel.PanelActionService;
import com.ss.android.ugc.aweme.mini_gecko.GeckoManagerService;
import com.ss.android.ugc.aweme.mini_lobby.GoogleAuthMonitorImpl;
import com.ss.android.ugc.aweme.mini_lobby.LobbyService;
import com.ss.android.ugc.aweme.minidrama.ab.TTDramaLLPConfigServiceImpl;
import com.ss.android.ugc.aweme.minidrama.common.component.impl.MiniDramaDetailOperatorImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaETInjectServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaHostServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaNetworkApiServiceImpl;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.PluginInstallUxServiceImpl;
import com.ss.android.ugc.aweme.music.addtodsp.MusicAddToDspCoreHostImpl;
import com.ss.android.ugc.aweme.net.dataCollector.TrafficMonitorImpl;
import com.ss.android.ugc.aweme.profile.service.ProfileServiceImpl;
import com.ss.android.ugc.aweme.push.interaction.PushService;
import com.ss.android.ugc.aweme.rich.reward.GmtRewardAdFactoryImpl;
import com.ss.android.ugc.aweme.seclink.impl.SecLinkServiceImpl;
import com.ss.android.ugc.aweme.series.common.serviceimpl.TikTokDramaInnerFeedSyncupServiceImpl;
import com.ss.android.ugc.aweme.share.spi.ShareServiceImpl;
import com.ss.android.ugc.aweme.spark.AdSparkUtils;
import com.ss.android.ugc.aweme.utils.AdWebUtils;
import com.ss.android.ugc.aweme.utils.GlobalAdInfoHelper;
import com.ss.android.ugc.aweme.visualsearch.VisualSearchServiceImpl;
import com.ss.android.ugc.incentive.crossplatform.service.CrossPlatformModuleServiceImpl;
import com.ss.android.ugc.tiktok.ban.UserBanAdapterServiceImpl;
import com.ss.android.ugc.tiktok.host.share.impl.HostShareServiceLiteImpl;
import com.ss.android.ugc.tiktok.pns.family.pairing.adapter.FamilyPairingServiceImpl;
import com.tiktok.strategycenterengineimpl.eventstream.TTMEventStreamManagerImpl;
import java.util.Map;
import java.util.Set;

import unnamed.MiniLiteApplogServiceImpl;

/**
 * Maps a service interface, given by its fully qualified class name, to an implementation. Names
 * are resolved in one of two ways. Most are built directly and handed to putInstance. The rest are
 * fetched through SpiDelegateRegistry and handed to putProvider, and they yield null when no
 * delegate is found. The class keeps no state of its own beyond implCache. lookupService does not
 * read that map before building, so repeated lookups of the same name are not deduplicated here.
 */
public final class ServiceRegistry4 {

    public final Map<String, Set<Object>> implCache;

    /**
     * Resolves the implementation for the given service interface. Services shipped in
     * dynamic feature modules are looked up through their SPI delegate and yield null
     * when the delegate is not available.
     */
    public final Object lookupService(Class clazz) {
        // The key is Class.getName(), so a null clazz throws NullPointerException on this line
        // before any lookup. A nested interface arrives in binary form with '$', as in
        // "DefaultLoadMoreAbility$Factory". Array and primitive classes produce names that match
        // no case and fall through to the final null.
        String fullKey = clazz.getName();
        // Each case label must equal String.hashCode() of the name compared inside that case, or
        // the branch can never be reached. For example,
        // "com.ss.android.ugc.aweme.df.IGroupNotifyPage" is only found because its hash is the
        // label of the case holding that equals() check. Labels are plain ints and may be
        // negative. The cases are kept in ascending numeric order, which makes them easy to scan
        // but has no effect on which branch runs. Java rejects duplicate labels. So if a new name
        // hashes to an existing label, its equals() check has to be added inside that same case
        // rather than as a new case.
        switch (fullKey.hashCode()) {
            // Direct branch pattern: construct the implementation, record it with putInstance
            // under the interface name, then return that same object. The string passed to
            // putInstance must be identical to the one in the equals() check, or the instance is
            // recorded under a key that lookups never use. Renaming or moving the interface means
            // changing the label, the equals() literal and the putInstance literal together.
            case -2143842318:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.live.LiveFeature")) {
                    LiveFeatureImpl impl = new LiveFeatureImpl();
                    // putInstance takes the object first and the key second. putProvider takes
                    // them the other way round, so the two calls cannot be swapped by copying one
                    // into the other.
                    putInstance(impl, "com.ss.android.ugc.aweme.im.saas.host.api.feature.live.LiveFeature");
                    return impl;
                }
                // Reached when the hash matched but the name did not, which only happens on a hash
                // collision with a name this class does not serve. The switch is left and the
                // method returns null.
                break;
            case -2123068304:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.provider.IMAIStickerViewModelFactoryService")) {
                    // Delegate branch pattern. The lookup key is the interface's package, a dot,
                    // the full interface name with every '.' replaced by '_', and then the suffix
                    // "_SPI_AAB_DELEGATE". If either the package or the simple name changes, this
                    // key changes as well and find stops matching.
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IMAIStickerViewModelFactoryService_SPI_AAB_DELEGATE");
                    // A null holder means no delegate is registered under that key. This method
                    // returns null and records nothing, so each later call for the same interface
                    // repeats the find until a delegate appears.
                    if (holder != null) {
                        // The holder is recorded before getService() is called. If getService()
                        // throws or returns null, the holder has still been registered under the
                        // interface name.
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.provider.IMAIStickerViewModelFactoryService", holder);
                        return holder.getService();
                    }
                    // Callers cannot tell this null apart from the null returned for an unknown
                    // name. Both mean no implementation was available.
                    return null;
                }
                break;
            case -2112591882:
                if (fullKey.equals("com.ss.android.ugc.aweme.df.IGroupNotifyPage")) {
                    // Worked key: package "com.ss.android.ugc.aweme.df" plus "." plus
                    // "com_ss_android_ugc_aweme_df_IGroupNotifyPage" plus "_SPI_AAB_DELEGATE"
                    // gives exactly the string passed here.
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.df.com_ss_android_ugc_aweme_df_IGroupNotifyPage_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.df.IGroupNotifyPage", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -2107001402:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.IDramaInnerFeedSyncupService")) {
                    TikTokDramaInnerFeedSyncupServiceImpl impl = new TikTokDramaInnerFeedSyncupServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.service.IDramaInnerFeedSyncupService");
                    return impl;
                }
                break;
            case -2098523767:
                if (fullKey.equals("com.bytedance.ies.ugc.aweme.rich.anole.impl.IAnoleAdapter")) {
                    // Returns a new AnoleAdapter on every call, and nothing is passed to
                    // putInstance. Each lookup of this interface therefore gets a distinct object,
                    // and no registration is left behind.
                    return new AnoleAdapter();
                }
                break;
            case -2070199533:
                if (fullKey.equals("com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway")) {
                    HybridExternalGatewayPumbaa5Impl impl = new HybridExternalGatewayPumbaa5Impl();
                    putInstance(impl, "com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway");
                    return impl;
                }
                break;
            case -2047714793:
                if (fullKey.equals("com.ss.android.ugc.tiktok.ban.IUserBanAdapterService")) {
                    UserBanAdapterServiceImpl impl = new UserBanAdapterServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.tiktok.ban.IUserBanAdapterService");
                    return impl;
                }
                break;
            case -1943487123:
                if (fullKey.equals("com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory")) {
                    // Worked key for an interface whose name ends in "Factory": the suffix is
                    // appended after the full underscored name, giving
                    // "..._IGroupChatOpenPlatformServiceFactory_SPI_AAB_DELEGATE".
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.openplatform.com_ss_android_ugc_aweme_openplatform_IGroupChatOpenPlatformServiceFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1933555548:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IActivityStatusConfigProducer_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1907837340:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.CanvasPlugin")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_CanvasPlugin_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.CanvasPlugin", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1899415153:
                // IMStickerInternalApi is always constructed directly. IMStickerApi,
                // IMStickerUgcApi and IMStickerAiApi in the same package go through delegates and
                // may be null. Sharing a package does not give these names a shared resolution
                // path.
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.IMStickerInternalApi")) {
                    IMStickerInternalImpl impl = new IMStickerInternalImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.im.sticker.api.IMStickerInternalApi");
                    return impl;
                }
                break;
            case -1893633387:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.customize.api.wallpaper.com_ss_android_ugc_aweme_im_customize_api_wallpaper_IChatWallpaperSettingsLauncher_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1869577246:
                if (fullKey.equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridNetworkGovService")) {
                    HybridGovNetworkServiceImpl impl = new HybridGovNetworkServiceImpl();
                    putInstance(impl, "com.bytedance.pumbaa.hybrid.governance.api.IHybridNetworkGovService");
                    return impl;
                }
                break;
            case -1858072899:
                if (fullKey.equals("com.bytedance.pumbaa.common.interfaces.SettingsService")) {
                    // The object registered under SettingsService is an ABMockSettingsService.
                    // Whatever that class does is what every caller of this interface receives
                    // from this branch.
                    ABMockSettingsService service = new ABMockSettingsService();
                    putInstance(service, "com.bytedance.pumbaa.common.interfaces.SettingsService");
                    return service;
                }
                break;
            case -1855515936:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.analytics.IIMClickOutPushAnalytics")) {
                    // The registered object is the nested Service class, not its enclosing
                    // IMClickOutPushAnalytics. A type check against the outer class will not match
                    // the returned value.
                    IMClickOutPushAnalytics.Service service = new IMClickOutPushAnalytics.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.service.analytics.IIMClickOutPushAnalytics");
                    return service;
                }
                break;
            case -1794180330:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_IWallpaperBlurStrategyFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        // The argument is split across two lines only for width. It is the same
                        // key string as in the equals() check above.
                        putProvider("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1784541879:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.groupchat.com_ss_android_ugc_aweme_im_saas_api_groupchat_IMGroupChatBridge_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1767190242:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.message.template.service.ILiteMessageHelper")) {
                    LiteMessageHelper helper = new LiteMessageHelper();
                    putInstance(helper, "com.ss.android.ugc.aweme.im.message.template.service.ILiteMessageHelper");
                    return helper;
                }
                break;
            case -1635197840:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.api.tracker.CanvasSendTrackContributor")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.api.tracker.com_ss_android_ugc_aweme_im_ai_canvas_api_tracker_CanvasSendTrackContributor_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.tracker.CanvasSendTrackContributor", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1621995290:
                if (fullKey.equals("com.ss.android.ugc.tiktok.pns.family.pairing.api.IFamilyPairingService")) {
                    FamilyPairingServiceImpl impl = new FamilyPairingServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.tiktok.pns.family.pairing.api.IFamilyPairingService");
                    return impl;
                }
                break;
            case -1610244269:
                if (fullKey.equals("com.bytedance.ies.im.core.api.proxy.IIMCoreProxyService")) {
                    IMCoreProxyService service = new IMCoreProxyService();
                    putInstance(service, "com.bytedance.ies.im.core.api.proxy.IIMCoreProxyService");
                    return service;
                }
                break;
            case -1600302605:
                if (fullKey.equals("com.ss.android.ugc.aweme.util.IStickerStoreHelper")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IStickerStoreHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.util.IStickerStoreHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1587330809:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasDebugLauncher")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.canvas.com_ss_android_ugc_aweme_im_debug_api_canvas_IIMAiCanvasDebugLauncher_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasDebugLauncher", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1561461563:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.IMInitService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.com_ss_android_ugc_aweme_im_saas_api_IMInitService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.IMInitService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1553492105:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.inbox.com_ss_android_ugc_aweme_im_saas_api_inbox_IMInboxService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1534941512:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.event.com_ss_android_ugc_aweme_im_saas_api_event_IMGlobalEventSender_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1533932750:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.push.PushFeature")) {
                    IMPushBridgeService service = new IMPushBridgeService();
                    putInstance(service, "com.ss.android.ugc.aweme.im.saas.host.api.feature.push.PushFeature");
                    return service;
                }
                break;
            case -1532955516:
                // IGeckoManager is resolved through a delegate and may be null.
                // IGeckoManagerService from the mini_gecko_api package is constructed directly.
                // The two names are separate cases with separate outcomes.
                if (fullKey.equals("com.ss.android.ugc.aweme.mini_gecko.IGeckoManager")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.mini_gecko.com_ss_android_ugc_aweme_mini_gecko_IGeckoManager_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.mini_gecko.IGeckoManager", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1527858101:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerActionProvider")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_api_composer_ComposerActionProvider_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerActionProvider", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1504620320:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasPrivacySettings")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.privacy.com_ss_android_ugc_aweme_im_saas_api_privacy_IIMSaasPrivacySettings_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasPrivacySettings", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1500274217:
                if (fullKey.equals("com.ss.android.ugc.tiktok.ban.IUserBanDepService")) {
                    UserBanDepServiceImpl impl = new UserBanDepServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.tiktok.ban.IUserBanDepService");
                    return impl;
                }
                break;
            case -1499092393:
                if (fullKey.equals("com.ss.android.ugc.aweme.IIMVoiceMessageService")) {
                    // IIMVoiceMessageService and IIMVoiceMessageSender sit in the same package but
                    // use separate delegate keys. One may be found while the other is not.
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IIMVoiceMessageService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.IIMVoiceMessageService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1493141274:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusExternalToolService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusExternalToolService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusExternalToolService",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1487274965:
                if (fullKey.equals("com.ss.android.ugc.aweme.spark.IAdSparkUtils")) {
                    AdSparkUtils utils = new AdSparkUtils();
                    putInstance(utils, "com.ss.android.ugc.aweme.spark.IAdSparkUtils");
                    return utils;
                }
                break;
            case -1455633103:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerSpanRenderer")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_api_composer_ComposerSpanRenderer_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerSpanRenderer", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1448896978:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.avatarloader.api.IDMAvatarLoader")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.avatarloader.api.com_ss_android_ugc_aweme_im_avatarloader_api_IDMAvatarLoader_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.avatarloader.api.IDMAvatarLoader", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1408772159:
                if (fullKey.equals("com.fackbook.imagepipeline.IImagePipelineOutService")) {
                    // The interface string is matched exactly as written, including its package
                    // spelling. The label must remain the hash of this exact literal.
                    ImagePipelineConfigFactory factory = new ImagePipelineConfigFactory();
                    putInstance(factory, "com.fackbook.imagepipeline.IImagePipelineOutService");
                    return factory;
                }
                break;
            case -1367509607:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.task.IDmCanvasTaskService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.task.com_ss_android_ugc_aweme_im_ai_canvas_task_IDmCanvasTaskService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.task.IDmCanvasTaskService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1367096054:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.chatroom.api.IIMChatAnalytics")) {
                    IMChatAnalytics.Service service = new IMChatAnalytics.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.chatroom.api.IIMChatAnalytics");
                    return service;
                }
                break;
            case -1345259700:
                if (fullKey.equals("com.ss.android.ugc.aweme.utils.IChatCustomizeImageLoadHelper")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.utils.com_ss_android_ugc_aweme_utils_IChatCustomizeImageLoadHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.utils.IChatCustomizeImageLoadHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1333705452:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.com_ss_android_ugc_aweme_im_customize_api_wallpaper_mob_IChatWallpaperEntryAnalytics_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1330749652:
                if (fullKey.equals("com.ss.android.ugc.aweme.lego.host.IMiniLegoHost")) {
                    MiniLegoHostImpl impl = new MiniLegoHostImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.lego.host.IMiniLegoHost");
                    return impl;
                }
                break;
            case -1323470241:
                if (fullKey.equals("com.ss.android.ugc.aweme.utils.IChatCustomizeResourceHelper")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.utils.com_ss_android_ugc_aweme_utils_IChatCustomizeResourceHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.utils.IChatCustomizeResourceHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1304621590:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.automessage.IShareMessageHelper")) {
                    ShareMessageHelper.Service service = new ShareMessageHelper.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.service.automessage.IShareMessageHelper");
                    return service;
                }
                break;
            case -1214603063:
                if (fullKey.equals("com.ss.android.ugc.aweme.pushapi.IPushApi")) {
                    // This branch serves "com.ss.android.ugc.aweme.pushapi.IPushApi". The minilite
                    // "remotepush.IPushApi" case further down has the same simple name, but it is
                    // a different key with a different implementation class. Matching is by full
                    // name only.
                    PushService service = new PushService();
                    putInstance(service, "com.ss.android.ugc.aweme.pushapi.IPushApi");
                    return service;
                }
                break;
            case -1173683827:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IIMMediaGridPerformanceAnalytics")) {
                    IMMediaGridPerformanceAnalytics.Service service = new IMMediaGridPerformanceAnalytics.Service();
                    putInstance(service,
                            "com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IIMMediaGridPerformanceAnalytics");
                    return service;
                }
                break;
            case -1155385162:
                if (fullKey.equals("com.ss.android.ugc.aweme.business.api.IMainBusinessBehavior")) {
                    MainBusinessBehavior behavior = new MainBusinessBehavior();
                    putInstance(behavior, "com.ss.android.ugc.aweme.business.api.IMainBusinessBehavior");
                    return behavior;
                }
                break;
            case -1154900743:
                if (fullKey.equals("com.ss.android.ugc.aweme.ad.service.IAdLandPageDependOutService")) {
                    // Like the IAnoleAdapter branch, this returns a new AdLandPageDependOutService
                    // on every call and records nothing through putInstance.
                    return new AdLandPageDependOutService();
                }
                break;
            case -1153329922:
                if (fullKey.equals("com.ss.android.ugc.aweme.common.lancet.applog.IApplogService")) {
                    // MiniLiteApplogServiceImpl comes from the "unnamed" package import. It is the
                    // only implementation here that is not in a vendor package.
                    MiniLiteApplogServiceImpl impl = new MiniLiteApplogServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.common.lancet.applog.IApplogService");
                    return impl;
                }
                break;
            case -1151852540:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.activestatus.IMSaasActiveStatusApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IMSaasActiveStatusApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.activestatus.IMSaasActiveStatusApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1149145726:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IIMDebugNetTypeOptions")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IIMDebugNetTypeOptions_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IIMDebugNetTypeOptions", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1081286772:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1074951465:
                if (fullKey.equals("com.ss.android.service.IVideoPreloadService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.service.com_ss_android_service_IVideoPreloadService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.service.IVideoPreloadService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1037814378:
                // Constructed directly, unlike IGeckoManager, which depends on a delegate.
                if (fullKey.equals("com.ss.android.ugc.aweme.mini_gecko_api.IGeckoManagerService")) {
                    GeckoManagerService service = new GeckoManagerService();
                    putInstance(service, "com.ss.android.ugc.aweme.mini_gecko_api.IGeckoManagerService");
                    return service;
                }
                break;
            case -1019812758:
                if (fullKey.equals("com.ss.android.ugc.aweme.ad.feed.photomode.IAdPhotoModeService")) {
                    AdPhotoModeServiceImpl impl = new AdPhotoModeServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.ad.feed.photomode.IAdPhotoModeService");
                    return impl;
                }
                break;
            case -1015100951:
                if (fullKey.equals("com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.music.addtodsp.ability.com_ss_android_ugc_aweme_music_addtodsp_ability_IMusicAddToDspAbility_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -915695206:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.avatarloader.api.com_ss_android_ugc_aweme_im_avatarloader_api_IMAvatarLoaderApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -910269761:
                if (fullKey.equals("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.music.addtodsp.service.com_ss_android_ugc_aweme_music_addtodsp_service_IMusicAddToDspService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -879255666:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.api.smartreply.creator.IMSmartReplyCreatorApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.api.smartreply.creator.com_ss_android_ugc_aweme_im_ai_api_smartreply_creator_IMSmartReplyCreatorApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.api.smartreply.creator.IMSmartReplyCreatorApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -822823579:
                if (fullKey.equals("com.bytedance.pumbaa.hybrid.monitor.api.IHybridWebViewMonitorService")) {
                    HybridMonitorWebViewServiceImpl impl = new HybridMonitorWebViewServiceImpl();
                    putInstance(impl, "com.bytedance.pumbaa.hybrid.monitor.api.IHybridWebViewMonitorService");
                    return impl;
                }
                break;
            case -797912089:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.IIMService")) {
                    // The object registered for IIMService is an IMProxyServiceImpl. Every call
                    // that reaches this branch constructs a new one.
                    IMProxyServiceImpl impl = new IMProxyServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.im.service.IIMService");
                    return impl;
                }
                break;
            case -790618909:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.aibridge.IIMStickerAiPanelBridge")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.aibridge.com_ss_android_ugc_aweme_im_sticker_api_aibridge_IIMStickerAiPanelBridge_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.aibridge.IIMStickerAiPanelBridge", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -737970608:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IDebugLogService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IDebugLogService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IDebugLogService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -728442695:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.com_ss_android_ugc_aweme_im_customize_api_wallpaper_conv_IChatroomWallpaperRepository_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -716382506:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.MiniDramaNetworkApiService")) {
                    MiniDramaNetworkApiServiceImpl impl = new MiniDramaNetworkApiServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.service.MiniDramaNetworkApiService");
                    return impl;
                }
                break;
            case -697936237:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.analytics.IStickerVideoCreationAnalytics")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.analytics.com_ss_android_ugc_aweme_im_sticker_api_analytics_IStickerVideoCreationAnalytics_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.analytics.IStickerVideoCreationAnalytics", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -648107173:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.CanvasDefaultResultCardFactory")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_lui_CanvasDefaultResultCardFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.CanvasDefaultResultCardFactory", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -638060001:
                if (fullKey.equals("com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService")) {
                    AlgoRefreshServiceImpl impl = new AlgoRefreshServiceImpl();
                    putInstance(impl,
                            "com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService");
                    return impl;
                }
                break;
            case -634426974:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.MiniDramaETInjectService")) {
                    MiniDramaETInjectServiceImpl impl = new MiniDramaETInjectServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.service.MiniDramaETInjectService");
                    return impl;
                }
                break;
            case -621335049:
                if (fullKey.equals("com.ss.android.ugc.aweme.music.ablility.ICommonAbility")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.music.ablility.com_ss_android_ugc_aweme_music_ablility_ICommonAbility_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.music.ablility.ICommonAbility", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -615656247:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerViewModelFactoryService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IStickerViewModelFactoryService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerViewModelFactoryService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -586895806:
                if (fullKey.equals("com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdFactory")) {
                    GmtRewardAdFactoryImpl impl = new GmtRewardAdFactoryImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdFactory");
                    return impl;
                }
                break;
            case -575777791:
                if (fullKey.equals("com.ss.android.ugc.aweme.viewmodel.IPhoto2StickerServiceHelper")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.viewmodel.com_ss_android_ugc_aweme_viewmodel_IPhoto2StickerServiceHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.viewmodel.IPhoto2StickerServiceHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -554150661:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.camera.IMMediaServiceInternalBridge")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.camera.com_ss_android_ugc_aweme_im_sdk_chat_ui_base_assems_input_camera_IMMediaServiceInternalBridge_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.camera.IMMediaServiceInternalBridge",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -540770895:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.api.service.IAiCanvasLifecycleService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.api.service.com_ss_android_ugc_aweme_im_ai_canvas_api_service_IAiCanvasLifecycleService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.service.IAiCanvasLifecycleService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -512842150:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasAutoSaveDebugService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.canvas.com_ss_android_ugc_aweme_im_debug_api_canvas_IIMAiCanvasAutoSaveDebugService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasAutoSaveDebugService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -484290463:
                if (fullKey.equals("com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService")) {
                    // The implementation is named by its fully qualified class name, with no
                    // import at the top of the file. A rename of its package must therefore be
                    // made here as well.
                    com.ss.android.ugc.aweme.minilite.network.impl.NetworkObserverServiceImpl impl = new com.ss.android.ugc.aweme.minilite.network.impl.NetworkObserverServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService");
                    return impl;
                }
                break;
            case -436646361:
                if (fullKey.equals("com.ss.android.ugc.aweme.spark.api.ILynxPrefetchService")) {
                    LynxPrefetchServiceImpl impl = new LynxPrefetchServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.spark.api.ILynxPrefetchService");
                    return impl;
                }
                break;
            case -422576740:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.common.utils.IAmbientDataSourceHelper")) {
                    AmbientDataSourceHelper.Service service = new AmbientDataSourceHelper.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.common.utils.IAmbientDataSourceHelper");
                    return service;
                }
                break;
            case -408138534:
                if (fullKey.equals("com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService2")) {
                    GeoBlockingService2Impl impl = new GeoBlockingService2Impl();
                    putInstance(impl, "com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService2");
                    return impl;
                }
                break;
            case -389010327:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -372315542:
                if (fullKey.equals("com.ss.android.ugc.aweme.utils.IGlobalAdInfoHelper")) {
                    GlobalAdInfoHelper helper = new GlobalAdInfoHelper();
                    putInstance(helper, "com.ss.android.ugc.aweme.utils.IGlobalAdInfoHelper");
                    return helper;
                }
                break;
            case -358653653:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.callroom.api.service.IIMCallRoomService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.callroom.api.service.com_ss_android_ugc_aweme_im_callroom_api_service_IIMCallRoomService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.callroom.api.service.IIMCallRoomService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -354025051:
                if (fullKey.equals("com.ss.android.ugc.aweme.IGsonService")) {
                    LegacyGsonService service = new LegacyGsonService();
                    putInstance(service, "com.ss.android.ugc.aweme.IGsonService");
                    return service;
                }
                break;
            case -321444991:
                if (fullKey.equals("com.ss.android.ugc.aweme.journey.RegionHelperService")) {
                    RegionHelperServiceImpl impl = new RegionHelperServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.journey.RegionHelperService");
                    return impl;
                }
                break;
            case -300465825:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.CanvasResultCardPresetFactory")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_lui_CanvasResultCardPresetFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.CanvasResultCardPresetFactory", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -258897942:
                if (fullKey.equals("com.ss.android.ugc.aweme.share.spi.IShareService")) {
                    ShareServiceImpl impl = new ShareServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.share.spi.IShareService");
                    return impl;
                }
                break;
            case -223508153:
                if (fullKey.equals("com.ss.android.ugc.aweme.mini_lobby_api.ILobbyService")) {
                    LobbyService service = new LobbyService();
                    putInstance(service, "com.ss.android.ugc.aweme.mini_lobby_api.ILobbyService");
                    return service;
                }
                break;
            case -217653825:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.chatroom.com_ss_android_ugc_aweme_im_saas_api_chatroom_IMChatroomService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -193690690:
                if (fullKey.equals("com.ss.android.ugc.aweme.IRewardAdPreRequestAdapterFactory")) {
                    LiteRewardAdPreRequestAdapterFactoryImpl impl = new LiteRewardAdPreRequestAdapterFactoryImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.IRewardAdPreRequestAdapterFactory");
                    return impl;
                }
                break;
            case -136841278:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.IIMCustomizeService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.service.com_ss_android_ugc_aweme_service_IIMCustomizeService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.service.IIMCustomizeService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -136102815:
                if (fullKey.equals("com.bytedance.ies.ugc.aweme.commercialize.compliance.interfaces.IComplianceService")) {
                    ComplianceServiceImpl impl = new ComplianceServiceImpl();
                    putInstance(impl, "com.bytedance.ies.ugc.aweme.commercialize.compliance.interfaces.IComplianceService");
                    return impl;
                }
                break;
            case -129520766:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.refresh.IMessageRefreshManager")) {
                    MessageRefreshManagerService service = new MessageRefreshManagerService();
                    putInstance(service, "com.ss.android.ugc.aweme.im.service.refresh.IMessageRefreshManager");
                    return service;
                }
                break;
            case -128919581:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.utils.IIMMsgUtilService")) {
                    IMMsgUtilServiceImpl impl = new IMMsgUtilServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.im.service.utils.IIMMsgUtilService");
                    return impl;
                }
                break;
            case -123218152:
                if (fullKey.equals("com.bytedance.hybrid.spark.roma.deploy.IGeckoService")) {
                    RomaGeckoService service = new RomaGeckoService();
                    putInstance(service, "com.bytedance.hybrid.spark.roma.deploy.IGeckoService");
                    return service;
                }
                break;
            case -89804432:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerCustomSpanPresenceObserver")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_api_composer_ComposerCustomSpanPresenceObserver_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerCustomSpanPresenceObserver",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -77732678:
                if (fullKey.equals("com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService")) {
                    TpcConsentServiceImpl impl = new TpcConsentServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService");
                    return impl;
                }
                break;
            case 26824204:
                if (fullKey.equals("com.ss.android.ugc.aweme.ad.feed.IFeedAdShoppingService")) {
                    FeedAdShoppingService service = new FeedAdShoppingService();
                    putInstance(service, "com.ss.android.ugc.aweme.ad.feed.IFeedAdShoppingService");
                    return service;
                }
                break;
            case 29599245:
                if (fullKey.equals("com.ss.android.ugc.aweme.api.IActivityStackService")) {
                    ActivityStackService service = new ActivityStackService();
                    putInstance(service, "com.ss.android.ugc.aweme.api.IActivityStackService");
                    return service;
                }
                break;
            case 47794300:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasUnder16Proxy")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.privacy.com_ss_android_ugc_aweme_im_saas_api_privacy_IIMSaasUnder16Proxy_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasUnder16Proxy", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 83761056:
                if (fullKey.equals("com.tiktok.myna.render.debug.legacy.IMynaActionPanel")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.tiktok.myna.render.debug.legacy.com_tiktok_myna_render_debug_legacy_IMynaActionPanel_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.tiktok.myna.render.debug.legacy.IMynaActionPanel", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 92418650:
                if (fullKey.equals("com.ss.android.ugc.aweme.visualsearch.api.IVisualSearchService")) {
                    VisualSearchServiceImpl impl = new VisualSearchServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.visualsearch.api.IVisualSearchService");
                    return impl;
                }
                break;
            case 93672059:
                // The '$' comes from Class.getName() on a nested interface. A dotted form such as
                // "DefaultLoadMoreAbility.Factory" would never be produced by getName and so would
                // never match.
                if (fullKey.equals("com.ss.android.ugc.aweme.im.messagelist.api.ability.DefaultLoadMoreAbility$Factory")) {
                    DefaultLoadMoreAbilitySpiFactoryImpl impl = new DefaultLoadMoreAbilitySpiFactoryImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.im.messagelist.api.ability.DefaultLoadMoreAbility$Factory");
                    return impl;
                }
                break;
            case 112616954:
                if (fullKey.equals("com.ss.android.common.applog.OfflineService")) {
                    CommonOfflineService service = new CommonOfflineService();
                    putInstance(service, "com.ss.android.common.applog.OfflineService");
                    return service;
                }
                break;
            case 179005775:
                if (fullKey.equals("com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionDep")) {
                    PNSChangeRegionDep dep = new PNSChangeRegionDep();
                    putInstance(dep, "com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionDep");
                    return dep;
                }
                break;
            case 193692775:
                if (fullKey.equals("com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdSparkHybridContainerManager")) {
                    AdSparkHybridContainerManager manager = new AdSparkHybridContainerManager();
                    putInstance(manager, "com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdSparkHybridContainerManager");
                    return manager;
                }
                break;
            case 204653975:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.IMStickerUgcApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerUgcApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.IMStickerUgcApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 207468481:
                if (fullKey.equals("com.bytedance.ies.powerlist.IPowerContext")) {
                    PowerContextImpl impl = new PowerContextImpl();
                    putInstance(impl, "com.bytedance.ies.powerlist.IPowerContext");
                    return impl;
                }
                break;
            case 249487977:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasDebugConfig")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.canvas.com_ss_android_ugc_aweme_im_debug_api_canvas_IIMAiCanvasDebugConfig_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasDebugConfig", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 264082515:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.analytics.IIMSuggestedStickersAnalytics")) {
                    IMSuggestedStickersAnalytics.Service service = new IMSuggestedStickersAnalytics.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.service.analytics.IIMSuggestedStickersAnalytics");
                    return service;
                }
                break;
            case 265254340:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.IMStickerAiApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerAiApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.IMStickerAiApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 269498949:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IFeatureDebugSwitch")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IFeatureDebugSwitch_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IFeatureDebugSwitch", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 278889105:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.task.CanvasTaskResultHandlerProvider")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.task.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_task_CanvasTaskResultHandlerProvider_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.task.CanvasTaskResultHandlerProvider",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 293573173:
                if (fullKey.equals("com.ss.android.ugc.tiktok.host.share.api.IHostShareService")) {
                    HostShareServiceLiteImpl impl = new HostShareServiceLiteImpl();
                    putInstance(impl, "com.ss.android.ugc.tiktok.host.share.api.IHostShareService");
                    return impl;
                }
                break;
            case 296631828:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.ICommercializeAdService")) {
                    CommercializeAdServiceImpl impl = new CommercializeAdServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.service.ICommercializeAdService");
                    return impl;
                }
                break;
            case 309038908:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMChatroomFragmentBridge_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 313529656:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.api.INewIMMessageHandler")) {
                    NewIMMessageHandlerService service = new NewIMMessageHandlerService();
                    putInstance(service, "com.ss.android.ugc.aweme.im.api.INewIMMessageHandler");
                    return service;
                }
                break;
            case 326164655:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActiveStatusObserverProducer")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IActiveStatusObserverProducer_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActiveStatusObserverProducer", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 367147603:
                if (fullKey.equals("com.ss.android.ugc.aweme.IIMVoiceMessageSender")) {
                    // A separate delegate from IIMVoiceMessageService. The two can be present or
                    // absent independently.
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IIMVoiceMessageSender_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.IIMVoiceMessageSender", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 372941213:
                if (fullKey.equals("com.ss.android.ugc.aweme.clientai.api.psp.IClientAIStrategyCenterService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.clientai.api.psp.com_ss_android_ugc_aweme_clientai_api_psp_IClientAIStrategyCenterService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.clientai.api.psp.IClientAIStrategyCenterService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 397092968:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.MiniDramaDetailOperator")) {
                    MiniDramaDetailOperatorImpl impl = new MiniDramaDetailOperatorImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.service.MiniDramaDetailOperator");
                    return impl;
                }
                break;
            case 422786993:
                if (fullKey.equals("com.ss.android.ugc.aweme.utils.IChatCustomizeHelper")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.utils.com_ss_android_ugc_aweme_utils_IChatCustomizeHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.utils.IChatCustomizeHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 424295408:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IStickerApiProviderService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 438233003:
                if (fullKey.equals("com.ss.android.ugc.aweme.IMGroupChatApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IMGroupChatApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.IMGroupChatApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 451601767:
                if (fullKey.equals("com.ss.android.ugc.aweme.minilite.network.api.IRetrofitFactory")) {
                    // As with NetworkObserverServiceImpl, the implementation is referenced by its
                    // full package path rather than through an import.
                    com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory factory = new com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory();
                    putInstance(factory, "com.ss.android.ugc.aweme.minilite.network.api.IRetrofitFactory");
                    return factory;
                }
                break;
            case 545768394:
                if (fullKey.equals("com.ss.android.ugc.aweme.facebook.api.FacebookLoginService")) {
                    FacebookLoginServiceImpl impl = new FacebookLoginServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.facebook.api.FacebookLoginService");
                    return impl;
                }
                break;
            case 568381029:
                if (fullKey.equals("com.bytedance.ies.ugc.aweme.network.IBusinessNetworkService")) {
                    ECInterceptorService service = new ECInterceptorService();
                    putInstance(service, "com.bytedance.ies.ugc.aweme.network.IBusinessNetworkService");
                    return service;
                }
                break;
            case 603549818:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.MiniDramaHostService")) {
                    MiniDramaHostServiceImpl impl = new MiniDramaHostServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.service.MiniDramaHostService");
                    return impl;
                }
                break;
            case 641366591:
                if (fullKey.equals("com.ss.android.ugc.aweme.util.IStickerCreationEntranceHelper")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IStickerCreationEntranceHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.util.IStickerCreationEntranceHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 660395063:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.analytics.IIMChatPerfLogger")) {
                    IMChatPerfLogger.Service service = new IMChatPerfLogger.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.service.analytics.IIMChatPerfLogger");
                    return service;
                }
                break;
            case 713361458:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.api.IIMAiCanvasService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.api.com_ss_android_ugc_aweme_im_ai_canvas_api_IIMAiCanvasService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.IIMAiCanvasService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 727340201:
                if (fullKey.equals("com.ss.android.ugc.aweme.network.INetwork")) {
                    // This NetworkService is the ugc network class. The pumbaa NetworkServiceImpl
                    // used for ICommonService and INetworkService is a different type.
                    NetworkService service = new NetworkService();
                    putInstance(service, "com.ss.android.ugc.aweme.network.INetwork");
                    return service;
                }
                break;
            case 757984880:
                if (fullKey.equals("com.bytedance.ies.xbridge.autoservice.IReadableJSONService")) {
                    ReadableJSONServiceImpl impl = new ReadableJSONServiceImpl();
                    putInstance(impl, "com.bytedance.ies.xbridge.autoservice.IReadableJSONService");
                    return impl;
                }
                break;
            case 814781258:
                // The host-side API is constructed directly. IMusicAddToDspCoreService,
                // IMusicAddToDspService and IMusicAddToDspAbility are delegate-backed and may be
                // null.
                if (fullKey.equals("com.ss.android.ugc.aweme.music.hostinject.IMusicAddToDspCoreHostApi")) {
                    MusicAddToDspCoreHostImpl impl = new MusicAddToDspCoreHostImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.music.hostinject.IMusicAddToDspCoreHostApi");
                    return impl;
                }
                break;
            case 823593756:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.testable.ITestableVmRegistry")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.testable.com_ss_android_ugc_aweme_im_debug_api_testable_ITestableVmRegistry_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.testable.ITestableVmRegistry", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 824782588:
                if (fullKey.equals("com.bytedance.ies.im.core.api.service.IGlobalActionExecutor")) {
                    GlobalActionExecutor.Service service = new GlobalActionExecutor.Service();
                    putInstance(service, "com.bytedance.ies.im.core.api.service.IGlobalActionExecutor");
                    return service;
                }
                break;
            case 840163770:
                if (fullKey.equals("com.bytedance.pumbaa.base.ICommonService")) {
                    // The same class, NetworkServiceImpl, also serves
                    // "com.bytedance.pumbaa.network.adapter.api.INetworkService". Each branch
                    // builds its own object, so the two keys never share an instance through this
                    // method.
                    NetworkServiceImpl impl = new NetworkServiceImpl();
                    putInstance(impl, "com.bytedance.pumbaa.base.ICommonService");
                    return impl;
                }
                break;
            case 842405287:
                if (fullKey.equals("com.ss.android.ugc.aweme.performanceopt.api.IPnSSandboxOptApi")) {
                    PnSSandboxOptApiImpl impl = new PnSSandboxOptApiImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.performanceopt.api.IPnSSandboxOptApi");
                    return impl;
                }
                break;
            case 844437951:
                if (fullKey.equals("com.ss.android.ugc.aweme.kids.setting.api.ISettingService")) {
                    SettingServiceImpl impl = new SettingServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.kids.setting.api.ISettingService");
                    return impl;
                }
                break;
            case 866539704:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.df.CanvasDynamicFeatureApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.df.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_df_CanvasDynamicFeatureApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.df.CanvasDynamicFeatureApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 886650675:
                if (fullKey.equals("com.ss.android.ugc.aweme.profile.service.IProfileService")) {
                    ProfileServiceImpl impl = new ProfileServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.profile.service.IProfileService");
                    return impl;
                }
                break;
            case 899194393:
                if (fullKey.equals("com.ss.android.ugc.aweme.mini_lobby_api.lobby_exception.IGoogleAuthMonitor")) {
                    GoogleAuthMonitorImpl impl = new GoogleAuthMonitorImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.mini_lobby_api.lobby_exception.IGoogleAuthMonitor");
                    return impl;
                }
                break;
            case 937803923:
                if (fullKey.equals("com.bytedance.lynx.spark.schema.parser.api.ICardSchemaParseAPI")) {
                    CardSchemaParseImpl impl = new CardSchemaParseImpl();
                    putInstance(impl, "com.bytedance.lynx.spark.schema.parser.api.ICardSchemaParseAPI");
                    return impl;
                }
                break;
            case 968926879:
                if (fullKey.equals("com.tiktok.strategycenterengine.eventstream.instance.ITTMEventStreamManager")) {
                    TTMEventStreamManagerImpl impl = new TTMEventStreamManagerImpl();
                    putInstance(impl, "com.tiktok.strategycenterengine.eventstream.instance.ITTMEventStreamManager");
                    return impl;
                }
                break;
            case 969435461:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.canvas.api.dm.DmCanvasChatroomComposerApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.canvas.api.dm.com_ss_android_ugc_aweme_im_canvas_api_dm_DmCanvasChatroomComposerApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.canvas.api.dm.DmCanvasChatroomComposerApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 982154518:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.homepage.HomeTabFeature")) {
                    HomeTabFeatureImpl impl = new HomeTabFeatureImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.im.saas.host.api.feature.homepage.HomeTabFeature");
                    return impl;
                }
                break;
            case 1049719106:
                if (fullKey.equals("com.ss.android.ugc.aweme.commonmonitor.api.ICommonmoniotrService")) {
                    ICommonmoniotrServiceImpl impl = new ICommonmoniotrServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.commonmonitor.api.ICommonmoniotrService");
                    return impl;
                }
                break;
            case 1060346965:
                if (fullKey.equals("com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdHybridAdapter")) {
                    AdHybridAdapter adapter = new AdHybridAdapter();
                    putInstance(adapter, "com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdHybridAdapter");
                    return adapter;
                }
                break;
            case 1162906340:
                if (fullKey.equals("com.ss.android.ugc.aweme.friends.service.IFriendSaasService")) {
                    FriendSaasService service = new FriendSaasService();
                    putInstance(service, "com.ss.android.ugc.aweme.friends.service.IFriendSaasService");
                    return service;
                }
                break;
            case 1165022882:
                if (fullKey.equals("com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductRegionDepService")) {
                    PNSProductRegionDepServiceLiteImpl impl = new PNSProductRegionDepServiceLiteImpl();
                    putInstance(impl, "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductRegionDepService");
                    return impl;
                }
                break;
            case 1192308342:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusDebugToolService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1195281592:
                if (fullKey.equals("com.ss.android.ugc.aweme.seclink.api.ISecLinkService")) {
                    SecLinkServiceImpl impl = new SecLinkServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.seclink.api.ISecLinkService");
                    return impl;
                }
                break;
            case 1240783666:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_WallpaperVMFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1247340399:
                // Delegate-backed, unlike IMusicAddToDspCoreHostApi, which is always constructed.
                if (fullKey.equals("com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.music.service.com_ss_android_ugc_aweme_music_service_IMusicAddToDspCoreService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1293770485:
                if (fullKey.equals("com.bytedance.pumbaa.hybrid.engine.api.IHybridEngine")) {
                    HybridEngineService service = new HybridEngineService();
                    putInstance(service, "com.bytedance.pumbaa.hybrid.engine.api.IHybridEngine");
                    return service;
                }
                break;
            case 1324297503:
                if (fullKey.equals("com.ss.android.ugc.aweme.kids.profile.api.IProfileService")) {
                    // Qualified in full because the simple name ProfileServiceImpl is already
                    // imported from the profile.service package for IProfileService. The two
                    // interfaces have the same simple name and are different keys.
                    com.ss.android.ugc.aweme.kids.profile.ProfileServiceImpl impl = new com.ss.android.ugc.aweme.kids.profile.ProfileServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.kids.profile.api.IProfileService");
                    return impl;
                }
                break;
            case 1391835620:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackMemberCardService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1417530884:
                if (fullKey.equals("com.ss.android.ugc.aweme.image.api.ILightenInitializeService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.image.api.com_ss_android_ugc_aweme_image_api_ILightenInitializeService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.image.api.ILightenInitializeService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1466493100:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.common.IIMConversationService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.common.com_ss_android_ugc_aweme_im_saas_api_common_IIMConversationService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.common.IIMConversationService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1471307637:
                if (fullKey.equals("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IPublicGroupPreviewUtil_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1480596586:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.composer.CanvasDefaultMentionFeatureFactory")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_composer_CanvasDefaultMentionFeatureFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.composer.CanvasDefaultMentionFeatureFactory",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1486698157:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.service.legacy.com_ss_android_ugc_aweme_im_service_legacy_IMBaseLegacyBridge_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1526593817:
                if (fullKey.equals("com.bytedance.pumbaa.network.adapter.api.INetworkService")) {
                    // A second, independent NetworkServiceImpl. It does not reuse the object built
                    // for ICommonService.
                    NetworkServiceImpl impl = new NetworkServiceImpl();
                    putInstance(impl, "com.bytedance.pumbaa.network.adapter.api.INetworkService");
                    return impl;
                }
                break;
            case 1541611605:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.IAuthorSupporterHelper")) {
                    AuthorSupporterHelper.Service service = new AuthorSupporterHelper.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.service.IAuthorSupporterHelper");
                    return service;
                }
                break;
            case 1646786880:
                if (fullKey.equals("com.ss.android.ugc.aweme.minilite.remotepush.IPushApi")) {
                    // Qualified in full because PushService is already imported for
                    // "com.ss.android.ugc.aweme.pushapi.IPushApi". This is the minilite
                    // interaction class.
                    com.ss.android.ugc.aweme.minilite.remotepush.interaction.PushService service = new com.ss.android.ugc.aweme.minilite.remotepush.interaction.PushService();
                    putInstance(service, "com.ss.android.ugc.aweme.minilite.remotepush.IPushApi");
                    return service;
                }
                break;
            case 1748498333:
                if (fullKey.equals("com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IPluginInstallUxService")) {
                    PluginInstallUxServiceImpl impl = new PluginInstallUxServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IPluginInstallUxService");
                    return impl;
                }
                break;
            case 1755202851:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMSdkWrapperLiteApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1772365430:
                if (fullKey.equals("com.ss.android.ugc.aweme.panel.IPanelActionService")) {
                    PanelActionService service = new PanelActionService();
                    putInstance(service, "com.ss.android.ugc.aweme.panel.IPanelActionService");
                    return service;
                }
                break;
            case 1779028032:
                if (fullKey.equals("com.ss.android.ugc.aweme.ug.dynamicresource.IDynamicBitmapConfig")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.ug.dynamicresource.com_ss_android_ugc_aweme_ug_dynamicresource_IDynamicBitmapConfig_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.ug.dynamicresource.IDynamicBitmapConfig", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1803615435:
                if (fullKey.equals("com.ss.android.ugc.aweme.web.IAdWebUtils")) {
                    AdWebUtils utils = new AdWebUtils();
                    putInstance(utils, "com.ss.android.ugc.aweme.web.IAdWebUtils");
                    return utils;
                }
                break;
            case 1812120421:
                if (fullKey.equals("com.bytedance.touchpoint.api.service.ICrossPlatformModuleService")) {
                    CrossPlatformModuleServiceImpl impl = new CrossPlatformModuleServiceImpl();
                    putInstance(impl, "com.bytedance.touchpoint.api.service.ICrossPlatformModuleService");
                    return impl;
                }
                break;
            case 1827493725:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusSenderTimer")) {
                    TypingStatusSenderTimer.Service service = new TypingStatusSenderTimer.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusSenderTimer");
                    return service;
                }
                break;
            case 1918278062:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.service.service.ISendingParameterHelper")) {
                    SendingParameterHelper.Service service = new SendingParameterHelper.Service();
                    putInstance(service, "com.ss.android.ugc.aweme.im.service.service.ISendingParameterHelper");
                    return service;
                }
                break;
            case 1967964191:
                if (fullKey.equals("com.ss.android.ugc.aweme.ug.dynamicresource.IDynamicResourceConfig")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.ug.dynamicresource.com_ss_android_ugc_aweme_ug_dynamicresource_IDynamicResourceConfig_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.ug.dynamicresource.IDynamicResourceConfig", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1974513240:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.IIMVideoStackService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.service.com_ss_android_ugc_aweme_service_IIMVideoStackService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.service.IIMVideoStackService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 2055311559:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.input.creation.CanvasCreationTypeVisualFactory")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.input.creation.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_input_creation_CanvasCreationTypeVisualFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.input.creation.CanvasCreationTypeVisualFactory",
                                holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 2073307259:
                if (fullKey.equals("com.bytedance.ies.ugc.aweme.network.ITrafficMonitor")) {
                    TrafficMonitorImpl impl = new TrafficMonitorImpl();
                    putInstance(impl, "com.bytedance.ies.ugc.aweme.network.ITrafficMonitor");
                    return impl;
                }
                break;
            case 2099757676:
                if (fullKey.equals("com.ss.android.ugc.aweme.minidrama.ab.IDramaLLPConfigService")) {
                    TTDramaLLPConfigServiceImpl impl = new TTDramaLLPConfigServiceImpl();
                    putInstance(impl, "com.ss.android.ugc.aweme.minidrama.ab.IDramaLLPConfigService");
                    return impl;
                }
                break;
            case 2107305739:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackActionPageNavigator_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 2112945594:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IIMDebugService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IIMDebugService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IIMDebugService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 2118704764:
                if (fullKey.equals("com.ss.android.service.IFpsService")) {
                    ServiceHolder6 holder = SpiDelegateRegistry.find("com.ss.android.service.com_ss_android_service_IFpsService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.service.IFpsService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            // Names whose hash matches no label end here and return null, the same as a hash
            // collision or a missing delegate.
            default:
                break;
        }
        // Shared exit for every unmatched name. Any case whose equals() check fails also falls
        // through to here.
        return null;
    }
}
