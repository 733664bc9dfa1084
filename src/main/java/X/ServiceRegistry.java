/*
 * Gives static access to the process-wide service lookup. Both getService overloads read from it,
 * through ServiceLocator.instance or ServiceFacade. register adds providers to the locator's
 * serviceMap, keyed by service type, which is how ServiceBinder.Binding.commit takes effect. The
 * static fields sit beside that lookup: no method of this class reads or writes them, so each
 * holds whatever its owning service last assigned. The class has a private constructor, and
 * everything callers use is static.
 */
package X;

import app.core.ServiceFacade;
import app.core.ServiceLocator;
import app.core.ServiceRef;
import com.ss.android.ugc.aweme.ad.feed.IFeedAdService;
import com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA;
import com.bytedance.ies.xbridge.autoservice.IReadableJSONService;
import com.bytedance.pia.core.spi.api.IPiaConfigTask;
import com.bytedance.pumbaa.hybrid.api.IHybridHookService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridGovernanceService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsInjectionGovService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsbGovService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridNetworkGovService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridRouterGovService;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorPureService;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridWebViewMonitorService;
import com.bytedance.pumbaa.hybrid.rasp.api.IRaspService;
import com.bytedance.pumbaa.inventory.IApiCallingService;
import com.bytedance.touchpoint.api.service.ICrossPlatformService;
import com.bytedance.touchpoint.api.service.IMonitorService;
import com.bytedance.touchpoint.api.service.IViewModelService;
import com.fackbook.imagepipeline.IImagePipelineOutService;
import com.ss.android.ugc.aweme.INewUserFeedSignalService;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.account_api.ILoginPanelService;
import com.ss.android.ugc.aweme.account_api.IMandatoryLoginService;
import com.ss.android.ugc.aweme.ad.feed.IFeedAdShoppingService;
import com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService;
import com.ss.android.ugc.aweme.business.api.IMainBusinessService;
import com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService;
import com.ss.android.ugc.aweme.common.lancet.applog.IApplogService;
import com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService;
import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService;
import com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService;
import com.ss.android.ugc.aweme.compliance.api.services.protection.IProtectionService;
import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;
import com.ss.android.ugc.aweme.im.saas.host.api.im.contact.IMSaasContactApi;
import com.ss.android.ugc.aweme.incentive.IIncentiveManagerService;
import com.ss.android.ugc.aweme.journey.INewUserJourneyService;
import com.ss.android.ugc.aweme.journey.IPreLoginService;
import com.ss.android.ugc.aweme.language.I18nManagerService;
import com.ss.android.ugc.aweme.language.IBetaService;
import com.ss.android.ugc.aweme.login.TPLoginService;
import com.ss.android.ugc.aweme.main.api.IMainService;
import com.ss.android.ugc.aweme.mini_lobby_api.ILobbyService;
import com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService;
import com.ss.android.ugc.aweme.minilite.IActivityDispatchService;
import com.ss.android.ugc.aweme.minilite.feed.api.FeedService;
import com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IPluginInstallUxService;
import com.ss.android.ugc.aweme.minilite.nuj.api.IPushService;
import com.ss.android.ugc.aweme.minilite.remotepush.IPushApi;
import com.ss.android.ugc.aweme.minilite.stability.api.IStabilityService;
import com.ss.android.ugc.aweme.minilite.nuj.api.INUJService;
import com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService;
import com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService;
import com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService;
import com.ss.android.ugc.incentive.core.TouchPointsManager;
import com.ss.android.ugc.incentive.core.task.TaskManagerCenter;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Static face of the process-wide service lookup (app.core.ServiceLocator.instance, a ServiceManager).
 * The fields are the fallbacks the services' own getInstance() methods create when the lookup finds
 * nothing; each is read and written only by that service.
 */
