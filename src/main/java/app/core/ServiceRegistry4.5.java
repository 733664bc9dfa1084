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
import com.bytedance.pumbaa.bpea.adapter.BPEAPumbaaService;
import com.bytedance.pumbaa.common.impl.settings.ABMockSettingsService;
import com.bytedance.pumbaa.hybrid.engine.impl.HybridEngineService;
import com.bytedance.pumbaa.hybrid.external.gateway.impl.HybridExternalGatewayPumbaa5Impl;
import com.bytedance.pumbaa.hybrid.governance.network.HybridGovNetworkServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.webview.HybridMonitorWebViewServiceImpl;
import com.bytedance.pumbaa.inventory.ApiCallingServiceImpl;
import com.bytedance.pumbaa.monitor.adapter.MonitorServiceImpl;
import com.bytedance.pumbaa.network.adapter.NetworkServiceImpl;
import com.bytedance.pumbaa.pdp.adapter.PDPPumbaaService;
import com.bytedance.pumbaa.ruler.adapter.TTMachineRulerServiceImpl;
import com.ss.android.common.applog.CommonOfflineService;
import com.ss.android.ugc.aweme.ad.feed.shopping.FeedAdShoppingService;
import com.ss.android.ugc.aweme.ad.photomode.AdPhotoModeServiceImpl;
import com.ss.android.ugc.aweme.api.AdHybridAdapter;
import com.ss.android.ugc.aweme.api.AnoleAdapter;
import com.ss.android.ugc.aweme.bullet.prefetch.LynxPrefetchServiceImpl;
import com.ss.android.ugc.aweme.bullet.xbridge.service.ReadableJSONServiceImpl;
import com.ss.android.ugc.aweme.businessImpl.MainBusinessBehavior;
import com.ss.android.ugc.aweme.changeregionompl.impl.PNSChangeRegionDep;
import com.ss.android.ugc.aweme.clientai.psp.CaiStrategyCenterServiceImpl;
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
import com.ss.android.ugc.aweme.im.activity.status.sdk.core.ActivityStatusExternalToolServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.impl.DefaultLoadMoreAbilitySpiFactoryImpl;
import com.ss.android.ugc.aweme.im.messagelist.impl.InteractiveTaskIndexTrackerImpl;
import com.ss.android.ugc.aweme.im.repo.ChatRequestRepositoryFactory;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.homepage.HomeTabFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.live.LiveFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.profile.ProfileFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.push.IMPushBridgeService;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.voicemsg.VoiceMessageFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.FriendSaasService;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMConversationService;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.activestatus.ActiveStatusObserverProducerImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.util.LiteMessageHelper;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMChatAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMClickOutPushAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMSuggestedStickersAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.controller.refresh.MessageRefreshManagerService;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.ui.DetailMediaGridPageCellServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.util.IMMediaGridPerformanceAnalytics;
import com.ss.android.ugc.aweme.im.service.AuthorSupporterHelper;
import com.ss.android.ugc.aweme.im.service.NewIMMessageHandlerService;
import com.ss.android.ugc.aweme.im.service.alphavideo.AmbientDataSourceHelper;
import com.ss.android.ugc.aweme.im.service.analytics.IMChatPerfLogger;
import com.ss.android.ugc.aweme.im.service.utils.IMMsgUtilServiceImpl;
import com.ss.android.ugc.aweme.im.share.ShareMessageHelper;
import com.ss.android.ugc.aweme.im.sticker.df.provider.StickerViewModelFactoryServiceImpl;
import com.ss.android.ugc.aweme.im.sticker.df.serviceimpl.IMStickerInternalImpl;
import com.ss.android.ugc.aweme.im.typingindicator.timer.TypingStatusSenderTimer;
import com.ss.android.ugc.aweme.impl.LiteRewardAdPreRequestAdapterFactoryImpl;
import com.ss.android.ugc.aweme.impl.RegionHelperServiceImpl;
import com.ss.android.ugc.aweme.kids.commonfeed.report.ReportAwemeManager;
import com.ss.android.ugc.aweme.kids.setting.SettingServiceImpl;
import com.ss.android.ugc.aweme.landpage.popup.AdLandingPagePopUpImpl;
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
import com.ss.android.ugc.aweme.psp.TTMCoreApiInitServiceImpl;
import com.ss.android.ugc.aweme.push.interaction.PushService;
import com.ss.android.ugc.aweme.rich.reward.GmtRewardAdFactoryImpl;
import com.ss.android.ugc.aweme.seclink.impl.SecLinkServiceImpl;
import com.ss.android.ugc.aweme.series.common.serviceimpl.TikTokDramaInnerFeedSyncupServiceImpl;
import com.ss.android.ugc.aweme.service.IMVideoStackServiceImpl;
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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MiniLiteApplogServiceImpl;

/**
 * Name-keyed registry covering a fixed list of service interfaces. Each implementation is created
 * with new, directly in findServices, with no reflection. The stored maps are keyed by fully
 * qualified interface name, so the same key can be used with all three maps.
 */
public final class ServiceRegistry4 {
  /**
   * Named singletons, keyed by service name. Values are added only through putInstance. Because
   * this is a ConcurrentHashMap, null keys and null values are rejected with NullPointerException.
   */
  public final Map<String, Object> instances = new ConcurrentHashMap<>();
  /**
   * Implementation sets keyed by interface name, written by findServices through putServiceSet.
   * putServiceSet casts this field to ConcurrentHashMap, so whatever map it holds must be one, or
   * every write throws ClassCastException.
   */
  public final Map<String, Set<Object>> serviceSets;
  /**
   * Providers keyed by service name. putProvider casts this to ConcurrentHashMap, so it must be
   * that type or the write throws ClassCastException.
   */
  public final Map<String, ServiceProvider> providers;

  // Creates the implementations registered for the given service interface, looked up by its
  // class name; most results are also cached under that name. Returns null for unknown names.
  public final Set findServices(Class serviceClass) {
    // Dispatch is a two-step match: first on String.hashCode() of the class name, then on an exact
    // equals(). Each case label must be the hash of the literal checked inside it. String.hashCode
    // folds chars as h = 31*h + c with int overflow, so "ab" gives 97*31 + 98 = 3105, and long
    // names wrap into negative labels like the ones below. If a literal is edited without
    // recomputing its label, that branch can never be reached and the lookup falls through to
    // null.
    switch (serviceClass.getName().hashCode()) {
      case -2143842318:
        // Two different names can share a hash code, so equals() is what actually confirms the
        // match. On a mismatch the case breaks out instead of falling into the next label, which
        // ends in a null result.
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.live.LiveFeature")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new LiveFeatureImpl());
          // findServices never reads serviceSets, so a second call for the same name builds fresh
          // instances and replaces the stored set. Two threads asking at once each build their own
          // set, and the later put wins; the set returned to the earlier caller is then no longer
          // the stored one.
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.live.LiveFeature", v);
          return v;
        }
        break;
      case -2107001402:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.service.IDramaInnerFeedSyncupService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new TikTokDramaInnerFeedSyncupServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IDramaInnerFeedSyncupService", v);
          return v;
        }
        break;
      case -2098523767:
        if (serviceClass.getName().equals("com.bytedance.ies.ugc.aweme.rich.anole.impl.IAnoleAdapter")) {
          // Unlike most branches, this set is never passed to putServiceSet, so serviceSets gets
          // no entry for this name and every call builds a new AnoleAdapter. The HashSet is a raw
          // type here, so element types are not checked at compile time.
          HashSet v = new HashSet<>();
          v.add(new AnoleAdapter());
          return v;
        }
        break;
      case -2070199533:
        if (serviceClass.getName().equals("com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new HybridExternalGatewayPumbaa5Impl());
          putServiceSet("com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway", v);
          return v;
        }
        break;
      case -2047714793:
        if (serviceClass.getName().equals("com.ss.android.ugc.tiktok.ban.IUserBanAdapterService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new UserBanAdapterServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.ban.IUserBanAdapterService", v);
          return v;
        }
        break;
      case -1899415153:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.sticker.api.IMStickerInternalApi")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMStickerInternalImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sticker.api.IMStickerInternalApi", v);
          return v;
        }
        break;
      case -1869577246:
        if (serviceClass.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridNetworkGovService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new HybridGovNetworkServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.IHybridNetworkGovService", v);
          return v;
        }
        break;
      case -1858072899:
        if (serviceClass.getName().equals("com.bytedance.pumbaa.common.interfaces.SettingsService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ABMockSettingsService());
          putServiceSet("com.bytedance.pumbaa.common.interfaces.SettingsService", v);
          return v;
        }
        break;
      case -1855515936:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMClickOutPushAnalytics")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMClickOutPushAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMClickOutPushAnalytics", v);
          return v;
        }
        break;
      case -1767190242:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.message.template.service.ILiteMessageHelper")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new LiteMessageHelper());
          putServiceSet("com.ss.android.ugc.aweme.im.message.template.service.ILiteMessageHelper", v);
          return v;
        }
        break;
      case -1621995290:
        if (serviceClass.getName().equals("com.ss.android.ugc.tiktok.pns.family.pairing.api.IFamilyPairingService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new FamilyPairingServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.family.pairing.api.IFamilyPairingService", v);
          return v;
        }
        break;
      case -1610244269:
        if (serviceClass.getName().equals("com.bytedance.ies.im.core.api.proxy.IIMCoreProxyService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMCoreProxyService());
          putServiceSet("com.bytedance.ies.im.core.api.proxy.IIMCoreProxyService", v);
          return v;
        }
        break;
      case -1597346826:
        if (serviceClass.getName().equals("com.tiktok.ttm.ITTMCoreApiInitService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new TTMCoreApiInitServiceImpl());
          putServiceSet("com.tiktok.ttm.ITTMCoreApiInitService", v);
          return v;
        }
        break;
      case -1533932750:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.push.PushFeature")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMPushBridgeService());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.push.PushFeature", v);
          return v;
        }
        break;
      case -1500274217:
        if (serviceClass.getName().equals("com.ss.android.ugc.tiktok.ban.IUserBanDepService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new UserBanDepServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.ban.IUserBanDepService", v);
          return v;
        }
        break;
      case -1493141274:
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusExternalToolService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ActivityStatusExternalToolServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusExternalToolService", v);
          return v;
        }
        break;
      case -1487274965:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.spark.IAdSparkUtils")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AdSparkUtils());
          putServiceSet("com.ss.android.ugc.aweme.spark.IAdSparkUtils", v);
          return v;
        }
        break;
      case -1408772159:
        // The key must match Class.getName() character for character, including the package
        // spelling as it stands here.
        if (serviceClass.getName().equals("com.fackbook.imagepipeline.IImagePipelineOutService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ImagePipelineConfigFactory());
          putServiceSet("com.fackbook.imagepipeline.IImagePipelineOutService", v);
          return v;
        }
        break;
      case -1367096054:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.IIMChatAnalytics")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMChatAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.IIMChatAnalytics", v);
          return v;
        }
        break;
      case -1330749652:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.lego.host.IMiniLegoHost")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MiniLegoHostImpl());
          putServiceSet("com.ss.android.ugc.aweme.lego.host.IMiniLegoHost", v);
          return v;
        }
        break;
      case -1304621590:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.automessage.IShareMessageHelper")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ShareMessageHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.automessage.IShareMessageHelper", v);
          return v;
        }
        break;
      case -1214603063:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.pushapi.IPushApi")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new PushService());
          putServiceSet("com.ss.android.ugc.aweme.pushapi.IPushApi", v);
          return v;
        }
        break;
      case -1173683827:
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IIMMediaGridPerformanceAnalytics")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMMediaGridPerformanceAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IIMMediaGridPerformanceAnalytics",
              v);
          return v;
        }
        break;
      case -1155385162:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.business.api.IMainBusinessBehavior")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MainBusinessBehavior());
          putServiceSet("com.ss.android.ugc.aweme.business.api.IMainBusinessBehavior", v);
          return v;
        }
        break;
      case -1154900743:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.ad.service.IAdLandPageDependOutService")) {
          // Like the IAnoleAdapter branch, this set is only returned and never stored, so each
          // call creates a new AdLandPageDependOutService.
          HashSet v = new HashSet<>();
          v.add(new AdLandPageDependOutService());
          return v;
        }
        break;
      case -1153329922:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.common.lancet.applog.IApplogService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MiniLiteApplogServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.common.lancet.applog.IApplogService", v);
          return v;
        }
        break;
      case -1037814378:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.mini_gecko_api.IGeckoManagerService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new GeckoManagerService());
          putServiceSet("com.ss.android.ugc.aweme.mini_gecko_api.IGeckoManagerService", v);
          return v;
        }
        break;
      case -1019812758:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.ad.feed.photomode.IAdPhotoModeService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AdPhotoModeServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.ad.feed.photomode.IAdPhotoModeService", v);
          return v;
        }
        break;
      case -822823579:
        if (serviceClass.getName().equals("com.bytedance.pumbaa.hybrid.monitor.api.IHybridWebViewMonitorService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new HybridMonitorWebViewServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.monitor.api.IHybridWebViewMonitorService", v);
          return v;
        }
        break;
      case -797912089:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.IIMService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMProxyServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IIMService", v);
          return v;
        }
        break;
      case -716382506:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaNetworkApiService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MiniDramaNetworkApiServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaNetworkApiService", v);
          return v;
        }
        break;
      case -638060001:
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AlgoRefreshServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService",
              v);
          return v;
        }
        break;
      case -634426974:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaETInjectService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MiniDramaETInjectServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaETInjectService", v);
          return v;
        }
        break;
      case -615656247:
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerViewModelFactoryService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new StickerViewModelFactoryServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerViewModelFactoryService", v);
          return v;
        }
        break;
      case -586895806:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdFactory")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new GmtRewardAdFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdFactory", v);
          return v;
        }
        break;
      case -484290463:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new com.ss.android.ugc.aweme.minilite.network.impl.NetworkObserverServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService", v);
          return v;
        }
        break;
      case -436646361:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.spark.api.ILynxPrefetchService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new LynxPrefetchServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.spark.api.ILynxPrefetchService", v);
          return v;
        }
        break;
      case -422576740:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.common.utils.IAmbientDataSourceHelper")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AmbientDataSourceHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.common.utils.IAmbientDataSourceHelper", v);
          return v;
        }
        break;
      case -408138534:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService2")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new GeoBlockingService2Impl());
          putServiceSet("com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService2", v);
          return v;
        }
        break;
      case -372315542:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.utils.IGlobalAdInfoHelper")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new GlobalAdInfoHelper());
          putServiceSet("com.ss.android.ugc.aweme.utils.IGlobalAdInfoHelper", v);
          return v;
        }
        break;
      case -354025051:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.IGsonService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new LegacyGsonService());
          putServiceSet("com.ss.android.ugc.aweme.IGsonService", v);
          return v;
        }
        break;
      case -321444991:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.journey.RegionHelperService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new RegionHelperServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.journey.RegionHelperService", v);
          return v;
        }
        break;
      case -258897942:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.share.spi.IShareService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ShareServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.share.spi.IShareService", v);
          return v;
        }
        break;
      case -223508153:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.mini_lobby_api.ILobbyService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new LobbyService());
          putServiceSet("com.ss.android.ugc.aweme.mini_lobby_api.ILobbyService", v);
          return v;
        }
        break;
      case -193690690:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.IRewardAdPreRequestAdapterFactory")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new LiteRewardAdPreRequestAdapterFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.IRewardAdPreRequestAdapterFactory", v);
          return v;
        }
        break;
      case -136102815:
        if (serviceClass.getName()
            .equals("com.bytedance.ies.ugc.aweme.commercialize.compliance.interfaces.IComplianceService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ComplianceServiceImpl());
          putServiceSet("com.bytedance.ies.ugc.aweme.commercialize.compliance.interfaces.IComplianceService", v);
          return v;
        }
        break;
      case -129520766:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.refresh.IMessageRefreshManager")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MessageRefreshManagerService());
          putServiceSet("com.ss.android.ugc.aweme.im.service.refresh.IMessageRefreshManager", v);
          return v;
        }
        break;
      case -128919581:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.utils.IIMMsgUtilService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMMsgUtilServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.utils.IIMMsgUtilService", v);
          return v;
        }
        break;
      case -123218152:
        if (serviceClass.getName().equals("com.bytedance.hybrid.spark.roma.deploy.IGeckoService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new RomaGeckoService());
          putServiceSet("com.bytedance.hybrid.spark.roma.deploy.IGeckoService", v);
          return v;
        }
        break;
      case -113261049:
        // Class.getName() returns the binary name, so nested types are written with '$' rather
        // than '.'. Written with a dot, this string would never equal the name of the nested
        // class.
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.chatroom.api.repo.IChatRequestRepository$RepositoryFactory")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ChatRequestRepositoryFactory());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.repo.IChatRequestRepository$RepositoryFactory",
              v);
          return v;
        }
        break;
      case -77732678:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new TpcConsentServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService", v);
          return v;
        }
        break;
      case 26824204:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.ad.feed.IFeedAdShoppingService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new FeedAdShoppingService());
          putServiceSet("com.ss.android.ugc.aweme.ad.feed.IFeedAdShoppingService", v);
          return v;
        }
        break;
      case 29599245:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.api.IActivityStackService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ActivityStackService());
          putServiceSet("com.ss.android.ugc.aweme.api.IActivityStackService", v);
          return v;
        }
        break;
      case 92418650:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.visualsearch.api.IVisualSearchService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new VisualSearchServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.visualsearch.api.IVisualSearchService", v);
          return v;
        }
        break;
      case 93672059:
        // Nested type, so the '$' separator is required for equals() against Class.getName() to
        // succeed.
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.messagelist.api.ability.DefaultLoadMoreAbility$Factory")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new DefaultLoadMoreAbilitySpiFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.ability.DefaultLoadMoreAbility$Factory", v);
          return v;
        }
        break;
      case 112616954:
        if (serviceClass.getName().equals("com.ss.android.common.applog.OfflineService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new CommonOfflineService());
          putServiceSet("com.ss.android.common.applog.OfflineService", v);
          return v;
        }
        break;
      case 179005775:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionDep")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new PNSChangeRegionDep());
          putServiceSet("com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionDep", v);
          return v;
        }
        break;
      case 193692775:
        if (serviceClass.getName()
            .equals("com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdSparkHybridContainerManager")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AdSparkHybridContainerManager());
          putServiceSet("com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdSparkHybridContainerManager", v);
          return v;
        }
        break;
      case 207468481:
        if (serviceClass.getName().equals("com.bytedance.ies.powerlist.IPowerContext")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new PowerContextImpl());
          putServiceSet("com.bytedance.ies.powerlist.IPowerContext", v);
          return v;
        }
        break;
      case 264082515:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMSuggestedStickersAnalytics")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMSuggestedStickersAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMSuggestedStickersAnalytics", v);
          return v;
        }
        break;
      case 293573173:
        if (serviceClass.getName().equals("com.ss.android.ugc.tiktok.host.share.api.IHostShareService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new HostShareServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.host.share.api.IHostShareService", v);
          return v;
        }
        break;
      case 296631828:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.service.ICommercializeAdService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new CommercializeAdServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.ICommercializeAdService", v);
          return v;
        }
        break;
      case 313529656:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.api.INewIMMessageHandler")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new NewIMMessageHandlerService());
          putServiceSet("com.ss.android.ugc.aweme.im.api.INewIMMessageHandler", v);
          return v;
        }
        break;
      case 326164655:
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActiveStatusObserverProducer")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ActiveStatusObserverProducerImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActiveStatusObserverProducer", v);
          return v;
        }
        break;
      case 372941213:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.clientai.api.psp.IClientAIStrategyCenterService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new CaiStrategyCenterServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.clientai.api.psp.IClientAIStrategyCenterService", v);
          return v;
        }
        break;
      case 397092968:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaDetailOperator")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MiniDramaDetailOperatorImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaDetailOperator", v);
          return v;
        }
        break;
      case 451601767:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.minilite.network.api.IRetrofitFactory")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory());
          putServiceSet("com.ss.android.ugc.aweme.minilite.network.api.IRetrofitFactory", v);
          return v;
        }
        break;
      case 453717049:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.kids.common.services.IReportAwemeManager")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ReportAwemeManager());
          putServiceSet("com.ss.android.ugc.aweme.kids.common.services.IReportAwemeManager", v);
          return v;
        }
        break;
      case 545768394:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.facebook.api.FacebookLoginService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new FacebookLoginServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.facebook.api.FacebookLoginService", v);
          return v;
        }
        break;
      case 568381029:
        if (serviceClass.getName().equals("com.bytedance.ies.ugc.aweme.network.IBusinessNetworkService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ECInterceptorService());
          putServiceSet("com.bytedance.ies.ugc.aweme.network.IBusinessNetworkService", v);
          return v;
        }
        break;
      case 603549818:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaHostService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MiniDramaHostServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaHostService", v);
          return v;
        }
        break;
      case 652189164:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.voicemsg.VoiceMessageFeature")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new VoiceMessageFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.voicemsg.VoiceMessageFeature", v);
          return v;
        }
        break;
      case 660395063:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMChatPerfLogger")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMChatPerfLogger.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMChatPerfLogger", v);
          return v;
        }
        break;
      case 727340201:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.network.INetwork")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new NetworkService());
          putServiceSet("com.ss.android.ugc.aweme.network.INetwork", v);
          return v;
        }
        break;
      case 757984880:
        if (serviceClass.getName().equals("com.bytedance.ies.xbridge.autoservice.IReadableJSONService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ReadableJSONServiceImpl());
          putServiceSet("com.bytedance.ies.xbridge.autoservice.IReadableJSONService", v);
          return v;
        }
        break;
      case 814781258:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.music.hostinject.IMusicAddToDspCoreHostApi")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new MusicAddToDspCoreHostImpl());
          putServiceSet("com.ss.android.ugc.aweme.music.hostinject.IMusicAddToDspCoreHostApi", v);
          return v;
        }
        break;
      case 824782588:
        if (serviceClass.getName().equals("com.bytedance.ies.im.core.api.service.IGlobalActionExecutor")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new GlobalActionExecutor.Service());
          putServiceSet("com.bytedance.ies.im.core.api.service.IGlobalActionExecutor", v);
          return v;
        }
        break;
      case 840163770:
        // This is the only name that maps to more than one implementation, with six entries.
        // HashSet does not keep insertion order, so callers iterating the result must not rely on
        // the order of these add() calls. The set holds distinct new objects, so its size is six
        // unless an implementation overrides equals.
        if (serviceClass.getName().equals("com.bytedance.pumbaa.base.ICommonService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new BPEAPumbaaService());
          v.add(new ApiCallingServiceImpl());
          v.add(new MonitorServiceImpl());
          // This NetworkServiceImpl is separate from the one created for INetworkService further
          // down. The two service names never share an instance, even within the same process.
          v.add(new NetworkServiceImpl());
          v.add(new PDPPumbaaService());
          v.add(new TTMachineRulerServiceImpl());
          putServiceSet("com.bytedance.pumbaa.base.ICommonService", v);
          return v;
        }
        break;
      case 842405287:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.performanceopt.api.IPnSSandboxOptApi")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new PnSSandboxOptApiImpl());
          putServiceSet("com.ss.android.ugc.aweme.performanceopt.api.IPnSSandboxOptApi", v);
          return v;
        }
        break;
      case 844437951:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.kids.setting.api.ISettingService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new SettingServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.kids.setting.api.ISettingService", v);
          return v;
        }
        break;
      case 886650675:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.profile.service.IProfileService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ProfileServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.profile.service.IProfileService", v);
          return v;
        }
        break;
      case 899194393:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.mini_lobby_api.lobby_exception.IGoogleAuthMonitor")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new GoogleAuthMonitorImpl());
          putServiceSet("com.ss.android.ugc.aweme.mini_lobby_api.lobby_exception.IGoogleAuthMonitor", v);
          return v;
        }
        break;
      case 937803923:
        if (serviceClass.getName().equals("com.bytedance.lynx.spark.schema.parser.api.ICardSchemaParseAPI")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new CardSchemaParseImpl());
          putServiceSet("com.bytedance.lynx.spark.schema.parser.api.ICardSchemaParseAPI", v);
          return v;
        }
        break;
      case 968926879:
        if (serviceClass.getName().equals("com.tiktok.strategycenterengine.eventstream.instance.ITTMEventStreamManager")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new TTMEventStreamManagerImpl());
          putServiceSet("com.tiktok.strategycenterengine.eventstream.instance.ITTMEventStreamManager", v);
          return v;
        }
        break;
      case 982154518:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.homepage.HomeTabFeature")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new HomeTabFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.homepage.HomeTabFeature", v);
          return v;
        }
        break;
      case 1049719106:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.commonmonitor.api.ICommonmoniotrService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ICommonmoniotrServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.commonmonitor.api.ICommonmoniotrService", v);
          return v;
        }
        break;
      case 1060346965:
        if (serviceClass.getName().equals("com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdHybridAdapter")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AdHybridAdapter());
          putServiceSet("com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.api.IAdHybridAdapter", v);
          return v;
        }
        break;
      case 1137671413:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.landpage.popup.IAdLandingPagePopUpService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AdLandingPagePopUpImpl());
          putServiceSet("com.ss.android.ugc.aweme.landpage.popup.IAdLandingPagePopUpService", v);
          return v;
        }
        break;
      case 1162906340:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.friends.service.IFriendSaasService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new FriendSaasService());
          putServiceSet("com.ss.android.ugc.aweme.friends.service.IFriendSaasService", v);
          return v;
        }
        break;
      case 1165022882:
        if (serviceClass.getName().equals("com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductRegionDepService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new PNSProductRegionDepServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductRegionDepService", v);
          return v;
        }
        break;
      case 1180162325:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.ext.IInteractiveTaskIndexTracker")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new InteractiveTaskIndexTrackerImpl());
          putServiceSet("com.ss.android.ugc.aweme.ext.IInteractiveTaskIndexTracker", v);
          return v;
        }
        break;
      case 1195281592:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.seclink.api.ISecLinkService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new SecLinkServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.seclink.api.ISecLinkService", v);
          return v;
        }
        break;
      case 1293770485:
        if (serviceClass.getName().equals("com.bytedance.pumbaa.hybrid.engine.api.IHybridEngine")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new HybridEngineService());
          putServiceSet("com.bytedance.pumbaa.hybrid.engine.api.IHybridEngine", v);
          return v;
        }
        break;
      case 1324297503:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.kids.profile.api.IProfileService")) {
          HashSet<Object> v = new HashSet<>();
          // Fully qualified because the simple name ProfileServiceImpl is already imported from
          // the profile.service package for IProfileService. The kids variant has to be named in
          // full here.
          v.add(new com.ss.android.ugc.aweme.kids.profile.ProfileServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.kids.profile.api.IProfileService", v);
          return v;
        }
        break;
      case 1466493100:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.saas.api.common.IIMConversationService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMConversationService());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.common.IIMConversationService", v);
          return v;
        }
        break;
      case 1526593817:
        if (serviceClass.getName().equals("com.bytedance.pumbaa.network.adapter.api.INetworkService")) {
          HashSet<Object> v = new HashSet<>();
          // A new NetworkServiceImpl, distinct from the one added to the ICommonService set. State
          // held by one is not seen through the other.
          v.add(new NetworkServiceImpl());
          putServiceSet("com.bytedance.pumbaa.network.adapter.api.INetworkService", v);
          return v;
        }
        break;
      case 1541611605:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.IAuthorSupporterHelper")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AuthorSupporterHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IAuthorSupporterHelper", v);
          return v;
        }
        break;
      case 1646786880:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.minilite.remotepush.IPushApi")) {
          HashSet<Object> v = new HashSet<>();
          // Fully qualified because PushService is already imported from the push.interaction
          // package, which serves the other IPushApi. The two IPushApi names map to different
          // classes.
          v.add(new com.ss.android.ugc.aweme.minilite.remotepush.interaction.PushService());
          putServiceSet("com.ss.android.ugc.aweme.minilite.remotepush.IPushApi", v);
          return v;
        }
        break;
      case 1708081914:
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IDetailMediaGridPageCellService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new DetailMediaGridPageCellServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IDetailMediaGridPageCellService",
              v);
          return v;
        }
        break;
      case 1748498333:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IPluginInstallUxService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new PluginInstallUxServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IPluginInstallUxService", v);
          return v;
        }
        break;
      case 1772365430:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.panel.IPanelActionService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new PanelActionService());
          putServiceSet("com.ss.android.ugc.aweme.panel.IPanelActionService", v);
          return v;
        }
        break;
      case 1803615435:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.web.IAdWebUtils")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new AdWebUtils());
          putServiceSet("com.ss.android.ugc.aweme.web.IAdWebUtils", v);
          return v;
        }
        break;
      case 1812120421:
        if (serviceClass.getName().equals("com.bytedance.touchpoint.api.service.ICrossPlatformModuleService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new CrossPlatformModuleServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.ICrossPlatformModuleService", v);
          return v;
        }
        break;
      case 1827493725:
        if (serviceClass.getName()
            .equals("com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusSenderTimer")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new TypingStatusSenderTimer.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusSenderTimer", v);
          return v;
        }
        break;
      case 1829312060:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.profile.ProfileFeature")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new ProfileFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.profile.ProfileFeature", v);
          return v;
        }
        break;
      case 1918278062:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.im.service.service.ISendingParameterHelper")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new SendingParameterHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.service.ISendingParameterHelper", v);
          return v;
        }
        break;
      case 1974513240:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.service.IIMVideoStackService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new IMVideoStackServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IIMVideoStackService", v);
          return v;
        }
        break;
      // Like every other branch, the set returned here is the same object that was just stored,
      // not a copy.
      case 2073307259:
        if (serviceClass.getName().equals("com.bytedance.ies.ugc.aweme.network.ITrafficMonitor")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new TrafficMonitorImpl());
          putServiceSet("com.bytedance.ies.ugc.aweme.network.ITrafficMonitor", v);
          return v;
        }
        break;
      case 2099757676:
        if (serviceClass.getName().equals("com.ss.android.ugc.aweme.minidrama.ab.IDramaLLPConfigService")) {
          HashSet<Object> v = new HashSet<>();
          v.add(new TTDramaLLPConfigServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.ab.IDramaLLPConfigService", v);
          return v;
        }
        break;
      // Hash codes not listed above end here and also return null.
      default:
        break;
    }
    // Reached both for hashes that have no case and for hash collisions whose equals() check
    // failed. Callers have to handle null; an empty set is never returned.
    return null;
  }

  /**
   * Stores or replaces the provider for name; the last call for a name wins. Both arguments must
   * be non-null, because ConcurrentHashMap.put throws NullPointerException for a null key or
   * value.
   */
  public final void putProvider(String name, ServiceProvider provider) {
    ((ConcurrentHashMap) providers).put(name, provider);
  }

  /**
   * Note the argument order: the instance comes first and the name second, the reverse of
   * putProvider and putServiceSet. An existing entry under the same name is replaced, and null for
   * either argument throws NullPointerException.
   */
  public final void putInstance(Object instance, String name) {
    ((ConcurrentHashMap) instances).put(name, instance);
  }

  /**
   * Replaces any set already stored under name; it does not merge with it. The set object itself
   * is stored, so later changes to it by a caller are visible through serviceSets. A null name or
   * set throws NullPointerException.
   */
  public final void putServiceSet(String name, Set<Object> services) {
    ((ConcurrentHashMap) serviceSets).put(name, services);
  }
}