public final class ServiceRegistry {
    /**
     * Kept for callers that want an object; it holds no state, since every member is static.
     */
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /**
     * Like every reference field below, this starts null and stays null until its service assigns
     * a fallback. A null here means no fallback has been made yet, not that the service is missing
     * from the lookup.
     */
    public static IAccountService accountService;
    public static IActivityDispatchService activityDispatchService;
    public static IAgeGateService ageGateService;
    public static IFeedAdService feedAdService;
    public static IAlgoRefreshService algoRefreshService;
    public static IWhyThisPostService whyThisPostService;
    public static IWhyThisVideoService whyThisVideoService;
    public static IApiCallingService apiCallingService;
    /**
     * Written fully qualified, like a few fields below, because its simple name is not imported at
     * the top of the file.
     */
    public static com.ss.android.ugc.aweme.legoImpl.task.spi.ApplogLancetService applogLancetService;
    public static IApplogService applogService;
    public static IBetaService betaService;
    public static IPNSChangeRegionService changeRegionService;
    public static ICommerceProfileService commerceProfileService;
    public static IMSaasContactApi contactApi;
    public static ICrossPlatformService crossPlatformService;
    public static IFeedAdShoppingService feedAdShoppingService;
    public static FeedService feedService;
    public static IHybridGovernanceService governanceService;
    public static IHybridHookService hybridHookService;
    public static com.ss.android.ugc.aweme.spark.api.IHybridKitService hybridKitService;
    public static IHybridMonitorPureService hybridMonitorPureService;
    public static IHybridWebViewMonitorService hybridWebViewMonitorService;
    public static com.ss.android.ugc.aweme.interfaces.IGeoBlockingService geoBlockingService;
    public static I18nManagerService i18nManagerService;
    public static IImagePipelineOutService imagePipelineOutService;
    public static IInAppPushUxService inAppPushUxService;
    public static IIncentiveManagerService incentiveManagerService;
    public static IHybridJsInjectionGovService jsInjectionGovService;
    public static IHybridJsInjectionMonitorService jsInjectionService;
    public static IHybridJsbGovService jsbGovService;
    public static IHybridJsiGovService jsiGovService;
    public static ILobbyService lobbyService;
    public static ILoginPanelService loginPanelService;
    public static IMainBusinessService mainBusinessService;
    public static IMainService mainService;
    public static IMandatoryLoginService mandatoryLoginService;
    public static IMonitorService monitorService;
    public static IHybridNavigationGovService navigationInstance;
    public static IHybridNetworkGovService networkInstance;
    public static INetworkObserverService networkObserverService;
    public static INewUserFeedSignalService newUserFeedSignalService;
    public static INewUserJourneyService newUserJourneyService;
    public static INUJService nujInstance;
    public static IPluginInstallUxService pluginInstallUxService;
    public static IPiaConfigTask piaConfigTask;
    public static IPreLoginService preLoginService;
    public static IProtectionService protectionService;
    public static ITpcConsentService tpcConsentService;
    public static IPushApi pushApi;
    /**
     * Fully qualified because IPushApi from another package is already imported for pushApi. Java
     * allows only one import per simple name, so these two fields have different types despite
     * sharing that simple name.
     */
    public static com.ss.android.ugc.aweme.pushapi.IPushApi interactionPushApi;
    public static IPushService pushInstance;
    public static IRaspService raspService;
    public static IReadableJSONService readableJSONService;
    public static IHybridRouterGovService routerInstance;
    public static SandboxTpswService sandboxTpswService;
    public static ISparkInnerPIA sparkInnerPIA;
    public static IStabilityService stabilityService;
    public static TaskManagerCenter taskManagerCenter;
    public static ITikTokOneTapService tikTokOneTapService;
    public static TouchPointsManager touchPointsManager;
    public static TPLoginService tpLoginService;
    public static IViewModelService viewModelService;
    public static IZeroRatingService zeroRatingService;

    private ServiceRegistry() {
    }

    /**
     * Passes straight to the locator's getInstance. allowCache is handed on unchanged, and the
     * locator decides whether a cached instance may be returned.
     */
    public static <T> T getService(Class<T> serviceType, boolean allowCache) {
        return ServiceLocator.instance.getInstance(serviceType, allowCache);
    }

    /** flags as in app.core.ServiceFacade.getServiceInternal (14: fallback proxies follow the manager's switch, lookups may create). */
    public static <T> T getService(Class<T> serviceType, boolean noCreate, int flags) {
        // The cast to T is unchecked and erased, so a wrong type does not fail here; it would
        // surface as a ClassCastException where the caller assigns the result.
        return (T) ServiceFacade.getServiceInternal(serviceType, noCreate, flags);
    }

    /** Adds a provider; lookups of serviceType then answer with what it gives, before the generated registry. */
    public static <T> void register(Class<T> serviceType, ServiceRef<? extends T> ref) {
        // computeIfAbsent makes the per-type set on the first registration and reuses it
        // afterwards. LinkedHashSet keeps providers in registration order and drops one equal to a
        // provider already present, and the synchronized wrapper serializes concurrent adds. For
        // example, registering a then b for IFoo gives [a, b], and registering a again still
        // leaves [a, b].
        ServiceLocator.instance.serviceMap
                .computeIfAbsent(serviceType, k -> Collections.synchronizedSet(new LinkedHashSet<>())).add(ref);
    }
}
