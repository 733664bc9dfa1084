package app.core;

import com.bytedance.bpea.transmit.StackManager;
import com.bytedance.helios.apimonitor.permission.PermissionPopUpService;
import com.bytedance.helios.network.NetworkFieldDefineProvider;
import com.bytedance.hybrid.spark.autoservice.LiteLynxServiceImpl;
import com.bytedance.hybrid.spark.autoservice.SparkInnerPIA;
import com.bytedance.hybrid.spark.security.impl.service.injection.SparkInnerJSInjectService;
import com.bytedance.i18n.region.RegionBridgeImpl;
import com.bytedance.ies.foundation.activity.LiteActivityTransitionImpl;
import com.bytedance.ies.im.core.IMCoreDependProxyService;
import com.bytedance.ies.im.core.bridge.init.queryexp.QueryExpManager;
import com.bytedance.ies.im.core.depend.WsDependImpl;
import com.bytedance.ies.im.core.proxy.multi.DefaultIMClientProcessor;
import com.bytedance.ies.live_api.LiveOuterServiceEmptyImpl;
import com.bytedance.ies.ugc.appcontext.AppContextImpl;
import com.bytedance.ies.ugc.appcontext.AppContextManagerService;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.bytedance.ies.ugc.aweme.rich.model.fake.impl.GmtPlayerDependImpl;
import com.bytedance.ies.ugc.aweme.rich.open_measurement.impl.MeasurementServiceImpl;
import com.bytedance.incentive.taskevent.watchvideo.MultiDomainService;
import com.bytedance.incentive.taskevent.watchvideo.WatchVideoServiceImpl;
import com.bytedance.pumbaa.PumbaaServiceImpl;
import com.bytedance.pumbaa.bpea.adapter.BPEAServiceImp;
import com.bytedance.pumbaa.hybrid.domain.HybridDomainServiceImpl;
import com.bytedance.pumbaa.hybrid.entry.HybridEntryServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.api.HybridGovernanceServiceDefaultImpl;
import com.bytedance.pumbaa.hybrid.governance.api.lifecycle.HybridLifecycleServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.jsb.HybridGovJSBServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.jsi.HybridGovJSIServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.jsinjection.HybridGovJSInjectionServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.navigation.HybridGovNavigationServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.router.HybridGovRouterServiceImpl;
import com.bytedance.pumbaa.hybrid.impl.HybridHookServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.api.HybridMonitorPureServiceDefaultImpl;
import com.bytedance.pumbaa.hybrid.monitor.jsinjection.HybridMonitorJsInjectionServiceImpl;
import com.bytedance.pumbaa.inventory.ApiCallingServiceImpl;
import com.bytedance.pumbaa.monitor.adapter.MonitorServiceImpl;
import com.bytedance.pumbaa.pdp.PolicyDecisionImp;
import com.bytedance.pumbaa.ruler.adapter.TTMachineRulerServiceImpl;
import com.bytedance.touchpoint.core.ConfigServiceImp;
import com.bytedance.touchpoint.core.TouchPointServiceImpl;
import com.bytedance.touchpoint.data.shareimage.IncentiveShareImageCacheServiceImpl;
import com.bytedance.touchpoint.data.shortlink.IncentiveShareShortLinkCacheServiceImpl;
import com.bytedance.touchpoint.serviceimp.AdPendantService;
import com.bytedance.touchpoint.serviceimp.FeedPendantService;
import com.bytedance.touchpoint.serviceimp.IncentiveBottomTabServiceImpl;
import com.bytedance.touchpoint.serviceimp.IncentiveSourceProviderImpl;
import com.ss.android.ugc.aweme.AdSceneServiceImpl;
import com.ss.android.ugc.aweme.AnimationGreetingCardCheckerImpl;
import com.ss.android.ugc.aweme.AnoleServiceImpl;
import com.ss.android.ugc.aweme.BetaServiceImpl;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.LiteAccountSwitchHomeReenter;
import com.ss.android.ugc.aweme.LiteBaseCommonBizServiceImpl;
import com.ss.android.ugc.aweme.PaasEventTrackImpl;
import com.ss.android.ugc.aweme.PermissionConfigImpl;
import com.ss.android.ugc.aweme.ShareMessageToastHelper;
import com.ss.android.ugc.aweme.ToastHelper;
import com.ss.android.ugc.aweme.ability.DefaultTypingRecommendationInputFormatAbility;
import com.ss.android.ugc.aweme.ability.TypingRecommendation;
import com.ss.android.ugc.aweme.ad.feed.incentive.FeedIncentiveSessionServiceImpl;
import com.ss.android.ugc.aweme.ad.preload.AdLandPagePreloadServiceImpl;
import com.ss.android.ugc.aweme.ad.profile.CommerceProfileService;
import com.ss.android.ugc.aweme.ad.promote.CommercePromoteService;
import com.ss.android.ugc.aweme.ad.splash.report.TakeoverEventLogger;
import com.ss.android.ugc.aweme.adaptation.AdaptationServiceImpl;
import com.ss.android.ugc.aweme.analytics.IMGroupLiveAnalytics;
import com.ss.android.ugc.aweme.analytics.IMMessageAdapterAnalytics;
import com.ss.android.ugc.aweme.analytics.IMNewChatDetailAnalyticsImpl;
import com.ss.android.ugc.aweme.animax.AnimaxServiceImpl;
import com.ss.android.ugc.aweme.api.DislikeNewInteractionServiceImpl;
import com.ss.android.ugc.aweme.api.component.mask.service.MaskStyleServiceImpl;
import com.ss.android.ugc.aweme.avatar.AvatarInternalServiceImpl;
import com.ss.android.ugc.aweme.avatar.advance.service.AvatarExtServiceImpl;
import com.ss.android.ugc.aweme.buildconfigdiff.BuildConfigServiceImpl;
import com.ss.android.ugc.aweme.bullet.CommerceAdLandingPageXBridgetServiceImpl;
import com.ss.android.ugc.aweme.bullet.impl.BulletServiceImpl;
import com.ss.android.ugc.aweme.businessImpl.RuntimeBehaviorImpl;
import com.ss.android.ugc.aweme.businessImpl.VideoRecordImpl;
import com.ss.android.ugc.aweme.bytebench.ByteBenchServiceImpl;
import com.ss.android.ugc.aweme.changeregion.impl.PNSChangeRegionServiceImpl;
import com.ss.android.ugc.aweme.childhook.services.ChildHookServiceImpl;
import com.ss.android.ugc.aweme.comment.CommentAlbumServiceImpl;
import com.ss.android.ugc.aweme.commercialize.data.LiteAppleAdFilterReporterImpl;
import com.ss.android.ugc.aweme.commercialize.impl.CommerceServiceImpl;
import com.ss.android.ugc.aweme.commercialize.log.CommerceSessionPositionManagerServiceImpl;
import com.ss.android.ugc.aweme.commercialize.preview.service.AdsPreviewServiceImpl;
import com.ss.android.ugc.aweme.compliance.ContentClassificationServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.audiencecontrol.ContentClassificationDepLiteImpl;
import com.ss.android.ugc.aweme.compliance.business.block.BlockServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.commentfilter.CommentSafetyDepLiteImpl;
import com.ss.android.ugc.aweme.compliance.business.consent.PNSConsentSaaSDepServiceLiteImpl;
import com.ss.android.ugc.aweme.compliance.business.feedsafety.serviceimpl.AlgoRefreshFeedFlagServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.kidsmode.KidsLoginUtils;
import com.ss.android.ugc.aweme.compliance.business.launch.PNSLaunchServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.AgeGateServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ComplianceApiImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.DigitalWellbeingServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.GDPRServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl;
import com.ss.android.ugc.aweme.compliance.common.ComplianceSettingsServiceImpl;
import com.ss.android.ugc.aweme.compliance.saas.PNSProductAccountDepServiceLiteImpl;
import com.ss.android.ugc.aweme.compliance.saas.PNSProductAppDepServiceLiteImpl;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.InjectSandboxService;
import com.ss.android.ugc.aweme.compliance.sandbox.tpsw.RoWSandboxTpswService;
import com.ss.android.ugc.aweme.compliance.sandbox.webview.WebViewTTNetHandlerImp;
import com.ss.android.ugc.aweme.component.ugen.UgenLabelBarViewServiceImpl;
import com.ss.android.ugc.aweme.creativetool.api.impl.CreativeRecordApiImpl;
import com.ss.android.ugc.aweme.creativetool.api.impl.CreativeToolUploadImp;
import com.ss.android.ugc.aweme.creativetool.api.story.StoryPublishBridgeImpl;
import com.ss.android.ugc.aweme.creativetool.record.camera.CameraManagerImpl;
import com.ss.android.ugc.aweme.data.TypingRecommendationCacheImpl;
import com.ss.android.ugc.aweme.data.TypingRecommendationDBCacheImpl;
import com.ss.android.ugc.aweme.debug.DebugConfigService;
import com.ss.android.ugc.aweme.deeplink.DeeplinkServiceImpl;
import com.ss.android.ugc.aweme.dynamic.card.DynamicCardPreserveDataServiceImpl;
import com.ss.android.ugc.aweme.dynamic.card.DynamicCardServiceImpl;
import com.ss.android.ugc.aweme.dynamic.card.IMDynamicCardOpenServiceImpl;
import com.ss.android.ugc.aweme.ecommerce.ECXElementRegisterService;
import com.ss.android.ugc.aweme.emoji.EmojiDependentServiceImpl;
import com.ss.android.ugc.aweme.feed.cache.core.service.FeedCacheStorageServiceImpl;
import com.ss.android.ugc.aweme.feed.commercialize.CrossPlatformServiceImpl;
import com.ss.android.ugc.aweme.feed.commercialize.depend.AdRouterHandlerDependImpl;
import com.ss.android.ugc.aweme.feed.commercialize.runtime.DependOutServiceImpl;
import com.ss.android.ugc.aweme.feed.commercialize.utils.video.VideoPlayTaskManager;
import com.ss.android.ugc.aweme.feed.lynxcard.FeedDynamicServiceImpl;
import com.ss.android.ugc.aweme.feed.overlay.FeedLynxMaskServiceImpl;
import com.ss.android.ugc.aweme.feed.recommend.impl.FeedPlayNumServiceImpl;
import com.ss.android.ugc.aweme.framework.analysis.CommonLoggerService;
import com.ss.android.ugc.aweme.framework.analysis.CrashlyticsWrapperService;
import com.ss.android.ugc.aweme.freqcontrol.PromptUnifiedFrequencyController;
import com.ss.android.ugc.aweme.freqcontrol.sdk.PromptUFCFrequencySDKHelper;
import com.ss.android.ugc.aweme.friends.service.FollowServiceImpl;
import com.ss.android.ugc.aweme.geoblocking.common.GeoBlockingServiceImpl;
import com.ss.android.ugc.aweme.geoblocking.impl.GeoBlockingDepServiceImpl;
import com.ss.android.ugc.aweme.guide.UnloginDiggService;
import com.ss.android.ugc.aweme.hybridkit.HybridKitTaskImpl;
import com.ss.android.ugc.aweme.hybridkit.IHeadlessLynxServiceImpl;
import com.ss.android.ugc.aweme.hybridkit.SparkServiceImpl;
import com.ss.android.ugc.aweme.hybridkit.bridge.LiteUtilsService;
import com.ss.android.ugc.aweme.hybridkit.host.SparkLiteThirdGlobalApiImpl;
import com.ss.android.ugc.aweme.hybridkit.service.LiteBridgeServiceImpl;
import com.ss.android.ugc.aweme.hybridkit.service.PageSchemaParseImpl;
import com.ss.android.ugc.aweme.im.Service;
import com.ss.android.ugc.aweme.im.aab.plugin.service.IMAabPluginServiceImpl;
import com.ss.android.ugc.aweme.im.analytics.IMMessageReactionAnalytics;
import com.ss.android.ugc.aweme.im.chat.ReportChatMsgManager;
import com.ss.android.ugc.aweme.im.chatroom.input.components.replyarea.PinnedMessagePreviewFactory;
import com.ss.android.ugc.aweme.im.chatroom.mention.IMentionServiceImpl;
import com.ss.android.ugc.aweme.im.chatroom.mention.MentionPanelFactoryImpl;
import com.ss.android.ugc.aweme.im.chatroom.quoted.area.IMQuotedAreaService;
import com.ss.android.ugc.aweme.im.chatwrapper.impl.IMChatWrapperApiImpl;
import com.ss.android.ugc.aweme.im.common.MessageProtocolHelper;
import com.ss.android.ugc.aweme.im.common.perfmonitor.impl.SimpleStopwatchFactory;
import com.ss.android.ugc.aweme.im.common.perfmonitor.impl.duration.DurationPerfMonImpl;
import com.ss.android.ugc.aweme.im.contacts.impl.IMContactImpl;
import com.ss.android.ugc.aweme.im.contacts.impl.serviceimpl.ContactLocaleUtilBase1;
import com.ss.android.ugc.aweme.im.contacts.impl.serviceimpl.IMContactUtilService;
import com.ss.android.ugc.aweme.im.creative.saas.publish.impl.IMMediaMsgPublishService;
import com.ss.android.ugc.aweme.im.feature.IMChatRoomImpl;
import com.ss.android.ugc.aweme.im.feature.recentactivity.IMRecentActivityServiceImpl;
import com.ss.android.ugc.aweme.im.frequencycontrol.impl.FrequencyControlServiceImpl;
import com.ss.android.ugc.aweme.im.frequencycontrol.impl.FrequencyControlSyncServiceImpl;
import com.ss.android.ugc.aweme.im.friends.FfpSearchApiImpl;
import com.ss.android.ugc.aweme.im.lightinteract.impl.serviceimpl.LightInteractionManager;
import com.ss.android.ugc.aweme.im.longpress.DefaultActionListViewProtocolFactoryImpl;
import com.ss.android.ugc.aweme.im.longpress.LongPressBubbleAnimUtilImpl;
import com.ss.android.ugc.aweme.im.longpress.MovingLongPressFactoryImpl;
import com.ss.android.ugc.aweme.im.messagelist.database.AwemeEffectRepositoryImpl;
import com.ss.android.ugc.aweme.im.messagelist.database.AwemeManageServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.doubletap.DoubleTapServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.impl.IMMessageDynamicCenterServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.impl.IMMessageListClipboardServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.impl.IMMessageListImpl;
import com.ss.android.ugc.aweme.im.messagelist.impl.InteractiveTaskIndexTrackerImpl;
import com.ss.android.ugc.aweme.im.messagelist.provider.MessageListComponentFactoryImpl;
import com.ss.android.ugc.aweme.im.messagelist.reaction.IMMessageReactionServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.ui.AnchorFlightHideControllerFactoryImpl;
import com.ss.android.ugc.aweme.im.messagelist.ui.MessageListItemAnimatorFactoryImpl;
import com.ss.android.ugc.aweme.im.perf.cls.MessageListCLSTrackerProvider;
import com.ss.android.ugc.aweme.im.perf.fmp.MessageListFMPTrackerProvider;
import com.ss.android.ugc.aweme.im.pinned.analytics.PinnedMessagesEnterChatEventParamsProvider;
import com.ss.android.ugc.aweme.im.reminduser.impl.RemindUsersAnalytics;
import com.ss.android.ugc.aweme.im.reminduser.impl.RemindUsersViewHelper;
import com.ss.android.ugc.aweme.im.repo.ChatRequestRepositoryFactory;
import com.ss.android.ugc.aweme.im.report.ReportUtils;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.activestatus.ActiveStatusFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.aweme.AwemeOpenHelper;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.awemeservice.AwemeServiceFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.crossapp.IMCrossAppFeatureDiffImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.download.DownloadFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.effect.EffectPlatformFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.eventtracking.HostEventTrackingFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.foundation.FoundationFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.friends.FriendsFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.hybrid.GeckoFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.messagelist.UnavailableCardFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.notice.NoticeFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.perf.PerfFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.profile.ProfileFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.settings.IMSettingBridgeService;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.share.ShareFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.story.StoryFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.streak.StreakAnimFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.IMUserPortraitManager;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.view.StyleViewFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.voicemsg.VoiceMessageFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMReportService;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.utils.IMALogService;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMCategoryAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMChatFunnelAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMChatRoomAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMMessageAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMNewMessageAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMReadMessageAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.IMSayhiAnalyticsImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.analytics.ImImproveBlockExperienceAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.controller.SystemContentParserUtil;
import com.ss.android.ugc.aweme.im.sdk.chat.controller.SystemContentTemplateParser;
import com.ss.android.ugc.aweme.im.sdk.chat.data.datasource.FakeMessageModelFactoryImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.data.datasource.utils.FakeMsgModelUtilImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.data.fake.message.FakeMsgOperatorImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.data.repository.ConversationRepositoryImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.data.rx.MessageModelObservableProviderImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.inlinenotice.ImDmProminenceAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.inlinenotice.MessageViewHelperImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.input.emoji.analytics.IMEmojiAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.nudge.IMNudgeAndStreakService;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted.QuotedMessageSenderImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.read.data.manager.ReadStateDelegateProviderImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.replytosticker.analytics.ReplyToStickerAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.feature.voice.IMVoiceMessageChatlistApiServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.adapter.DeleteForMeUndoCoordinatorFactoryImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.chatnoticenew.assem.PromptsAssemHelper;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.reply.ReplyingMessageServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.suggestedemoji.TypingRecommendStickerAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.unavailable.UnavailableMessageCheckImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.viewholder.template.profileitem.ProfileItemViewModelProviderImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.utils.ChatRoomEventTrackingStore;
import com.ss.android.ugc.aweme.im.sdk.chat.viewmodel.AwemeStatusViewModelProvider;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.analytics.IMGroupChatDetailAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.api.IMChatDetailServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IMMediaGridAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.ChatDetailImpl;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.actions.ChatDetailActionFactoryImpl;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.ui.DetailMediaGridPageCellServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.common.controller.analytics.IMAnalyticsUtil;
import com.ss.android.ugc.aweme.im.sdk.common.controller.analytics.IMSearchCommonAnalyticsUtils;
import com.ss.android.ugc.aweme.im.sdk.common.controller.analytics.SendTemplateMessageAnalytics;
import com.ss.android.ugc.aweme.im.sdk.common.controller.block.BlockUserController;
import com.ss.android.ugc.aweme.im.sdk.common.controller.utils.report.SendMsgReportUtil;
import com.ss.android.ugc.aweme.im.sdk.common.report.ChatReportPageViewModelProvider;
import com.ss.android.ugc.aweme.im.service.DmHelper;
import com.ss.android.ugc.aweme.im.service.IMAbilityServiceImpl;
import com.ss.android.ugc.aweme.im.service.IMRouterServiceImpl;
import com.ss.android.ugc.aweme.im.service.NotificationService;
import com.ss.android.ugc.aweme.im.service.TemplateIconResourceMapper;
import com.ss.android.ugc.aweme.im.service.analytics.IMErrorUtils;
import com.ss.android.ugc.aweme.im.service.analytics.Logger;
import com.ss.android.ugc.aweme.im.service.analytics.MessageAnalyticsUtils;
import com.ss.android.ugc.aweme.im.service.impl.AwemeCardManager;
import com.ss.android.ugc.aweme.im.service.impl.AwemeCoverManager;
import com.ss.android.ugc.aweme.im.service.impl.ImApiUtil;
import com.ss.android.ugc.aweme.im.service.impl.selectmsg.BlockSystemMsgManager;
import com.ss.android.ugc.aweme.im.service.utils.AccessibilityUtils;
import com.ss.android.ugc.aweme.im.strategy.StrategyPlatformManager;
import com.ss.android.ugc.aweme.im.strategy.StrategyPlatformServiceImpl;
import com.ss.android.ugc.aweme.im.strategy.analytics.resourceload.DMResourceLoadServiceDelegate;
import com.ss.android.ugc.aweme.im.strategy.engine.StrategyDecisionEngine;
import com.ss.android.ugc.aweme.im.strategy.track.SCPDebugTracker;
import com.ss.android.ugc.aweme.im.strategy.track.SCPTrackService;
import com.ss.android.ugc.aweme.im.streak.impl.StreakService;
import com.ss.android.ugc.aweme.im.streak.impl.bot.StreakPetBotService;
import com.ss.android.ugc.aweme.im.streak.impl.pet.StreakPetEventService;
import com.ss.android.ugc.aweme.im.streak.impl.pet.StreakPetService;
import com.ss.android.ugc.aweme.im.streak.impl.psp.StreakPSPContextProvider;
import com.ss.android.ugc.aweme.im.streak.impl.res.StreakResourceService;
import com.ss.android.ugc.aweme.im.typingindicator.analysis.TypingStatusAnalytics;
import com.ss.android.ugc.aweme.im.ui.gradient.IMMessageBubbleUtils;
import com.ss.android.ugc.aweme.im.ui.recyclerview.DefaultChatLinearLayoutManagerProviderFactoryImpl;
import com.ss.android.ugc.aweme.impl.DramaBlockingAdServiceImpl;
import com.ss.android.ugc.aweme.impl.GmtRewardAdManagerFactoryImpl;
import com.ss.android.ugc.aweme.impl.RewardLottieAccessKeyProviderImpl;
import com.ss.android.ugc.aweme.impl.network.RewardAdRequestImpl;
import com.ss.android.ugc.aweme.incentive.FeedScrollCountServiceImpl;
import com.ss.android.ugc.aweme.incentive.IncentiveFeedPlayerServiceImpl;
import com.ss.android.ugc.aweme.incentive.IncentiveManager;
import com.ss.android.ugc.aweme.incentive.IncentiveManagerService;
import com.ss.android.ugc.aweme.incentive.IncentiveSparkServiceImpl;
import com.ss.android.ugc.aweme.incentive.TouchPointOptServiceImpl;
import com.ss.android.ugc.aweme.innerpush.service.InnerPushServiceImpl;
import com.ss.android.ugc.aweme.interceptor.roma.RomaHostDepend;
import com.ss.android.ugc.aweme.journey.NewUserJourneyService;
import com.ss.android.ugc.aweme.journey.PreLoginService;
import com.ss.android.ugc.aweme.kids.commonfeed.report.ReportAwemeManager;
import com.ss.android.ugc.aweme.kids.discovery.DiscoveryServiceImpl;
import com.ss.android.ugc.aweme.kids.homepage.compliance.KidsComplianceServiceImpl;
import com.ss.android.ugc.aweme.kids.intergration.account.KidsAccountServiceImpl;
import com.ss.android.ugc.aweme.kids.intergration.common.KidsCommonServiceImpl;
import com.ss.android.ugc.aweme.kids.intergration.common.KidsPolicyNoticeServiceImp;
import com.ss.android.ugc.aweme.kids.liked.FavoriteServiceImpl;
import com.ss.android.ugc.aweme.kids.recommendfeed.RecommendFeedServiceImpl;
import com.ss.android.ugc.aweme.landpage.AdLynxLandPageUtils;
import com.ss.android.ugc.aweme.landpage.popup.AdLandingPagePopUpImpl;
import com.ss.android.ugc.aweme.legacy.LegacyJsonService;
import com.ss.android.ugc.aweme.linkbased.privacy_setting.service.LinkPrivacyService;
import com.ss.android.ugc.aweme.lite.app_widget.AppWidgetProviderServiceImpl;
import com.ss.android.ugc.aweme.live.LiveAppContext;
import com.ss.android.ugc.aweme.lobby.auth.AuthMonitorService;
import com.ss.android.ugc.aweme.log.AdWebEventLogger;
import com.ss.android.ugc.aweme.log.AdWebLogService;
import com.ss.android.ugc.aweme.login.TPLoginServiceImpl;
import com.ss.android.ugc.aweme.login.monitor.TokenAccessMonitor;
import com.ss.android.ugc.aweme.lottie.LottieServiceImpl;
import com.ss.android.ugc.aweme.main.MainServiceImpl;
import com.ss.android.ugc.aweme.main.homepage.autoscroll.AutoScrollServiceImpl;
import com.ss.android.ugc.aweme.main.homepage.search.HomeSearchServiceImpl;
import com.ss.android.ugc.aweme.mini_account_impl.LoginPanelManager;
import com.ss.android.ugc.aweme.mini_account_impl.MandatoryLoginService;
import com.ss.android.ugc.aweme.mini_gecko.GeckoGlobalInitServiceImpl;
import com.ss.android.ugc.aweme.mini_gecko.GeckoXClientManager;
import com.ss.android.ugc.aweme.mini_lobby.google.GoogleOneTapService;
import com.ss.android.ugc.aweme.minidrama.api.SeriesETHostImpl;
import com.ss.android.ugc.aweme.minidrama.common.component.impl.MiniDramaPlayProgressServiceImpl;
import com.ss.android.ugc.aweme.minidrama.common.component.impl.SeriesAdServiceImpl;
import com.ss.android.ugc.aweme.minidrama.common.component.impl.SeriesLimitedFreeServiceImpl;
import com.ss.android.ugc.aweme.minidrama.common.monitor.DramaImagePerfCenterServiceImpl;
import com.ss.android.ugc.aweme.minidrama.common.share.ShareAwemeCacheServiceImpl;
import com.ss.android.ugc.aweme.minidrama.detail.recommend.DramaFeedRecommendServiceImpl;
import com.ss.android.ugc.aweme.minidrama.dnu.MiniDramaDNUServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.LiteMiniDramaOuterService;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaAccountServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaAdapterServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaBlockServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaCacheServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaComplianceServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaFeedAwemeSyncServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaReportServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaRouterServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.MiniDramaShareServiceImpl;
import com.ss.android.ugc.aweme.minidrama.impl.SeriesAdsETServiceImpl;
import com.ss.android.ugc.aweme.minilite.ActivityDispatchService;
import com.ss.android.ugc.aweme.minilite.feed.service.FeedServiceImpl;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.InAppPushUxServiceImpl;
import com.ss.android.ugc.aweme.minilite.nuj.NUJServiceImpl;
import com.ss.android.ugc.aweme.minilite.nuj.PushServiceImpl;
import com.ss.android.ugc.aweme.minilite.stability.StabilityService;
import com.ss.android.ugc.aweme.minilite.utils.GsonHolder;
import com.ss.android.ugc.aweme.msdk.core.MSDKImpl;
import com.ss.android.ugc.aweme.net.impl.InterceptorProviderImpl;
import com.ss.android.ugc.aweme.notice.NoticeServiceImpl;
import com.ss.android.ugc.aweme.offline.audio.domain.business.OfflineAudioServiceImpl;
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl;
import com.ss.android.ugc.aweme.performance.MediaUploadPerformanceMonitor;
import com.ss.android.ugc.aweme.pns.agegate.PNSAgeFromStoreServiceGoogleImpl;
import com.ss.android.ugc.aweme.pns.consent.collector.PNSConsentCollectorServiceImpl;
import com.ss.android.ugc.aweme.pns.jsbridgekit.init.PnSJSBridgeServiceImpl;
import com.ss.android.ugc.aweme.pns.jsbridgekit.init.impl.JsbBroadcastServiceImpl;
import com.ss.android.ugc.aweme.profile.preload.ProfilePreloadServiceImpl;
import com.ss.android.ugc.aweme.profile.service.DmConfigServiceImpl;
import com.ss.android.ugc.aweme.psp.TTMCoreApiInitServiceImpl;
import com.ss.android.ugc.aweme.pspimpl.PSPDataServiceImpl;
import com.ss.android.ugc.aweme.pumbaa.TT3rdNetworkIdentifier;
import com.ss.android.ugc.aweme.relation.service.InviteFriendsService;
import com.ss.android.ugc.aweme.repost.RepostServiceImpl;
import com.ss.android.ugc.aweme.repost.datacenter.RepostDataCenterImpl;
import com.ss.android.ugc.aweme.requestcombine.api.ServerPortraitCollections;
import com.ss.android.ugc.aweme.rich.jsb.CommerceMultiHostBridgeListImpl;
import com.ss.android.ugc.aweme.rich.reward.gecko.impl.RewardGeckoPrefetchServiceImpl;
import com.ss.android.ugc.aweme.rich.reward.preload.GmtRewardADPreloadFactoryImpl;
import com.ss.android.ugc.aweme.rich.reward.prerequest.GmtRewardAdPreRequestFactoryImpl;
import com.ss.android.ugc.aweme.rich.reward.saas.claim.FeedRewardAdClaimExecutorImpl;
import com.ss.android.ugc.aweme.rich.reward.saas.coinwidget.CoinWidgetFactoryImpl;
import com.ss.android.ugc.aweme.rich.reward.saas.openad.RewardAdSaasOpenServiceImpl;
import com.ss.android.ugc.aweme.search.service.SearchServiceImpl;
import com.ss.android.ugc.aweme.sec.SecApiImpl;
import com.ss.android.ugc.aweme.series.common.serviceimpl.MiniDramaProfileLandingServiceImpl;
import com.ss.android.ugc.aweme.service.DramaJSBServiceImpl;
import com.ss.android.ugc.aweme.service.DramaSearchHubCacheServiceImpl;
import com.ss.android.ugc.aweme.service.FromGroupPropServiceImpl;
import com.ss.android.ugc.aweme.service.MiniDramaAwemeCacheServiceImpl;
import com.ss.android.ugc.aweme.service.NewUserFeedSignalService;
import com.ss.android.ugc.aweme.service.SafeGuardReporterImpl;
import com.ss.android.ugc.aweme.service.impl.AbiServiceImpl;
import com.ss.android.ugc.aweme.service.impl.ApmServiceImp;
import com.ss.android.ugc.aweme.service.impl.AttributionServiceImpl;
import com.ss.android.ugc.aweme.service.impl.CommonAppsFlyerService;
import com.ss.android.ugc.aweme.service.impl.DynamicFeatureServiceImpl;
import com.ss.android.ugc.aweme.service.impl.I18nManagerServiceImpl;
import com.ss.android.ugc.aweme.service.impl.IMHostRuntimeService;
import com.ss.android.ugc.aweme.service.impl.MainCommerceServiceImpl;
import com.ss.android.ugc.aweme.service.impl.MainCommonServiceImpl;
import com.ss.android.ugc.aweme.service.impl.ServerClockServiceImpl;
import com.ss.android.ugc.aweme.service.impl.WebInitServiceImpl;
import com.ss.android.ugc.aweme.settings.ABTestCommonTaskManager;
import com.ss.android.ugc.aweme.spark.pia.PiaConfigTask;
import com.ss.android.ugc.aweme.specialcard.SpecialCardServiceImpl;
import com.ss.android.ugc.aweme.stemfeed.service.StemFeedServiceImpl;
import com.ss.android.ugc.aweme.storage.util.StorageManagerImpl;
import com.ss.android.ugc.aweme.story.util.StoryHomepageServiceImpl;
import com.ss.android.ugc.aweme.structure.saas.impl.CommerceSaasServiceImpl;
import com.ss.android.ugc.aweme.touchpoint.serviceimpl.IncentiveAdService;
import com.ss.android.ugc.aweme.utils.IMAnonymousServiceImpl;
import com.ss.android.ugc.aweme.utils.NetworkObserverServiceImpl;
import com.ss.android.ugc.aweme.video.PlayDataPlanServiceImpl;
import com.ss.android.ugc.aweme.vk.VkLoginServiceImpl;
import com.ss.android.ugc.aweme.web.intercept.AdWebViewForestServiceImpl;
import com.ss.android.ugc.aweme.websockets.WsManager;
import com.ss.android.ugc.aweme.zero.rating.ZeroRatingServiceImpl;
import com.ss.android.ugc.tiktok.host.account.impl.HostAccountServiceLiteImpl;
import com.ss.android.ugc.tiktok.host.debug.impl.HostDebugToolServiceLiteImpl;
import com.ss.android.ugc.tiktok.host.framework.impl.HostMainFrameworkServiceLiteImpl;
import com.ss.android.ugc.tiktok.host.hybrid.impl.HostCrossPlatformServiceLiteImpl;
import com.ss.android.ugc.tiktok.host.router.impl.HostRouterServiceLiteImpl;
import com.ss.android.ugc.tiktok.im.contact.selector.ContactSelectorImpl;
import com.ss.android.ugc.tiktok.im.contact.selector.impl.event.ContactSelectorMetricHelper;
import com.ss.android.ugc.tiktok.pns.consent.dc.PNSDeviceConsentServiceImpl;
import com.ss.android.ugc.tiktok.pns.consent.impl.PNSConsentSDKWrapperServiceImpl;
import com.ss.android.ugc.tiktok.pns.digitalwellbeing.DwUiActionPresenterImpl;
import com.ss.android.ugc.tiktok.pns.privacy.setting.impl.AgeGradServiceImpl;
import com.ss.android.ugc.tiktok.pns.privacy.setting.impl.PrivacySettingAPIServices;
import com.ss.android.ugc.tiktok.pns.services.ScreenServiceImpl;
import com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit.CommentFilterToolServiceImpl;
import com.ss.android.ugc.tiktok.tuc.TUCBizServiceImpl;
import com.ss.android.vesdklite.record.audio.AudioRecorderLiteFactory;
import com.tiktok.myna.extension.base.MynaGlobalServiceImpl;
import com.tiktok.strategycenterengineimpl.manager.TTMStrategyCenterManagerDelegate;
import com.tiktok.strategycenterengineimpl.utils.PSPFeedUtilsDelegate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import com.bytedance.hybrid.spark.roma.RomaGeckoService;
import com.bytedance.ies.im.core.bridge.util.SendingParameterHelper;
import com.bytedance.ies.im.core.global.action.GlobalActionExecutor;
import com.bytedance.ies.im.core.service.IMCoreProxyService;
import com.bytedance.ies.ugc.appcontext.ActivityStackService;
import com.bytedance.ies.ugc.aweme.commercialize.compliance.service.ComplianceServiceImpl;
import com.bytedance.ies.ugc.aweme.network.NetworkService;
import com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.impl.AdSparkHybridContainerManager;
import com.bytedance.pumbaa.common.impl.settings.ABMockSettingsService;
import com.bytedance.pumbaa.hybrid.external.gateway.impl.HybridExternalGatewayPumbaa5Impl;
import com.bytedance.pumbaa.hybrid.governance.network.HybridGovNetworkServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.webview.HybridMonitorWebViewServiceImpl;
import com.bytedance.pumbaa.network.adapter.NetworkServiceImpl;
import com.ss.android.common.applog.CommonOfflineService;
import com.ss.android.ugc.aweme.ad.photomode.AdPhotoModeServiceImpl;
import com.ss.android.ugc.aweme.api.AdHybridAdapter;
import com.ss.android.ugc.aweme.api.AnoleAdapter;
import com.ss.android.ugc.aweme.bullet.prefetch.LynxPrefetchServiceImpl;
import com.ss.android.ugc.aweme.bullet.xbridge.service.ReadableJSONServiceImpl;
import com.ss.android.ugc.aweme.businessImpl.MainBusinessBehavior;
import com.ss.android.ugc.aweme.changeregionompl.impl.PNSChangeRegionDep;
import com.ss.android.ugc.aweme.legoImpl.task.PowerContextImpl;
import com.ss.android.ugc.aweme.commonmonitor.ICommonmoniotrServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.banappeal.UserBanDepServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.protection.serviceImpl.AlgoRefreshServiceImpl;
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
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.PluginInstallUxServiceImpl;
import com.ss.android.ugc.aweme.music.addtodsp.MusicAddToDspCoreHostImpl;
import com.ss.android.ugc.aweme.net.dataCollector.TrafficMonitorImpl;
import com.ss.android.ugc.aweme.push.interaction.PushService;
import com.ss.android.ugc.aweme.rich.reward.GmtRewardAdFactoryImpl;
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
import unnamed.MiniLiteApplogServiceImpl;
import com.ss.android.ugc.aweme.im.activestatus.impl.IMActiveStatusImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.privacy.PrivacySettingsFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.u16.Under16FeatureImpl;
import com.bytedance.pumbaa.app2app.App2AppFieldDefineProvider;
import com.bytedance.pumbaa.common.business.dfid.AutoDFIDManager;
import com.bytedance.pumbaa.common.business.method_id.MethodIDManager;
import com.bytedance.pumbaa.inventory.ApiCallingFieldDefineProvider;
import com.ss.android.ugc.aweme.IMGroupChatDelegate;
import com.ss.android.ugc.aweme.IMVoiceMessageServiceImpl;
import com.ss.android.ugc.aweme.chatdetail.redesign.notify.GroupNotifyPage;
import com.ss.android.ugc.aweme.exposed.IMExposedGroupChatBridgeImpl;
import com.ss.android.ugc.aweme.im.activity.status.sdk.core.ActivityStatusContainer;
import com.ss.android.ugc.aweme.im.activity.status.sdk.core.ActivityStatusDebugToolServiceImpl;
import com.ss.android.ugc.aweme.im.avatarloader.impl.IMAvatarLoaderImpl;
import com.ss.android.ugc.aweme.im.customize.df.wallpaper.RealBlurStrategyFactory;
import com.ss.android.ugc.aweme.im.customize.df.wallpaper.RealWallpaperVMFactory;
import com.ss.android.ugc.aweme.im.customize.wallpaper.conv.ChatroomWallpaperRepositoryImpl;
import com.ss.android.ugc.aweme.im.customize.wallpaper.launcher.ChatWallpaperSettingsLauncherImpl;
import com.ss.android.ugc.aweme.im.customize.wallpaper.mob.ChatWallpaperEntryAnalytics;
import com.ss.android.ugc.aweme.im.fragment.VideoStackActionPageNavigator;
import com.ss.android.ugc.aweme.im.router.IMChatroomFragmentBridgeImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMChatroomServiceImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMGlobalEventSenderImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMInitServiceImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.activestatus.ActivityStatusConfigProducerImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.inbox.IMInboxServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.aweme.videostack.VideoStackMemberCardServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.skeleton.slot.IMBaseLegacyBridgeService;
import com.ss.android.ugc.aweme.im.sticker.df.IMStickerImpl;
import com.ss.android.ugc.aweme.im.sticker.df.provider.StickerApiProviderServiceImpl;
import com.ss.android.ugc.aweme.im.sticker.df.stickerstore.panel.content.StickerStoreHelper;
import com.ss.android.ugc.aweme.image.impl.LightenInitializeService;
import com.ss.android.ugc.aweme.launcher.task.TTPumbaaFieldDefineProvider;
import com.ss.android.ugc.aweme.mini_gecko.GeckoManager;
import com.ss.android.ugc.aweme.monitor.lancet.FpsServiceImpl;
import com.ss.android.ugc.aweme.music.ability.CommonAbilityImpl;
import com.ss.android.ugc.aweme.music.addtodsp.ability.MusicAddToDspAbilityImpl;
import com.ss.android.ugc.aweme.music.addtodsp.service.MusicAddToDspService;
import com.ss.android.ugc.aweme.music.app.auth.service.MusicAddToDspCoreServiceImpl;
import com.ss.android.ugc.aweme.openplatform.GroupChatOpenPlatformServiceFactory;
import com.ss.android.ugc.aweme.publicgroup.preview.PublicGroupPreviewUtil;
import com.ss.android.ugc.aweme.service.IMCustomizeServiceImpl;
import com.ss.android.ugc.aweme.service.impl.VideoPreloadServiceImpl;
import com.ss.android.ugc.skylight.inbox.lynx.InboxSkylightXElementRegisterService;
import com.bytedance.pumbaa.bpea.adapter.BPEAPumbaaService;
import com.bytedance.pumbaa.pdp.adapter.PDPPumbaaService;
import com.ss.android.ugc.aweme.clientai.psp.CaiStrategyCenterServiceImpl;
import com.ss.android.ugc.aweme.im.activity.status.sdk.core.ActivityStatusExternalToolServiceImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMConversationService;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.activestatus.ActiveStatusObserverProducerImpl;
import com.ss.android.ugc.aweme.im.sticker.df.provider.StickerViewModelFactoryServiceImpl;
import com.ss.android.ugc.aweme.service.IMVideoStackServiceImpl;
import com.bytedance.lighten.loader.ImagePipelineConfigFactory;
import com.bytedance.pumbaa.hybrid.engine.impl.HybridEngineService;
import com.ss.android.ugc.aweme.service.impl.AbTaskHostServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl;
import com.ss.android.ugc.aweme.account.autosotl.AutoSOTLService;
import com.bytedance.touchpoint.serviceimp.TouchPointModuleServiceImp;
import com.ss.android.ugc.aweme.ad.FeedAdServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.whythispost.WhyThisPostService;
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.WhyThisVideoService;

public final class GeneratedServiceStore {
    /**
     * Created at declaration rather than in the constructor. As a ConcurrentHashMap it throws
     * NullPointerException for a null key or value, so nothing can be stored under a null name or
     * as a null instance.
     */
    public final Map<String, Object> instances = new ConcurrentHashMap<>();
    /**
     * Per-name counts, presized in the constructor. A single get or put is atomic, but reading a
     * count and then writing a new one is two separate steps unless done with compute or merge.
     */
    public final Map<String, Integer> lookupCounts;
    /**
     * A set of objects per name. The map is concurrent, but the Set stored as a value is not made
     * thread-safe by this map.
     */
    public final Map<String, Set<Object>> instanceSets;
    /**
     * Same shape and sizing as lookupCounts, and the same rule applies: one get or put is atomic,
     * a read followed by a write is not.
     */
    public final Map<String, Integer> requestCounts;
    /**
     * Read by getService when the caller passes no holder. A name missing here makes that call
     * return null.
     */
    public final Map<String, SpiDelegate> holders;

    /**
     * Every map is assigned exactly once, here or at declaration, and all fields are final. The
     * references never change after construction; only the map contents do.
     */
    public GeneratedServiceStore() {
        Collections.synchronizedSet(new HashSet<>());
        // 50 is only an initial capacity hint. The map grows past it, so the number is not a limit
        // on how many names can be held.
        lookupCounts = new ConcurrentHashMap<>(50);
        instanceSets = new ConcurrentHashMap<>();
        Collections.synchronizedSet(new HashSet<>());
        requestCounts = new ConcurrentHashMap<>(50);
        holders = new ConcurrentHashMap<>(50);
    }

    // Uses the given holder, or the one registered under the name when none is given.
    public final Object getService(String name, SpiDelegate holder) {
        // A holder passed in takes precedence. The name is then never read, so a different holder
        // registered under that name is bypassed, and name may even be null on this path.
        if (holder == null) {
            // Reached only when no holder was passed. ConcurrentHashMap.get throws
            // NullPointerException for a null name, so callers must supply a name whenever they
            // omit the holder.
            holder = holders.get(name);
            if (holder == null) {
                // An unknown name yields null. This path never falls back to createService, so a
                // miss builds and registers nothing.
                return null;
            }
        }
        // Whatever the holder returns is passed back unchanged, null included.
        return holder.getService();
    }

    // Builds the implementation bound to the interface's name and registers it; null for unknown names.
    public final Object createService(Class<?> face) {
        // A null face throws NullPointerException here. getName returns the binary name, so member
        // types are spelled with '$' (see the $Factory labels), and array or primitive classes
        // match no label and reach default. Java rejects duplicate case labels at compile time, so
        // each name leads to exactly one branch.
        switch (face.getName()) {
            // This is the shape of the direct branches: construct the object, register it under a
            // key, and return the same object. The key must equal the case label exactly; a
            // mismatched key would store the object under a name that no lookup asks for. Every
            // branch ends in return, so nothing falls through. A new case added without a return
            // would run on into the case below it.
            case "com.ss.android.ugc.aweme.service.IMiniDramaFeedAwemeSyncService":{MiniDramaFeedAwemeSyncServiceImpl s = new MiniDramaFeedAwemeSyncServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IMiniDramaFeedAwemeSyncService"); return s;}
            case "com.ss.android.ugc.tiktok.host.account.api.IHostAccountService":{HostAccountServiceLiteImpl s = new HostAccountServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.host.account.api.IHostAccountService"); return s;}
            case "com.bytedance.hybrid.spark.roma.IRomaHostDepend":{RomaHostDepend s = new RomaHostDepend(); putInstance(s, "com.bytedance.hybrid.spark.roma.IRomaHostDepend"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IMessageAnalyticsUtils":{MessageAnalyticsUtils s = new MessageAnalyticsUtils(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IMessageAnalyticsUtils"); return s;}
            case "com.ss.android.ugc.aweme.ad.feed.IFeedAdService":{FeedAdServiceImpl s = new FeedAdServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.ad.feed.IFeedAdService"); return s;}
            case "com.ss.android.ugc.aweme.IDeeplinkService":{DeeplinkServiceImpl s = new DeeplinkServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IDeeplinkService"); return s;}
            // This is the shape of the delegate branches. The holder is loaded by a derived name:
            // the interface's package, then the full interface name with dots replaced by
            // underscores, then "_SPI_AAB_DELEGATE". For example,
            // "com.ss.android.ugc.aweme.df.IGroupNotifyPage" becomes
            // "com.ss.android.ugc.aweme.df." followed by
            // "com_ss_android_ugc_aweme_df_IGroupNotifyPage_SPI_AAB_DELEGATE". Unlike the direct
            // branches, the holder is registered, not the service. It is registered before its
            // getService runs, so it stays registered even if that call returns null. When load
            // yields null, nothing is registered and null is returned, so a later call for this
            // name attempts the load again.
            case "com.ss.android.ugc.aweme.df.IGroupNotifyPage":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.df.com_ss_android_ugc_aweme_df_IGroupNotifyPage_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.df.IGroupNotifyPage", h); return h.getService();} return null;}
            case "com.bytedance.pumbaa.bpea.adapter.api.IBPEAService":{BPEAServiceImp s = new BPEAServiceImp(); putInstance(s, "com.bytedance.pumbaa.bpea.adapter.api.IBPEAService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.gdpr.IGDPRService":{GDPRServiceImpl s = new GDPRServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.gdpr.IGDPRService"); return s;}
            // The bound class is the Service type nested in IMSearchCommonAnalyticsUtils, not the
            // outer class. The same applies to every label below that constructs an Outer.Service.
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMSearchCommonAnalyticsUtils":{IMSearchCommonAnalyticsUtils.Service s = new IMSearchCommonAnalyticsUtils.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMSearchCommonAnalyticsUtils"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.foundation.FoundationFeature":{FoundationFeatureImpl s = new FoundationFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.foundation.FoundationFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.im.IIMPrivacySettings":{com.ss.android.ugc.aweme.im.saas.host.impl.im.IMPrivacySettings s = new com.ss.android.ugc.aweme.im.saas.host.impl.im.IMPrivacySettings(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.im.IIMPrivacySettings"); return s;}
            case "com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersAnalytics":{RemindUsersAnalytics.Service s = new RemindUsersAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.im.readstate.ReadStateDelegateProvider":{ReadStateDelegateProviderImpl s = new ReadStateDelegateProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.readstate.ReadStateDelegateProvider"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chat.data.rx.MessageModelObservableProvider":{MessageModelObservableProviderImpl s = new MessageModelObservableProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chat.data.rx.MessageModelObservableProvider"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMGroupLiveAnalytics":{IMGroupLiveAnalytics.Service s = new IMGroupLiveAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMGroupLiveAnalytics"); return s;}
            case "com.ss.android.service.IAbTaskHostService":{AbTaskHostServiceImpl s = new AbTaskHostServiceImpl(); putInstance(s, "com.ss.android.service.IAbTaskHostService"); return s;}
            case "com.ss.android.ugc.aweme.log.IAdWebLogService":{AdWebLogService s = new AdWebLogService(); putInstance(s, "com.ss.android.ugc.aweme.log.IAdWebLogService"); return s;}
            case "com.ss.android.ugc.aweme.service.IShareAwemeCacheService":{ShareAwemeCacheServiceImpl s = new ShareAwemeCacheServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IShareAwemeCacheService"); return s;}
            // The '$' is how getName spells a member type, here Factory nested in
            // ConversationRepository. A label written with '.' in that position would never match.
            case "com.ss.android.ugc.aweme.im.messagelist.api.data.ConversationRepository$Factory":{ConversationRepositoryImpl.Factory s = new ConversationRepositoryImpl.Factory(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.data.ConversationRepository$Factory"); return s;}
            case "com.ss.android.ugc.aweme.kids.compliance.IKidsSettingsService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.kids.homepage.compliance.KidsSettingsServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.kids.compliance.IKidsSettingsService"); return s;}
            // Delegate branch with a derived name. The prefix repeats this interface's package,
            // "com.ss.android.ugc.aweme.openplatform.". A null load returns null and leaves the
            // name unregistered.
            case "com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.openplatform.com_ss_android_ugc_aweme_openplatform_IGroupChatOpenPlatformServiceFactory_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory", h); return h.getService();} return null;}
            // Delegate branch. The activestatus package prefix is repeated ahead of the
            // underscored name. A null load registers nothing and returns null.
            case "com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IActivityStatusConfigProducer_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.dynamic.card.api.preserve.data.DynamicCardPreserveDataService":{DynamicCardPreserveDataServiceImpl s = new DynamicCardPreserveDataServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.dynamic.card.api.preserve.data.DynamicCardPreserveDataService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusAnalytics":{TypingStatusAnalytics.Service s = new TypingStatusAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.search.IHomeSearchService":{HomeSearchServiceImpl s = new HomeSearchServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.search.IHomeSearchService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.viewmodel.ProfileItemViewModelProvider":{ProfileItemViewModelProviderImpl s = new ProfileItemViewModelProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.viewmodel.ProfileItemViewModelProvider"); return s;}
            // One of several wallpaper interfaces resolved through delegates rather than
            // constructed here. Each resolves independently, so one failing to load says nothing
            // about the others.
            case "com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.com_ss_android_ugc_aweme_im_customize_api_wallpaper_IChatWallpaperSettingsLauncher_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.structure.api.ICommerceService":{CommerceServiceImpl s = new CommerceServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.structure.api.ICommerceService"); return s;}
            case "com.tiktok.strategycenterengine.manager.ITTMStrategyCenterManager":{TTMStrategyCenterManagerDelegate s = new TTMStrategyCenterManagerDelegate(); putInstance(s, "com.tiktok.strategycenterengine.manager.ITTMStrategyCenterManager"); return s;}
            case "com.ss.android.ugc.aweme.service.ISeriesCommonETService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.minidrama.impl.SeriesCommonETServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.service.ISeriesCommonETService"); return s;}
            case "com.ss.android.ugc.aweme.language.IMainCommerceService":{MainCommerceServiceImpl s = new MainCommerceServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IMainCommerceService"); return s;}
            case "com.ss.android.ugc.aweme.im.longpress.LongPressBubbleAnimUtil":{LongPressBubbleAnimUtilImpl s = new LongPressBubbleAnimUtilImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.longpress.LongPressBubbleAnimUtil"); return s;}
            // Another member type spelled with '$'. The bound object is
            // DefaultActionListViewProtocolFactoryImpl, registered under the full '$' name.
            case "com.ss.android.ugc.aweme.im.longpress.protocol.DefaultActionListViewProtocol$Factory":{DefaultActionListViewProtocolFactoryImpl s = new DefaultActionListViewProtocolFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.longpress.protocol.DefaultActionListViewProtocol$Factory"); return s;}
            case "com.ss.android.ugc.aweme.im.contacts.api.service.IIMContactUtilService":{IMContactUtilService s = new IMContactUtilService(); putInstance(s, "com.ss.android.ugc.aweme.im.contacts.api.service.IIMContactUtilService"); return s;}
            case "com.ss.android.ugc.aweme.journey.INewUserJourneyService":{NewUserJourneyService s = new NewUserJourneyService(); putInstance(s, "com.ss.android.ugc.aweme.journey.INewUserJourneyService"); return s;}
            // Delegate branch for a wallpaper interface in the ui.wallpaper package. A null load
            // returns null, and the next request retries the load.
            case "com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_IWallpaperBlurStrategyFactory_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreRequestFactory":{GmtRewardAdPreRequestFactoryImpl s = new GmtRewardAdPreRequestFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreRequestFactory"); return s;}
            // Delegate branch. The holder, not the group chat bridge it serves, is what gets
            // registered.
            case "com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.groupchat.com_ss_android_ugc_aweme_im_saas_api_groupchat_IMGroupChatBridge_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge", h); return h.getService();} return null;}
            // The nested WsDependImpl.Service is bound, not WsDependImpl itself.
            case "com.bytedance.ies.im.core.api.depend.IWsDepend":{WsDependImpl.Service s = new WsDependImpl.Service(); putInstance(s, "com.bytedance.ies.im.core.api.depend.IWsDepend"); return s;}
            case "com.ss.android.ugc.aweme.im.pinned.api.preview.IPinnedMessagePreviewFactory":{PinnedMessagePreviewFactory s = new PinnedMessagePreviewFactory(); putInstance(s, "com.ss.android.ugc.aweme.im.pinned.api.preview.IPinnedMessagePreviewFactory"); return s;}
            // The lookup key is the interface name alone. The implementation's class name does not
            // need to resemble it, as with IMMessageBubbleUtils bound here.
            case "com.ss.android.ugc.aweme.im.messagelist.api.ui.IIMMessageBubbleService":{IMMessageBubbleUtils s = new IMMessageBubbleUtils(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.ui.IIMMessageBubbleService"); return s;}
            case "com.ss.android.ugc.aweme.kids.api.account.IKidsAccountService":{KidsAccountServiceImpl s = new KidsAccountServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.api.account.IKidsAccountService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.child.IChildModeService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.business.serviceimpl.ChildModeServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.child.IChildModeService"); return s;}
            case "com.ss.android.ugc.aweme.im.common.perfmonitor.api.IStopwatchFactory":{SimpleStopwatchFactory s = new SimpleStopwatchFactory(); putInstance(s, "com.ss.android.ugc.aweme.im.common.perfmonitor.api.IStopwatchFactory"); return s;}
            case "com.ss.android.ugc.aweme.repost.IRepostService":{RepostServiceImpl s = new RepostServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.repost.IRepostService"); return s;}
            case "com.ss.android.ugc.aweme.data.TypingRecommendationDBCache":{TypingRecommendationDBCacheImpl s = new TypingRecommendationDBCacheImpl(); putInstance(s, "com.ss.android.ugc.aweme.data.TypingRecommendationDBCache"); return s;}
            case "com.ss.android.ugc.aweme.net.IPlayDataPlanService":{PlayDataPlanServiceImpl s = new PlayDataPlanServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.net.IPlayDataPlanService"); return s;}
            case "com.ss.android.ugc.aweme.minilite.nuj.api.IPushService":{PushServiceImpl s = new PushServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minilite.nuj.api.IPushService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.child.IKidsComplianceService":{KidsComplianceServiceImpl s = new KidsComplianceServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.child.IKidsComplianceService"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveShareImageCacheService":{IncentiveShareImageCacheServiceImpl s = new IncentiveShareImageCacheServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveShareImageCacheService"); return s;}
            case "com.ss.android.ugc.aweme.business.pagestate.IPageStatesService":{PageStatesServiceImpl s = new PageStatesServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.business.pagestate.IPageStatesService"); return s;}
            // RomaAbilityImpl is also constructed for IRomaInternalAbility further down. The two
            // names get two separate objects, not one shared instance.
            case "com.bytedance.hybrid.spark.roma.IRomaAbility":{Object s = SpiDelegateLoader.create("com.bytedance.hybrid.spark.roma.internal.RomaAbilityImpl"); if (s == null) return null; putInstance(s, "com.bytedance.hybrid.spark.roma.IRomaAbility"); return s;}
            case "com.ss.android.ugc.aweme.bullet.xbridge.ICommerceAdLandingPageXBridgetService":{CommerceAdLandingPageXBridgetServiceImpl s = new CommerceAdLandingPageXBridgetServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.bullet.xbridge.ICommerceAdLandingPageXBridgetService"); return s;}
            case "com.ss.android.ugc.aweme.mention.IMentionPanelFactory":{MentionPanelFactoryImpl s = new MentionPanelFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.mention.IMentionPanelFactory"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.perf.PerfFeature":{PerfFeatureImpl s = new PerfFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.perf.PerfFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.common.block.IBlockSystemMsgManager":{BlockSystemMsgManager s = new BlockSystemMsgManager(); putInstance(s, "com.ss.android.ugc.aweme.im.common.block.IBlockSystemMsgManager"); return s;}
            // Delegate branch. If the holder cannot be loaded, callers get null for this
            // interface, just as they would for an unknown name.
            case "com.ss.android.ugc.aweme.util.IStickerStoreHelper":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IStickerStoreHelper_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.util.IStickerStoreHelper", h); return h.getService();} return null;}
            case "com.tiktok.ttm.ITTMCoreApiInitService":{TTMCoreApiInitServiceImpl s = new TTMCoreApiInitServiceImpl(); putInstance(s, "com.tiktok.ttm.ITTMCoreApiInitService"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveShareShortLinkCacheService":{IncentiveShareShortLinkCacheServiceImpl s = new IncentiveShareShortLinkCacheServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveShareShortLinkCacheService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService":{WhyThisVideoService s = new WhyThisVideoService(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService"); return s;}
            case "com.ss.android.ugc.aweme.spark.util.ISparkService":{SparkServiceImpl s = new SparkServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.spark.util.ISparkService"); return s;}
            case "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService":{PrivacySettingAPIServices s = new PrivacySettingAPIServices(); putInstance(s, "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService"); return s;}
            case "com.ss.android.ugc.aweme.commercialize.service.IMaskStyleService":{MaskStyleServiceImpl s = new MaskStyleServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.service.IMaskStyleService"); return s;}
            case "com.ss.android.ugc.aweme.language.IApmService":{ApmServiceImp s = new ApmServiceImp(); putInstance(s, "com.ss.android.ugc.aweme.language.IApmService"); return s;}
            // Delegate branch. The holder is registered before h.getService() runs, so it remains
            // registered even if that call returns null.
            case "com.ss.android.ugc.aweme.im.saas.api.IMInitService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.com_ss_android_ugc_aweme_im_saas_api_IMInitService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.IMInitService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService":{PNSChangeRegionServiceImpl s = new PNSChangeRegionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService"); return s;}
            case "com.ss.android.ugc.aweme.service.IDramaJSBService":{DramaJSBServiceImpl s = new DramaJSBServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IDramaJSBService"); return s;}
            // Delegate branch. A null load leaves nothing registered, so each later request
            // repeats the load until one succeeds.
            case "com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.inbox.com_ss_android_ugc_aweme_im_saas_api_inbox_IMInboxService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService", h); return h.getService();} return null;}
            // Delegate branch. The registered entry is the holder; the returned value is whatever
            // that holder's getService returns.
            case "com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.event.com_ss_android_ugc_aweme_im_saas_api_event_IMGlobalEventSender_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender", h); return h.getService();} return null;}
            // Resolved through a delegate, while IGeckoXClientManager below is constructed
            // directly. The two gecko interfaces therefore fail differently: this one can return
            // null.
            case "com.ss.android.ugc.aweme.mini_gecko.IGeckoManager":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.mini_gecko.com_ss_android_ugc_aweme_mini_gecko_IGeckoManager_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.mini_gecko.IGeckoManager", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.crossapp.IMCrossAppFeatureDiffApi":{IMCrossAppFeatureDiffImpl s = new IMCrossAppFeatureDiffImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.crossapp.IMCrossAppFeatureDiffApi"); return s;}
            case "com.ss.android.ugc.aweme.im.service.service.IIMNudgeAndStreakService":{IMNudgeAndStreakService.Service s = new IMNudgeAndStreakService.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.IIMNudgeAndStreakService"); return s;}
            // Delegate branch for the voice message service. The voice message feature and chat
            // list interfaces below are constructed directly instead.
            case "com.ss.android.ugc.aweme.IIMVoiceMessageService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IIMVoiceMessageService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.IIMVoiceMessageService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlService":{FrequencyControlServiceImpl s = new FrequencyControlServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlService"); return s;}
            case "com.ss.android.ugc.aweme.IShareMessageToastHelper":{ShareMessageToastHelper s = new ShareMessageToastHelper(); putInstance(s, "com.ss.android.ugc.aweme.IShareMessageToastHelper"); return s;}
            case "com.bytedance.touchpoint.api.touchpoint.ITouchPointModuleService":{TouchPointModuleServiceImp s = new TouchPointModuleServiceImp(); putInstance(s, "com.bytedance.touchpoint.api.touchpoint.ITouchPointModuleService"); return s;}
            case "com.ss.android.ugc.aweme.friends.service.IMiniFollowService":{FollowServiceImpl s = new FollowServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.friends.service.IMiniFollowService"); return s;}
            case "com.ss.android.ugc.aweme.IJsonService":{LegacyJsonService s = new LegacyJsonService(); putInstance(s, "com.ss.android.ugc.aweme.IJsonService"); return s;}
            case "com.ss.android.ugc.aweme.creativetool.api.audio.IAudioRecorderLiteFactory":{AudioRecorderLiteFactory s = new AudioRecorderLiteFactory(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.api.audio.IAudioRecorderLiteFactory"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveSparkService":{IncentiveSparkServiceImpl s = new IncentiveSparkServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveSparkService"); return s;}
            case "com.ss.android.ugc.aweme.search.service.ISearchService":{SearchServiceImpl s = new SearchServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.search.service.ISearchService"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailActionFactory":{ChatDetailActionFactoryImpl s = new ChatDetailActionFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailActionFactory"); return s;}
            case "com.ss.android.ugc.aweme.adaptation.api.IAdaptationService":{AdaptationServiceImpl s = new AdaptationServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.adaptation.api.IAdaptationService"); return s;}
            case "com.ss.android.ugc.aweme.minilite.network.api.GsonProvider":{GsonHolder s = new GsonHolder(); putInstance(s, "com.ss.android.ugc.aweme.minilite.network.api.GsonProvider"); return s;}
            // Returned without registration. Every call creates a new ContactSelectorMetricHelper
            // and nothing records it, unlike IContactSelectorAPI below.
            case "com.ss.android.ugc.tiktok.im.contact.selector.api.service.IContactSelectorMetricAPI":return new ContactSelectorMetricHelper();
            // The nested IMAnalyticsUtil.Service is bound, not the outer class.
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMAnalyticsUtil":{IMAnalyticsUtil.Service s = new IMAnalyticsUtil.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMAnalyticsUtil"); return s;}
            case "com.ss.android.ugc.aweme.dynamic.card.api.DynamicCardService":{DynamicCardServiceImpl s = new DynamicCardServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.dynamic.card.api.DynamicCardService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.eventtracking.HostEventTrackingFeature":{HostEventTrackingFeatureImpl s = new HostEventTrackingFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.eventtracking.HostEventTrackingFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.doubletap.IDoubleTapService":{DoubleTapServiceImpl s = new DoubleTapServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.doubletap.IDoubleTapService"); return s;}
            // Delegate branch for wallpaper entry analytics. A null load returns null with nothing
            // registered.
            case "com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.com_ss_android_ugc_aweme_im_customize_api_wallpaper_mob_IChatWallpaperEntryAnalytics_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics", h); return h.getService();} return null;}
            case "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAppDepService":{PNSProductAppDepServiceLiteImpl s = new PNSProductAppDepServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAppDepService"); return s;}
            case "com.ss.android.ugc.aweme.base.activity.IActivityTransition":{LiteActivityTransitionImpl s = new LiteActivityTransitionImpl(); putInstance(s, "com.ss.android.ugc.aweme.base.activity.IActivityTransition"); return s;}
            case "com.ss.android.ugc.aweme.pns.jsbridgekit.biz.interfaces.IJsbBroadcastService":{JsbBroadcastServiceImpl s = new JsbBroadcastServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.pns.jsbridgekit.biz.interfaces.IJsbBroadcastService"); return s;}
            case "com.ss.android.ugc.aweme.IAnoleService":{AnoleServiceImpl s = new AnoleServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IAnoleService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMChatDetailAnalytics":{IMGroupChatDetailAnalytics.Service s = new IMGroupChatDetailAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMChatDetailAnalytics"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService":{HybridGovNavigationServiceImpl s = new HybridGovNavigationServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService"); return s;}
            case "com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA":{SparkInnerPIA s = new SparkInnerPIA(); putInstance(s, "com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA"); return s;}
            case "com.ss.android.ugc.aweme.spark.api.ISparkLiteThirdGlobalApi":{SparkLiteThirdGlobalApiImpl s = new SparkLiteThirdGlobalApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.spark.api.ISparkLiteThirdGlobalApi"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.api.IMHostRuntime":{IMHostRuntimeService s = new IMHostRuntimeService(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.api.IMHostRuntime"); return s;}
            case "com.ss.android.ugc.aweme.business.api.IMainBusinessService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.businessImpl.MainBusinessServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.business.api.IMainBusinessService"); return s;}
            // The '$' marks Factory as a member type of IStrategyDecisionEngine. The bound object
            // is the Factory nested in StrategyDecisionEngine.
            case "com.ss.android.ugc.aweme.im.strategy.engine.IStrategyDecisionEngine$Factory":{StrategyDecisionEngine.Factory s = new StrategyDecisionEngine.Factory(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.engine.IStrategyDecisionEngine$Factory"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.image.DramaImagePerfCenterService":{DramaImagePerfCenterServiceImpl s = new DramaImagePerfCenterServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.image.DramaImagePerfCenterService"); return s;}
            case "com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetService":{StreakPetService s = new StreakPetService(); putInstance(s, "com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetService"); return s;}
            case "com.bytedance.touchpoint.api.service.IWatchVideoService":{WatchVideoServiceImpl s = new WatchVideoServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IWatchVideoService"); return s;}
            case "com.ss.android.ugc.aweme.service.MiniDramaRouterService":{MiniDramaRouterServiceImpl s = new MiniDramaRouterServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.MiniDramaRouterService"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chatdetail.api.IMChatDetailService":{IMChatDetailServiceImpl s = new IMChatDetailServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chatdetail.api.IMChatDetailService"); return s;}
            case "com.ss.android.ugc.aweme.ability.ITypingRecommendationInputFormatAbility":{DefaultTypingRecommendationInputFormatAbility s = new DefaultTypingRecommendationInputFormatAbility(); putInstance(s, "com.ss.android.ugc.aweme.ability.ITypingRecommendationInputFormatAbility"); return s;}
            case "com.ss.android.ugc.aweme.video.simkit.IServerPortraitService":{ServerPortraitCollections s = new ServerPortraitCollections(); putInstance(s, "com.ss.android.ugc.aweme.video.simkit.IServerPortraitService"); return s;}
            case "com.ss.android.ugc.aweme.im.report.api.IIMReportService":{IMReportService s = new IMReportService(); putInstance(s, "com.ss.android.ugc.aweme.im.report.api.IIMReportService"); return s;}
            case "com.ss.android.ugc.tiktok.host.xbridge.api.IHostCrossPlatformService":{HostCrossPlatformServiceLiteImpl s = new HostCrossPlatformServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.host.xbridge.api.IHostCrossPlatformService"); return s;}
            // Returned without registration. Each call yields a fresh DependOutServiceImpl, and no
            // instance or holder is recorded under this name.
            case "com.bytedance.ies.android.base.runtime.IDependOutService":return new DependOutServiceImpl();
            case "com.ss.android.ugc.aweme.minilite.stability.api.IStabilityService":{StabilityService s = new StabilityService(); putInstance(s, "com.ss.android.ugc.aweme.minilite.stability.api.IStabilityService"); return s;}
            case "com.ss.android.ugc.aweme.avatar.advance.service.IAvatarExtService":{AvatarExtServiceImpl s = new AvatarExtServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.avatar.advance.service.IAvatarExtService"); return s;}
            case "com.ss.android.ugc.aweme.IHomePageShareService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.share.arch.HomePageShareServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.IHomePageShareService"); return s;}
            case "com.ss.android.ugc.aweme.language.IBetaService":{BetaServiceImpl s = new BetaServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IBetaService"); return s;}
            case "com.ss.android.ugc.aweme.download.IDownloadService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.DownloadServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.download.IDownloadService"); return s;}
            // The nested DmHelper.Service is bound, not DmHelper itself.
            case "com.ss.android.ugc.aweme.im.service.IDmHelper":{DmHelper.Service s = new DmHelper.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.IDmHelper"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.provider.MessageListComponentFactory":{MessageListComponentFactoryImpl s = new MessageListComponentFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.provider.MessageListComponentFactory"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.compliance.IComplianceApi":{ComplianceApiImpl s = new ComplianceApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.compliance.IComplianceApi"); return s;}
            // Returned without registration, so every call creates a new AdWebEventLogger.
            // IAdWebLogService above is registered.
            case "com.ss.android.ugc.aweme.log.IAdWebEventLogger":return new AdWebEventLogger();
            case "com.ss.android.ugc.aweme.rich.reward.saas.gecko.RewardLottieAccessKeyProvider":{RewardLottieAccessKeyProviderImpl s = new RewardLottieAccessKeyProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.saas.gecko.RewardLottieAccessKeyProvider"); return s;}
            case "com.ss.android.ugc.tiktok.host.debug.api.IHostDebugToolService":{HostDebugToolServiceLiteImpl s = new HostDebugToolServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.host.debug.api.IHostDebugToolService"); return s;}
            case "com.ss.android.ugc.aweme.IAdSceneService":{AdSceneServiceImpl s = new AdSceneServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IAdSceneService"); return s;}
            case "com.ss.android.ugc.aweme.im.message.content.utils.ISystemContentParserUtil":{SystemContentParserUtil s = new SystemContentParserUtil(); putInstance(s, "com.ss.android.ugc.aweme.im.message.content.utils.ISystemContentParserUtil"); return s;}
            case "com.bytedance.touchpoint.api.interfaces.IConfigService":{ConfigServiceImp s = new ConfigServiceImp(); putInstance(s, "com.bytedance.touchpoint.api.interfaces.IConfigService"); return s;}
            case "com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSDKWrapperService":{PNSConsentSDKWrapperServiceImpl s = new PNSConsentSDKWrapperServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSDKWrapperService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMEmojiAnalytics":{IMEmojiAnalytics.Service s = new IMEmojiAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMEmojiAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.vk_api.VkLoginService":{VkLoginServiceImpl s = new VkLoginServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.vk_api.VkLoginService"); return s;}
            // Delegate branch for the sticker API. The sticker store helper and sticker provider
            // interfaces are also delegate branches, and each loads its own holder.
            case "com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted.IIMQuotedAreaService":{IMQuotedAreaService s = new IMQuotedAreaService(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted.IIMQuotedAreaService"); return s;}
            // The interface lives directly in "com.ss.android.service", so the delegate name
            // starts with that package. A null load returns null.
            case "com.ss.android.service.IVideoPreloadService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.service.com_ss_android_service_IVideoPreloadService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.service.IVideoPreloadService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.ad.feed.promote.ICommercePromoteService":{CommercePromoteService s = new CommercePromoteService(); putInstance(s, "com.ss.android.ugc.aweme.ad.feed.promote.ICommercePromoteService"); return s;}
            case "com.ss.android.ugc.aweme.ad.utils.ILiteAppleAdFilterReporter":{LiteAppleAdFilterReporterImpl s = new LiteAppleAdFilterReporterImpl(); putInstance(s, "com.ss.android.ugc.aweme.ad.utils.ILiteAppleAdFilterReporter"); return s;}
            case "com.ss.android.ugc.aweme.emoji.IEmojiDependentService":{EmojiDependentServiceImpl s = new EmojiDependentServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.emoji.IEmojiDependentService"); return s;}
            // This InterceptorProviderImpl is the imported one from the net.impl package. The
            // other InterceptorProvider interface, in minilite.network.api, is bound to a
            // different class of the same simple name.
            case "com.ss.android.ugc.aweme.net.InterceptorProvider":{InterceptorProviderImpl s = new InterceptorProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.net.InterceptorProvider"); return s;}
            // Delegate branch for one of the music add-to-DSP interfaces. Each of them loads its
            // own holder by its own derived name.
            case "com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.addtodsp.ability.com_ss_android_ugc_aweme_music_addtodsp_ability_IMusicAddToDspAbility_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.specialcard.ISpecialCardService":{SpecialCardServiceImpl s = new SpecialCardServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.specialcard.ISpecialCardService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.route.AwemeOpenFeature":{AwemeOpenHelper.Service s = new AwemeOpenHelper.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.route.AwemeOpenFeature"); return s;}
            case "com.ss.android.ugc.aweme.autoscroll.IAutoScrollService":{AutoScrollServiceImpl s = new AutoScrollServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.autoscroll.IAutoScrollService"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridRouterGovService":{HybridGovRouterServiceImpl s = new HybridGovRouterServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridRouterGovService"); return s;}
            case "com.ss.android.ugc.aweme.im.strategy.IStrategyPlatformService":{StrategyPlatformServiceImpl s = new StrategyPlatformServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.IStrategyPlatformService"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayProgressService":{MiniDramaPlayProgressServiceImpl s = new MiniDramaPlayProgressServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayProgressService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMessageModelFactory":{FakeMessageModelFactoryImpl s = new FakeMessageModelFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMessageModelFactory"); return s;}
            case "com.ss.android.ugc.aweme.service.MiniDramaShareService":{MiniDramaShareServiceImpl s = new MiniDramaShareServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.MiniDramaShareService"); return s;}
            case "com.ss.android.ugc.tiktok.tuc.service.ITUCBizService":{TUCBizServiceImpl s = new TUCBizServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.tuc.service.ITUCBizService"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.lifecycle.IHybridLifecycleService":{HybridLifecycleServiceImpl s = new HybridLifecycleServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.lifecycle.IHybridLifecycleService"); return s;}
            case "com.ss.android.ugc.aweme.bullet.api.IBulletService":{BulletServiceImpl s = new BulletServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.bullet.api.IBulletService"); return s;}
            // Delegate branch. A null load returns null, and because nothing is registered, the
            // next request tries again.
            case "com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.avatarloader.api.com_ss_android_ugc_aweme_im_avatarloader_api_IMAvatarLoaderApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi", h); return h.getService();} return null;}
            case "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAccountDepService":{PNSProductAccountDepServiceLiteImpl s = new PNSProductAccountDepServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAccountDepService"); return s;}
            // Delegate branch. The holder is registered before its getService runs.
            case "com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.addtodsp.service.com_ss_android_ugc_aweme_music_addtodsp_service_IMusicAddToDspService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.spark.api.IHeadlessService":{IHeadlessLynxServiceImpl s = new IHeadlessLynxServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.spark.api.IHeadlessService"); return s;}
            case "com.bytedance.touchpoint.api.service.IMultiDomainService":{MultiDomainService s = new MultiDomainService(); putInstance(s, "com.bytedance.touchpoint.api.service.IMultiDomainService"); return s;}
            case "com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetEventService":{StreakPetEventService s = new StreakPetEventService(); putInstance(s, "com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetEventService"); return s;}
            case "com.ss.android.ugc.aweme.secapi.ISecApi":{SecApiImpl s = new SecApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.secapi.ISecApi"); return s;}
            case "com.ss.android.ugc.aweme.us.api.AppsFlyerService":{CommonAppsFlyerService s = new CommonAppsFlyerService(); putInstance(s, "com.ss.android.ugc.aweme.us.api.AppsFlyerService"); return s;}
            case "com.ss.android.ugc.aweme.spark.util.AnimaxService":{AnimaxServiceImpl s = new AnimaxServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.spark.util.AnimaxService"); return s;}
            case "com.ss.android.ugc.aweme.business.api.IRuntimeBehavior":{RuntimeBehaviorImpl s = new RuntimeBehaviorImpl(); putInstance(s, "com.ss.android.ugc.aweme.business.api.IRuntimeBehavior"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.report.IChatReportPageViewModelProvider":{ChatReportPageViewModelProvider s = new ChatReportPageViewModelProvider(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.report.IChatReportPageViewModelProvider"); return s;}
            case "com.ss.android.ugc.tiktok.host.router.api.IHostRouterService":{HostRouterServiceLiteImpl s = new HostRouterServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.host.router.api.IHostRouterService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.ui.AnchorFlightHideControllerFactory":{AnchorFlightHideControllerFactoryImpl s = new AnchorFlightHideControllerFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.ui.AnchorFlightHideControllerFactory"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService":{DigitalWellbeingServiceImpl s = new DigitalWellbeingServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.quoted.IQuotedMessageSender":{QuotedMessageSenderImpl s = new QuotedMessageSenderImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.quoted.IQuotedMessageSender"); return s;}
            case "com.ss.android.ugc.aweme.rich.reward.saas.coinwidget.CoinWidgetFactory":{CoinWidgetFactoryImpl s = new CoinWidgetFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.saas.coinwidget.CoinWidgetFactory"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMCategoryAnalytics":{IMCategoryAnalytics.Service s = new IMCategoryAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMCategoryAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationServiceImplV2"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.friends.FriendsFeature":{FriendsFeatureImpl s = new FriendsFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.friends.FriendsFeature"); return s;}
            // Delegate branch for the chatroom wallpaper repository. A null load leaves the name
            // unregistered.
            case "com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.com_ss_android_ugc_aweme_im_customize_api_wallpaper_conv_IChatroomWallpaperRepository_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.LiteBaseCommonBizService":{LiteBaseCommonBizServiceImpl s = new LiteBaseCommonBizServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.LiteBaseCommonBizService"); return s;}
            case "com.ss.android.ugc.aweme.account_api.ILoginPanelService":{LoginPanelManager s = new LoginPanelManager(); putInstance(s, "com.ss.android.ugc.aweme.account_api.ILoginPanelService"); return s;}
            case "com.ss.android.ugc.aweme.service.MiniDramaAccountService":{MiniDramaAccountServiceImpl s = new MiniDramaAccountServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.MiniDramaAccountService"); return s;}
            case "com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersViewHelper":{RemindUsersViewHelper.Service s = new RemindUsersViewHelper.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersViewHelper"); return s;}
            case "com.tiktok.strategycenterengine.utils.IFeedUtils":{PSPFeedUtilsDelegate s = new PSPFeedUtilsDelegate(); putInstance(s, "com.tiktok.strategycenterengine.utils.IFeedUtils"); return s;}
            case "com.ss.android.ugc.aweme.api.ISandboxService":{InjectSandboxService s = new InjectSandboxService(); putInstance(s, "com.ss.android.ugc.aweme.api.ISandboxService"); return s;}
            case "com.ss.android.ugc.aweme.language.IAttributionService":{AttributionServiceImpl s = new AttributionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IAttributionService"); return s;}
            case "com.ss.android.ugc.aweme.im.streak.api.IStreakService":{StreakService s = new StreakService(); putInstance(s, "com.ss.android.ugc.aweme.im.streak.api.IStreakService"); return s;}
            // Delegate branch. The "ablility" spelling in the package also appears in the derived
            // delegate name, so the two must stay consistent.
            case "com.ss.android.ugc.aweme.music.ablility.ICommonAbility":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.ablility.com_ss_android_ugc_aweme_music_ablility_ICommonAbility_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.ablility.ICommonAbility", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.mini_lobby_api.IGoogleOneTapService":{GoogleOneTapService s = new GoogleOneTapService(); putInstance(s, "com.ss.android.ugc.aweme.mini_lobby_api.IGoogleOneTapService"); return s;}
            case "com.bytedance.pumbaa.hybrid.entry.IHybridEntryService":{HybridEntryServiceImpl s = new HybridEntryServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.entry.IHybridEntryService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.service.ISendMsgReportUtil":{SendMsgReportUtil.Service s = new SendMsgReportUtil.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.ISendMsgReportUtil"); return s;}
            case "com.bytedance.lynx.spark.schema.parser.api.IPageSchemaParseAPI":{PageSchemaParseImpl s = new PageSchemaParseImpl(); putInstance(s, "com.bytedance.lynx.spark.schema.parser.api.IPageSchemaParseAPI"); return s;}
            case "com.ss.android.ugc.aweme.service.IMiniDramaAwemeCacheService":{MiniDramaAwemeCacheServiceImpl s = new MiniDramaAwemeCacheServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IMiniDramaAwemeCacheService"); return s;}
            case "com.bytedance.pia.core.spi.api.IPiaConfigTask":{PiaConfigTask s = new PiaConfigTask(); putInstance(s, "com.bytedance.pia.core.spi.api.IPiaConfigTask"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IReplyToStickerAnalytics":{ReplyToStickerAnalytics.Service s = new ReplyToStickerAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IReplyToStickerAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.stemfeed.service.IStemFeedService":{StemFeedServiceImpl s = new StemFeedServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.stemfeed.service.IStemFeedService"); return s;}
            case "com.ss.android.ugc.aweme.kids.recommendfeed.api.IRecommendFeedService":{RecommendFeedServiceImpl s = new RecommendFeedServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.recommendfeed.api.IRecommendFeedService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatwrapper.api.IMChatWrapperApi":{IMChatWrapperApiImpl s = new IMChatWrapperApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatwrapper.api.IMChatWrapperApi"); return s;}
            case "com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreloadFactory":{GmtRewardADPreloadFactoryImpl s = new GmtRewardADPreloadFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreloadFactory"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageListClipboardService":{IMMessageListClipboardServiceImpl s = new IMMessageListClipboardServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageListClipboardService"); return s;}
            case "com.ss.android.ugc.aweme.minilite.nuj.api.INUJService":{NUJServiceImpl s = new NUJServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minilite.nuj.api.INUJService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.ITypingRecommendStickerAnalytics":{TypingRecommendStickerAnalytics s = new TypingRecommendStickerAnalytics(); putInstance(s, "com.ss.android.ugc.aweme.analytics.ITypingRecommendStickerAnalytics"); return s;}
            case "com.ss.android.ugc.tiktok.pns.IScreenTimeService":{ScreenServiceImpl s = new ScreenServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.IScreenTimeService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.IContentClassificationDepService":{ContentClassificationDepLiteImpl s = new ContentClassificationDepLiteImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.IContentClassificationDepService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.aweme.AwemeServiceFeature":{AwemeServiceFeatureImpl s = new AwemeServiceFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.aweme.AwemeServiceFeature"); return s;}
            case "com.ss.android.ugc.aweme.journey.IPreLoginService":{PreLoginService s = new PreLoginService(); putInstance(s, "com.ss.android.ugc.aweme.journey.IPreLoginService"); return s;}
            case "com.ss.android.ugc.aweme.language.IAbiService":{AbiServiceImpl s = new AbiServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IAbiService"); return s;}
            case "com.ss.android.ugc.tiktok.im.contact.selector.api.service.IContactSelectorAPI":{ContactSelectorImpl s = new ContactSelectorImpl(); putInstance(s, "com.ss.android.ugc.tiktok.im.contact.selector.api.service.IContactSelectorAPI"); return s;}
            case "com.ss.android.ugc.aweme.offline.audio.api.IOfflineAudioService":{OfflineAudioServiceImpl s = new OfflineAudioServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.offline.audio.api.IOfflineAudioService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.IAwemeStatusViewModelProvider":{AwemeStatusViewModelProvider s = new AwemeStatusViewModelProvider(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.IAwemeStatusViewModelProvider"); return s;}
            // Returned without registration. Every call creates a new TakeoverEventLogger.
            case "com.ss.android.ugc.aweme.ad.splash.report.ITakeoverEventLogger":return new TakeoverEventLogger();
            // Delegate branch. The debug tool counterpart further down resolves through its own
            // separate delegate.
            case "com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService", h); return h.getService();} return null;}
            case "com.bytedance.touchpoint.api.service.IIncentiveFeedPlayerService":{IncentiveFeedPlayerServiceImpl s = new IncentiveFeedPlayerServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveFeedPlayerService"); return s;}
            case "com.ss.android.ugc.aweme.rich.reward.saas.claim.FeedRewardAdClaimExecutor":{FeedRewardAdClaimExecutorImpl s = new FeedRewardAdClaimExecutorImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.saas.claim.FeedRewardAdClaimExecutor"); return s;}
            // The bound object is the StackRegister type nested in StackManager.
            case "com.bytedance.bpea.transmit.IRegister":{StackManager.StackRegister s = new StackManager.StackRegister(); putInstance(s, "com.bytedance.bpea.transmit.IRegister"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.effect.EffectPlatformFeature":{EffectPlatformFeatureImpl s = new EffectPlatformFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.effect.EffectPlatformFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.ui.MessageListItemAnimatorFactory":{MessageListItemAnimatorFactoryImpl s = new MessageListItemAnimatorFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.ui.MessageListItemAnimatorFactory"); return s;}
            case "com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlSyncService":{FrequencyControlSyncServiceImpl s = new FrequencyControlSyncServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlSyncService"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsInjectionGovService":{HybridGovJSInjectionServiceImpl s = new HybridGovJSInjectionServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsInjectionGovService"); return s;}
            case "com.ss.android.ugc.aweme.service.IMiniDramaProfileLandingService":{MiniDramaProfileLandingServiceImpl s = new MiniDramaProfileLandingServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IMiniDramaProfileLandingService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.IMessageViewHelper":{MessageViewHelperImpl s = new MessageViewHelperImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.service.IMessageViewHelper"); return s;}
            case "com.ss.android.ugc.aweme.main.api.IMainService":{MainServiceImpl s = new MainServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.main.api.IMainService"); return s;}
            case "com.ss.android.ugc.aweme.creativetool.api.CreativeRecordApi":{CreativeRecordApiImpl s = new CreativeRecordApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.api.CreativeRecordApi"); return s;}
            case "com.ss.android.ugc.aweme.msdk.core.IMSDKApi":{MSDKImpl s = new MSDKImpl(); putInstance(s, "com.ss.android.ugc.aweme.msdk.core.IMSDKApi"); return s;}
            case "com.ss.android.ugc.aweme.feed.lynx.IFeedDynamicService":{FeedDynamicServiceImpl s = new FeedDynamicServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.feed.lynx.IFeedDynamicService"); return s;}
            case "com.ss.android.ugc.aweme.im.strategy.track.ISCPTrackService":{SCPTrackService s = new SCPTrackService(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.track.ISCPTrackService"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.minidrama.common.component.impl.MiniDramaPlaylistServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService"); return s;}
            case "com.ss.android.ugc.aweme.structure.saas.ICommerceSaasService":{CommerceSaasServiceImpl s = new CommerceSaasServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.structure.saas.ICommerceSaasService"); return s;}
            // Delegate branch for the chatroom service. A null load returns null with nothing
            // registered.
            case "com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.chatroom.com_ss_android_ugc_aweme_im_saas_api_chatroom_IMChatroomService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMNewMessageAnalytics":{IMNewMessageAnalytics.Service s = new IMNewMessageAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMNewMessageAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.gecko.GeckoFeature":{GeckoFeatureImpl s = new GeckoFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.gecko.GeckoFeature"); return s;}
            case "com.ss.android.ugc.aweme.lottie.ILottieService":{LottieServiceImpl s = new LottieServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.lottie.ILottieService"); return s;}
            case "com.bytedance.ies.ugc.aweme.network.IRetrofitFactory":{RetrofitFactory s = new RetrofitFactory(); putInstance(s, "com.bytedance.ies.ugc.aweme.network.IRetrofitFactory"); return s;}
            // Delegate branch. A failed load and an unknown name both give the caller null.
            case "com.ss.android.ugc.aweme.service.IIMCustomizeService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.service.com_ss_android_ugc_aweme_service_IIMCustomizeService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.service.IIMCustomizeService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.creativetool.api.story.IStoryPublishBridgeService":{StoryPublishBridgeImpl s = new StoryPublishBridgeImpl(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.api.story.IStoryPublishBridgeService"); return s;}
            // This member type is named RepositoryFactory, not Factory. The '$' suffix must match
            // the actual nested name exactly.
            case "com.ss.android.ugc.aweme.im.chatroom.api.repo.IChatRequestRepository$RepositoryFactory":{ChatRequestRepositoryFactory s = new ChatRequestRepositoryFactory(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.repo.IChatRequestRepository$RepositoryFactory"); return s;}
            case "com.ss.android.ugc.aweme.login.KidsLoginService":{KidsLoginUtils s = new KidsLoginUtils(); putInstance(s, "com.ss.android.ugc.aweme.login.KidsLoginService"); return s;}
            // Written fully qualified because the simple name InterceptorProviderImpl is already
            // taken by the import used for the net.impl interface above. This branch binds the
            // minilite.network.impl.interceptor class instead.
            case "com.ss.android.ugc.aweme.minilite.network.api.InterceptorProvider":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.minilite.network.impl.interceptor.InterceptorProviderImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.minilite.network.api.InterceptorProvider"); return s;}
            case "com.bytedance.hybrid.spark.autoservice.ISparkInnerJSInjectService":{SparkInnerJSInjectService s = new SparkInnerJSInjectService(); putInstance(s, "com.bytedance.hybrid.spark.autoservice.ISparkInnerJSInjectService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IImImproveBlockExperienceAnalytics":{ImImproveBlockExperienceAnalytics.Service s = new ImImproveBlockExperienceAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IImImproveBlockExperienceAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.compliance.IContentClassificationService":{ContentClassificationServiceImpl s = new ContentClassificationServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.IContentClassificationService"); return s;}
            // The bound object is LightInteractionPlatformServiceImpl, nested in
            // LightInteractionManager.
            case "com.ss.android.ugc.aweme.im.lightinteract.api.platform.service.ILightInteractionPlatformService":{LightInteractionManager.LightInteractionPlatformServiceImpl s = new LightInteractionManager.LightInteractionPlatformServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.lightinteract.api.platform.service.ILightInteractionPlatformService"); return s;}
            case "com.ss.android.ugc.aweme.creativetool.record.api.CameraManager":{CameraManagerImpl s = new CameraManagerImpl(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.record.api.CameraManager"); return s;}
            case "com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService":{HybridMonitorJsInjectionServiceImpl s = new HybridMonitorJsInjectionServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMChatFunnelAnalytics":{IMChatFunnelAnalytics.Service s = new IMChatFunnelAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMChatFunnelAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.api.IUltharTrackerService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.UltharTrackerImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.api.IUltharTrackerService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMMediaGridAnalytics":{IMMediaGridAnalytics s = new IMMediaGridAnalytics(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMMediaGridAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.service.IPaidSeriesReportService":{MiniDramaReportServiceImpl s = new MiniDramaReportServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IPaidSeriesReportService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMALogApi":{IMALogService s = new IMALogService(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMALogApi"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeEffectRepository":{AwemeEffectRepositoryImpl s = new AwemeEffectRepositoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeEffectRepository"); return s;}
            // This is the imported aweme.incentive IncentiveServiceImpl. The touchpoint
            // IIncentiveService further down uses a different class with the same simple name.
            case "com.ss.android.ugc.aweme.incentive.IIncentiveService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.incentive.IIncentiveService"); return s;}
            case "com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService":{TTMachineRulerServiceImpl s = new TTMachineRulerServiceImpl(); putInstance(s, "com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService"); return s;}
            case "com.ss.android.ugc.aweme.friends.service.IFriendsService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.friends.service.FriendsServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.friends.service.IFriendsService"); return s;}
            case "com.ss.android.ugc.aweme.spark.api.IXElementRegisterService":{ECXElementRegisterService s = new ECXElementRegisterService(); putInstance(s, "com.ss.android.ugc.aweme.spark.api.IXElementRegisterService"); return s;}
            // This is the imported minilite FeedServiceImpl. IFeedService further down binds a
            // different class that is also named FeedServiceImpl.
            case "com.ss.android.ugc.aweme.minilite.feed.api.FeedService":{FeedServiceImpl s = new FeedServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minilite.feed.api.FeedService"); return s;}
            case "com.ss.android.ugc.aweme.im.common.perfmonitor.api.DurationPerfMon":{DurationPerfMonImpl s = new DurationPerfMonImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.common.perfmonitor.api.DurationPerfMon"); return s;}
            case "com.bytedance.ies.live_api.ILiveContext":{LiveAppContext s = new LiveAppContext(); putInstance(s, "com.bytedance.ies.live_api.ILiveContext"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.jsb.IPnSJSBridgeService":{PnSJSBridgeServiceImpl s = new PnSJSBridgeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.jsb.IPnSJSBridgeService"); return s;}
            case "com.ss.android.ugc.aweme.mention.IMentionService":{IMentionServiceImpl s = new IMentionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.mention.IMentionService"); return s;}
            case "com.ss.android.ugc.aweme.IUnloginDiggService":{UnloginDiggService s = new UnloginDiggService(); putInstance(s, "com.ss.android.ugc.aweme.IUnloginDiggService"); return s;}
            case "com.ss.android.ugc.aweme.lobby.api.IAuthMonitorService":{AuthMonitorService s = new AuthMonitorService(); putInstance(s, "com.ss.android.ugc.aweme.lobby.api.IAuthMonitorService"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveBottomTabService":{IncentiveBottomTabServiceImpl s = new IncentiveBottomTabServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveBottomTabService"); return s;}
            case "com.ss.android.ugc.aweme.bytebench.IByteBenchService":{ByteBenchServiceImpl s = new ByteBenchServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.bytebench.IByteBenchService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.reaction.IIMMessageReactionService":{IMMessageReactionServiceImpl s = new IMMessageReactionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.service.reaction.IIMMessageReactionService"); return s;}
            case "com.ss.android.ugc.aweme.service.ISeriesETHost":{SeriesETHostImpl s = new SeriesETHostImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.ISeriesETHost"); return s;}
            case "com.bytedance.helios.apimonitor.permission.IPermissionPopUpService":{PermissionPopUpService s = new PermissionPopUpService(); putInstance(s, "com.bytedance.helios.apimonitor.permission.IPermissionPopUpService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.dynamic.IIMMessageDynamicCenterService":{IMMessageDynamicCenterServiceImpl s = new IMMessageDynamicCenterServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.dynamic.IIMMessageDynamicCenterService"); return s;}
            case "com.ss.android.ugc.aweme.api.ICommonLogger":{CommonLoggerService s = new CommonLoggerService(); putInstance(s, "com.ss.android.ugc.aweme.api.ICommonLogger"); return s;}
            case "com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.mini_lobby.tiktok.TikTokLoginServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService"); return s;}
            // Returned without registration. Every call creates a new VideoPlayTaskManager.
            case "com.ss.android.ugc.aweme.commercialize.video.IVideoPlayTaskManager":return new VideoPlayTaskManager();
            case "com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.creativetool.api.impl.CreativeToolImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chat.ui.unavailable.IUnavailableMessageCheck":{UnavailableMessageCheckImpl s = new UnavailableMessageCheckImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chat.ui.unavailable.IUnavailableMessageCheck"); return s;}
            case "com.bytedance.pumbaa.inventory.IApiCallingService":{ApiCallingServiceImpl s = new ApiCallingServiceImpl(); putInstance(s, "com.bytedance.pumbaa.inventory.IApiCallingService"); return s;}
            case "com.ss.android.ugc.aweme.business.api.IVideoRecordService":{VideoRecordImpl s = new VideoRecordImpl(); putInstance(s, "com.ss.android.ugc.aweme.business.api.IVideoRecordService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService":{AgeGateServiceImpl s = new AgeGateServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.api.IMiniDramaDNUService":{MiniDramaDNUServiceImpl s = new MiniDramaDNUServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.api.IMiniDramaDNUService"); return s;}
            case "com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetBotService":{StreakPetBotService s = new StreakPetBotService(); putInstance(s, "com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetBotService"); return s;}
            case "com.bytedance.sdk.xbridge.services.IUtilsService":{LiteUtilsService s = new LiteUtilsService(); putInstance(s, "com.bytedance.sdk.xbridge.services.IUtilsService"); return s;}
            // Written fully qualified so it does not clash with the imported aweme.incentive
            // IncentiveServiceImpl. Two interfaces named IIncentiveService in different packages
            // therefore get different classes.
            case "com.bytedance.touchpoint.api.service.IIncentiveService":{Object s = SpiDelegateLoader.create("com.bytedance.touchpoint.IncentiveServiceImpl"); if (s == null) return null; putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveService"); return s;}
            case "com.ss.android.ugc.aweme.data.TypingRecommendationCache":{TypingRecommendationCacheImpl s = new TypingRecommendationCacheImpl(); putInstance(s, "com.ss.android.ugc.aweme.data.TypingRecommendationCache"); return s;}
            // A second, separate RomaAbilityImpl, registered under the internal interface name. It
            // does not share state with the one registered for IRomaAbility.
            case "com.bytedance.hybrid.spark.roma.internal.IRomaInternalAbility":{Object s = SpiDelegateLoader.create("com.bytedance.hybrid.spark.roma.internal.RomaAbilityImpl"); if (s == null) return null; putInstance(s, "com.bytedance.hybrid.spark.roma.internal.IRomaInternalAbility"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService":{SeriesLimitedFreeServiceImpl s = new SeriesLimitedFreeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService"); return s;}
            case "com.ss.android.ugc.aweme.commercialize.log.ICommerceSessionPositionManagerService":{CommerceSessionPositionManagerServiceImpl s = new CommerceSessionPositionManagerServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.log.ICommerceSessionPositionManagerService"); return s;}
            case "com.tiktok.myna.render.base.IMynaGlobalService":{MynaGlobalServiceImpl s = new MynaGlobalServiceImpl(); putInstance(s, "com.tiktok.myna.render.base.IMynaGlobalService"); return s;}
            case "com.ss.android.ugc.aweme.commercialize.utils.adrouter.IAdRouterHandlerDepend":{AdRouterHandlerDependImpl s = new AdRouterHandlerDependImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.utils.adrouter.IAdRouterHandlerDepend"); return s;}
            case "com.ss.android.ugc.aweme.language.DynamicFeatureService":{DynamicFeatureServiceImpl s = new DynamicFeatureServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.DynamicFeatureService"); return s;}
            case "com.ss.android.ugc.aweme.INewUserFeedSignalService":{NewUserFeedSignalService s = new NewUserFeedSignalService(); putInstance(s, "com.ss.android.ugc.aweme.INewUserFeedSignalService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IIMChatRoomAnalytics":{IMChatRoomAnalytics.Service s = new IMChatRoomAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IIMChatRoomAnalytics"); return s;}
            // Delegate branch for the chatroom fragment bridge. A null load returns null.
            case "com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMChatroomFragmentBridge_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.api.IPermissionConfig":{PermissionConfigImpl s = new PermissionConfigImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IPermissionConfig"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshFeedFlagService":{AlgoRefreshFeedFlagServiceImpl s = new AlgoRefreshFeedFlagServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshFeedFlagService"); return s;}
            case "com.ss.android.ugc.aweme.im.notice.INoticeService":{NoticeServiceImpl s = new NoticeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.notice.INoticeService"); return s;}
            case "com.bytedance.ies.im.core.api.client.IMClientProcessor":{DefaultIMClientProcessor.Service s = new DefaultIMClientProcessor.Service(); putInstance(s, "com.bytedance.ies.im.core.api.client.IMClientProcessor"); return s;}
            case "com.ss.android.ugc.aweme.rich.reward.gecko.api.IRewardGeckoPrefetchService":{RewardGeckoPrefetchServiceImpl s = new RewardGeckoPrefetchServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.gecko.api.IRewardGeckoPrefetchService"); return s;}
            case "com.ss.android.ugc.aweme.account_api.IAutoSOTLService":{AutoSOTLService s = new AutoSOTLService(); putInstance(s, "com.ss.android.ugc.aweme.account_api.IAutoSOTLService"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveAdService":{IncentiveAdService s = new IncentiveAdService(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveAdService"); return s;}
            // Delegate branch for the sticker provider. Its holder is independent of the
            // IMStickerApi holder.
            case "com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IStickerApiProviderService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService", h); return h.getService();} return null;}
            // The interface sits directly in "com.ss.android.ugc.aweme", giving the delegate name
            // "com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IMGroupChatApi_SPI_AAB_DELEGATE".
            case "com.ss.android.ugc.aweme.IMGroupChatApi":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IMGroupChatApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.IMGroupChatApi", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.comment.ICommentAlbumService":{CommentAlbumServiceImpl s = new CommentAlbumServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.comment.ICommentAlbumService"); return s;}
            case "com.ss.android.ugc.aweme.digitalwellbeing.sdk.api.DwUiActionPresenter":{DwUiActionPresenterImpl s = new DwUiActionPresenterImpl(); putInstance(s, "com.ss.android.ugc.aweme.digitalwellbeing.sdk.api.DwUiActionPresenter"); return s;}
            case "com.ss.android.ugc.aweme.dynamic.card.api.event.IIMDynamicCardOpenService":{IMDynamicCardOpenServiceImpl.Service s = new IMDynamicCardOpenServiceImpl.Service(); putInstance(s, "com.ss.android.ugc.aweme.dynamic.card.api.event.IIMDynamicCardOpenService"); return s;}
            case "com.ss.android.ugc.aweme.util.IStorageManagerService":{StorageManagerImpl s = new StorageManagerImpl(); putInstance(s, "com.ss.android.ugc.aweme.util.IStorageManagerService"); return s;}
            case "com.ss.android.ugc.aweme.kids.common.services.IReportAwemeManager":{ReportAwemeManager s = new ReportAwemeManager(); putInstance(s, "com.ss.android.ugc.aweme.kids.common.services.IReportAwemeManager"); return s;}
            case "com.bytedance.touchpoint.api.ISafeGuardReporter":{SafeGuardReporterImpl s = new SafeGuardReporterImpl(); putInstance(s, "com.bytedance.touchpoint.api.ISafeGuardReporter"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.protection.IProtectionService":{ProtectionServiceImpl s = new ProtectionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.protection.IProtectionService"); return s;}
            // Returned without registration. Each call creates a new helper, while
            // IPromptUnifiedFrequencyController below is registered.
            case "com.ss.android.ugc.aweme.im.prompts.api.freqcontrol.IPromptUFCFrequencySDKHelper":return new PromptUFCFrequencySDKHelper();
            case "com.ss.android.ugc.aweme.im.service.IDmConfigService":{DmConfigServiceImpl s = new DmConfigServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.service.IDmConfigService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService":{PNSLaunchServiceImpl s = new PNSLaunchServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService"); return s;}
            case "com.ss.android.ugc.aweme.im.ui.recyclerview.DefaultChatLinearLayoutManagerProvider$Factory":{DefaultChatLinearLayoutManagerProviderFactoryImpl s = new DefaultChatLinearLayoutManagerProviderFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.ui.recyclerview.DefaultChatLinearLayoutManagerProvider$Factory"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.ability.DeleteForMeUndoCoordinatorFactory":{DeleteForMeUndoCoordinatorFactoryImpl s = new DeleteForMeUndoCoordinatorFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.ability.DeleteForMeUndoCoordinatorFactory"); return s;}
            case "com.ss.android.ugc.aweme.network.INetworkObserverService":{NetworkObserverServiceImpl s = new NetworkObserverServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.network.INetworkObserverService"); return s;}
            // Returned without registration. Every call creates a new PaasEventTrackImpl.
            case "com.tiktok.ttf.track.IPaasEventTrack":return new PaasEventTrackImpl();
            // The bound object is StrategyDaoService, nested in StrategyPlatformManager.
            case "com.ss.android.ugc.aweme.im.strategy.storage.IStrategyDao":{StrategyPlatformManager.StrategyDaoService s = new StrategyPlatformManager.StrategyDaoService(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.storage.IStrategyDao"); return s;}
            case "com.ss.android.ugc.aweme.lite.app_widget.spi.IAppWidgetProviderService":{AppWidgetProviderServiceImpl s = new AppWidgetProviderServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.lite.app_widget.spi.IAppWidgetProviderService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.notice.NoticeFeature":{NoticeFeatureImpl s = new NoticeFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.notice.NoticeFeature"); return s;}
            // The nested QueryExpManager.Service is bound, not QueryExpManager.
            case "com.bytedance.ies.im.core.api.service.IIMQueryExpManager":{QueryExpManager.Service s = new QueryExpManager.Service(); putInstance(s, "com.bytedance.ies.im.core.api.service.IIMQueryExpManager"); return s;}
            case "com.bytedance.ies.ugc.appcontext.IAppContextService":{AppContextImpl s = new AppContextImpl(); putInstance(s, "com.bytedance.ies.ugc.appcontext.IAppContextService"); return s;}
            case "com.ss.android.ugc.aweme.service.IDramaSearchHubCacheService":{DramaSearchHubCacheServiceImpl s = new DramaSearchHubCacheServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IDramaSearchHubCacheService"); return s;}
            case "com.ss.android.ugc.aweme.pns.agegate.IPNSAgeFromStoreService":{PNSAgeFromStoreServiceGoogleImpl s = new PNSAgeFromStoreServiceGoogleImpl(); putInstance(s, "com.ss.android.ugc.aweme.pns.agegate.IPNSAgeFromStoreService"); return s;}
            case "com.bytedance.pumbaa.hybrid.api.IHybridHookService":{HybridHookServiceImpl s = new HybridHookServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.api.IHybridHookService"); return s;}
            case "com.ss.android.ugc.aweme.websockets_api.service.IWsService":{WsManager s = new WsManager(); putInstance(s, "com.ss.android.ugc.aweme.websockets_api.service.IWsService"); return s;}
            // Constructed directly, while IGeckoManager above goes through a delegate.
            case "com.ss.android.ugc.aweme.mini_gecko.IGeckoXClientManager":{GeckoXClientManager s = new GeckoXClientManager(); putInstance(s, "com.ss.android.ugc.aweme.mini_gecko.IGeckoXClientManager"); return s;}
            case "com.ss.android.ugc.aweme.language.I18nManagerService":{I18nManagerServiceImpl s = new I18nManagerServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.I18nManagerService"); return s;}
            case "com.ss.android.ugc.aweme.kids.discovery.api.IDiscoveryService":{DiscoveryServiceImpl s = new DiscoveryServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.discovery.api.IDiscoveryService"); return s;}
            case "com.ss.android.ugc.aweme.launcher.interceptor.IChildHookService":{ChildHookServiceImpl s = new ChildHookServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.launcher.interceptor.IChildHookService"); return s;}
            case "com.ss.android.ugc.aweme.avatar.internalonly.IAvatarInternalService":{AvatarInternalServiceImpl s = new AvatarInternalServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.avatar.internalonly.IAvatarInternalService"); return s;}
            case "com.ss.android.ugc.aweme.api.IDebugConfig":{DebugConfigService s = new DebugConfigService(); putInstance(s, "com.ss.android.ugc.aweme.api.IDebugConfig"); return s;}
            // Returned without registration. Every call creates a new NetworkFieldDefineProvider
            // for this interface name.
            case "com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider":return new NetworkFieldDefineProvider();
            case "com.ss.android.ugc.aweme.im.service.analytics.IImDmProminenceAnalytics":{ImDmProminenceAnalytics.Service s = new ImDmProminenceAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IImDmProminenceAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesAdService":{SeriesAdServiceImpl s = new SeriesAdServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesAdService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IIMNewChatDetailAnalytics":{IMNewChatDetailAnalyticsImpl s = new IMNewChatDetailAnalyticsImpl(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IIMNewChatDetailAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.im.contacts.api.IMContactApi":{IMContactImpl s = new IMContactImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.contacts.api.IMContactApi"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.voicemsg.VoiceMessageFeature":{VoiceMessageFeatureImpl s = new VoiceMessageFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.voicemsg.VoiceMessageFeature"); return s;}
            case "com.bytedance.ies.live_api.ILiveOuterService":{LiveOuterServiceEmptyImpl s = new LiveOuterServiceEmptyImpl(); putInstance(s, "com.bytedance.ies.live_api.ILiveOuterService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMErrorUtils":{IMErrorUtils.Service s = new IMErrorUtils.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMErrorUtils"); return s;}
            case "com.ss.android.ugc.aweme.account_api.IAccountService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.mini_account_impl.AccountManager"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.account_api.IAccountService"); return s;}
            case "com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.IMMessageListApi":{IMMessageListImpl s = new IMMessageListImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.IMMessageListApi"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chat.messagelist.skeleton.protocol.IMessageProtocolHelper":{MessageProtocolHelper s = new MessageProtocolHelper(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chat.messagelist.skeleton.protocol.IMessageProtocolHelper"); return s;}
            case "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IAgeGradService":{AgeGradServiceImpl s = new AgeGradServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IAgeGradService"); return s;}
            case "com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService":{ZeroRatingServiceImpl s = new ZeroRatingServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService"); return s;}
            case "com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService":{KidsCommonServiceImpl s = new KidsCommonServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.impl.PNSAgeGateManagerV2Impl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2"); return s;}
            case "com.ss.android.ugc.aweme.kids.liked.api.IFavoriteService":{FavoriteServiceImpl s = new FavoriteServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.liked.api.IFavoriteService"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chat.data.datasource.utils.FakeMsgModelUtil":{FakeMsgModelUtilImpl s = new FakeMsgModelUtilImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chat.data.datasource.utils.FakeMsgModelUtil"); return s;}
            case "com.ss.android.ugc.aweme.im.service.ITemplateIconResourceMapper":{TemplateIconResourceMapper.Service s = new TemplateIconResourceMapper.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.ITemplateIconResourceMapper"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailApi":{ChatDetailImpl s = new ChatDetailImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailApi"); return s;}
            case "com.ss.android.ugc.aweme.creativetool.uploader.CreativeToolUploadApi":{CreativeToolUploadImp s = new CreativeToolUploadImp(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.uploader.CreativeToolUploadApi"); return s;}
            case "com.ss.android.ugc.aweme.im.service.IIMRouterService":{IMRouterServiceImpl s = new IMRouterServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.service.IIMRouterService"); return s;}
            case "com.ss.android.ugc.aweme.IRewardAdAdapterFactory":{GmtRewardAdManagerFactoryImpl s = new GmtRewardAdManagerFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.IRewardAdAdapterFactory"); return s;}
            case "com.ss.android.ugc.aweme.im.report.api.IReportUtils":{ReportUtils.Service s = new ReportUtils.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.report.api.IReportUtils"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.share.ShareFeature":{ShareFeatureImpl s = new ShareFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.share.ShareFeature"); return s;}
            case "com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService":{GeoBlockingServiceImpl s = new GeoBlockingServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService"); return s;}
            case "com.ss.android.ugc.aweme.IWebInitService":{WebInitServiceImpl s = new WebInitServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IWebInitService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatlist.api.service.IIMVoiceMessageChatlistApiService":{IMVoiceMessageChatlistApiServiceImpl s = new IMVoiceMessageChatlistApiServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatlist.api.service.IIMVoiceMessageChatlistApiService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.IIMAbilityService":{IMAbilityServiceImpl s = new IMAbilityServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.service.IIMAbilityService"); return s;}
            case "com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService":{InAppPushUxServiceImpl s = new InAppPushUxServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService"); return s;}
            case "com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSaaSDepService":{PNSConsentSaaSDepServiceLiteImpl s = new PNSConsentSaaSDepServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSaaSDepService"); return s;}
            case "com.ss.android.ugc.aweme.im.contacts.api.util.ContactLocaleUtilBase":{ContactLocaleUtilBase1 s = new ContactLocaleUtilBase1(); putInstance(s, "com.ss.android.ugc.aweme.im.contacts.api.util.ContactLocaleUtilBase"); return s;}
            case "com.ss.android.ugc.aweme.repost.datacenter.IRepostDataCenter":{RepostDataCenterImpl s = new RepostDataCenterImpl(); putInstance(s, "com.ss.android.ugc.aweme.repost.datacenter.IRepostDataCenter"); return s;}
            // The '$' marks Factory nested in IBlockUserController. The bound object is
            // BlockUserController.Factory.
            case "com.ss.android.ugc.aweme.im.service.service.IBlockUserController$Factory":{BlockUserController.Factory s = new BlockUserController.Factory(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.IBlockUserController$Factory"); return s;}
            case "com.ss.android.ugc.aweme.IToastHelper":{ToastHelper s = new ToastHelper(); putInstance(s, "com.ss.android.ugc.aweme.IToastHelper"); return s;}
            case "com.ss.android.ugc.aweme.im.prompts.api.freqcontrol.IPromptUnifiedFrequencyController":{PromptUnifiedFrequencyController s = new PromptUnifiedFrequencyController(); putInstance(s, "com.ss.android.ugc.aweme.im.prompts.api.freqcontrol.IPromptUnifiedFrequencyController"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMsgOperatorService":{FakeMsgOperatorImpl s = new FakeMsgOperatorImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMsgOperatorService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeDataBaseService":{AwemeManageServiceImpl s = new AwemeManageServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeDataBaseService"); return s;}
            case "com.ss.android.ugc.aweme.im.creative.saas.publish.api.IIMMediaMsgPublishService":{IMMediaMsgPublishService s = new IMMediaMsgPublishService(); putInstance(s, "com.ss.android.ugc.aweme.im.creative.saas.publish.api.IIMMediaMsgPublishService"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridGovernanceService":{HybridGovernanceServiceDefaultImpl s = new HybridGovernanceServiceDefaultImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridGovernanceService"); return s;}
            case "com.bytedance.touchpoint.api.service.ITouchPointOptService":{TouchPointOptServiceImpl s = new TouchPointOptServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.ITouchPointOptService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.utils.IAccessibilityUtils":{AccessibilityUtils s = new AccessibilityUtils(); putInstance(s, "com.ss.android.ugc.aweme.im.service.utils.IAccessibilityUtils"); return s;}
            case "com.ss.android.ugc.tiktok.pns.consent.services.IPNSDeviceConsentService":{PNSDeviceConsentServiceImpl s = new PNSDeviceConsentServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.consent.services.IPNSDeviceConsentService"); return s;}
            // Returned without registration. Every call creates a new UgenLabelBarViewServiceImpl.
            case "com.bytedance.ies.ugc.aweme.rich.anole.component.ugen.UgenLabelBarViewService":return new UgenLabelBarViewServiceImpl();
            case "com.ss.android.ugc.aweme.incentive.IIncentiveManagerService":{IncentiveManagerService s = new IncentiveManagerService(); putInstance(s, "com.ss.android.ugc.aweme.incentive.IIncentiveManagerService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.IMChatRoomApi":{IMChatRoomImpl s = new IMChatRoomImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.IMChatRoomApi"); return s;}
            case "com.bytedance.pumbaa.api.IPumbaaService":{PumbaaServiceImpl s = new PumbaaServiceImpl(); putInstance(s, "com.bytedance.pumbaa.api.IPumbaaService"); return s;}
            // Written fully qualified because the simple name FeedServiceImpl already refers to
            // the imported minilite class used for FeedService above.
            case "com.ss.android.ugc.aweme.api.IFeedService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.api.FeedServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.api.IFeedService"); return s;}
            case "com.bytedance.touchpoint.api.ITouchPointService":{TouchPointServiceImpl s = new TouchPointServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.ITouchPointService"); return s;}
            case "com.bytedance.touchpoint.api.service.IAdPendantService":{AdPendantService s = new AdPendantService(); putInstance(s, "com.bytedance.touchpoint.api.service.IAdPendantService"); return s;}
            case "com.bytedance.ies.im.core.api.proxy.IIMCoreDependProxyService":{IMCoreDependProxyService s = new IMCoreDependProxyService(); putInstance(s, "com.bytedance.ies.im.core.api.proxy.IIMCoreDependProxyService"); return s;}
            case "com.bytedance.pumbaa.pdp.api.IPolicyDecision":{PolicyDecisionImp s = new PolicyDecisionImp(); putInstance(s, "com.bytedance.pumbaa.pdp.api.IPolicyDecision"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMMessageAnalytics":{IMMessageAnalytics.Service s = new IMMessageAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMMessageAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.series.innerfeed.recommend.DramaFeedRecommendService":{DramaFeedRecommendServiceImpl s = new DramaFeedRecommendServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.series.innerfeed.recommend.DramaFeedRecommendService"); return s;}
            case "com.ss.android.ugc.aweme.IGmtRewardAdRequest":{RewardAdRequestImpl s = new RewardAdRequestImpl(); putInstance(s, "com.ss.android.ugc.aweme.IGmtRewardAdRequest"); return s;}
            case "com.ss.android.ugc.aweme.landpage.popup.IAdLandingPagePopUpService":{AdLandingPagePopUpImpl s = new AdLandingPagePopUpImpl(); putInstance(s, "com.ss.android.ugc.aweme.landpage.popup.IAdLandingPagePopUpService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.settings.IComplianceSettingsService":{ComplianceSettingsServiceImpl s = new ComplianceSettingsServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.settings.IComplianceSettingsService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.download.DownloadFeature":{DownloadFeatureImpl s = new DownloadFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.download.DownloadFeature"); return s;}
            case "com.ss.android.ugc.aweme.cct.IOpenCCTUtils":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.cct.OpenCCTUtils"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.cct.IOpenCCTUtils"); return s;}
            case "com.ss.android.ugc.aweme.rich.jsb.ICommerceMultiHostBridgeList":{CommerceMultiHostBridgeListImpl s = new CommerceMultiHostBridgeListImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.jsb.ICommerceMultiHostBridgeList"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IMSayhiAnalytics":{IMSayhiAnalyticsImpl.Service s = new IMSayhiAnalyticsImpl.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IMSayhiAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.im.strategy.resourceload.IDMResourceLoadService":{DMResourceLoadServiceDelegate s = new DMResourceLoadServiceDelegate(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.resourceload.IDMResourceLoadService"); return s;}
            case "com.ss.android.ugc.aweme.relation.spi.IInviteFriendsService":{InviteFriendsService s = new InviteFriendsService(); putInstance(s, "com.ss.android.ugc.aweme.relation.spi.IInviteFriendsService"); return s;}
            case "com.ss.android.ugc.aweme.ext.IInteractiveTaskIndexTracker":{InteractiveTaskIndexTrackerImpl s = new InteractiveTaskIndexTrackerImpl(); putInstance(s, "com.ss.android.ugc.aweme.ext.IInteractiveTaskIndexTracker"); return s;}
            case "com.ss.android.ugc.tiktok.tns.userrelation.api.block.IBlockService":{BlockServiceImpl s = new BlockServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.tns.userrelation.api.block.IBlockService"); return s;}
            case "com.ss.android.ugc.aweme.api.IAppContextManagerService":{AppContextManagerService s = new AppContextManagerService(); putInstance(s, "com.ss.android.ugc.aweme.api.IAppContextManagerService"); return s;}
            // Delegate branch for the activity status debug tool. It resolves independently of
            // ActivityStatusService.
            case "com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusDebugToolService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService", h); return h.getService();} return null;}
            case "com.bytedance.geckox.IGeckoGlobalInit":{GeckoGlobalInitServiceImpl s = new GeckoGlobalInitServiceImpl(); putInstance(s, "com.bytedance.geckox.IGeckoGlobalInit"); return s;}
            case "com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit.ICommentFilterToolService":{CommentFilterToolServiceImpl s = new CommentFilterToolServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit.ICommentFilterToolService"); return s;}
            case "com.ss.android.ugc.aweme.im.strategy.track.SCPTracker":{SCPDebugTracker s = new SCPDebugTracker(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.track.SCPTracker"); return s;}
            // Delegate branch for the wallpaper view model factory. A null load returns null with
            // nothing registered.
            case "com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_WallpaperVMFactory_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory", h); return h.getService();} return null;}
            // Delegate branch. The core add-to-DSP service resolves separately from the other
            // music add-to-DSP interfaces.
            case "com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.service.com_ss_android_ugc_aweme_music_service_IMusicAddToDspCoreService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.ad.preload.IAdWebViewForestService":{AdWebViewForestServiceImpl s = new AdWebViewForestServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.ad.preload.IAdWebViewForestService"); return s;}
            case "com.ss.android.ugc.aweme.service.ICrossPlatformService":{CrossPlatformServiceImpl s = new CrossPlatformServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.ICrossPlatformService"); return s;}
            case "com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingDepService":{GeoBlockingDepServiceImpl s = new GeoBlockingDepServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingDepService"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveSourceProvider":{IncentiveSourceProviderImpl s = new IncentiveSourceProviderImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveSourceProvider"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageAdapterAnalytics":{IMMessageAdapterAnalytics s = new IMMessageAdapterAnalytics(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageAdapterAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.legoImpl.task.spi.BuildConfigService":{BuildConfigServiceImpl s = new BuildConfigServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.legoImpl.task.spi.BuildConfigService"); return s;}
            case "com.ss.android.ugc.aweme.login.monitor.ITokenAccessMonitor":{TokenAccessMonitor s = new TokenAccessMonitor(); putInstance(s, "com.ss.android.ugc.aweme.login.monitor.ITokenAccessMonitor"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.reply.IReplyingMessageService":{ReplyingMessageServiceImpl s = new ReplyingMessageServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.reply.IReplyingMessageService"); return s;}
            case "com.ss.android.ugc.aweme.account_api.IMandatoryLoginService":{MandatoryLoginService s = new MandatoryLoginService(); putInstance(s, "com.ss.android.ugc.aweme.account_api.IMandatoryLoginService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.IMRecentActivityService":{IMRecentActivityServiceImpl s = new IMRecentActivityServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.IMRecentActivityService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.IChatRoomEventTrackingStore":{ChatRoomEventTrackingStore.Service s = new ChatRoomEventTrackingStore.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.IChatRoomEventTrackingStore"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IIMReadMessageAnalytics":{IMReadMessageAnalytics.Service s = new IMReadMessageAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IIMReadMessageAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.service.MiniDramaAdapterService":{MiniDramaAdapterServiceImpl s = new MiniDramaAdapterServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.MiniDramaAdapterService"); return s;}
            case "com.ss.android.ugc.aweme.im.streak.api.IStreakResourceService":{StreakResourceService s = new StreakResourceService(); putInstance(s, "com.ss.android.ugc.aweme.im.streak.api.IStreakResourceService"); return s;}
            case "com.ss.android.ugc.aweme.profile.preload.IProfilePreloadService":{ProfilePreloadServiceImpl s = new ProfilePreloadServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.profile.preload.IProfilePreloadService"); return s;}
            // Delegate branch for one of the two videostack interfaces. Each loads its own holder.
            case "com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackMemberCardService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.setting.SettingFeature":{IMSettingBridgeService s = new IMSettingBridgeService(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.setting.SettingFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.service.service.IAwemeCardManager":{AwemeCardManager.Service s = new AwemeCardManager.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.IAwemeCardManager"); return s;}
            case "com.bytedance.pumbaa.hybrid.domain.IHybridDomainService":{HybridDomainServiceImpl s = new HybridDomainServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.domain.IHybridDomainService"); return s;}
            // Delegate branch. A null load returns null and the next request retries.
            case "com.ss.android.ugc.aweme.image.api.ILightenInitializeService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.image.api.com_ss_android_ugc_aweme_image_api_ILightenInitializeService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.image.api.ILightenInitializeService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.ability.ITypingRecommendation":{TypingRecommendation s = new TypingRecommendation(); putInstance(s, "com.ss.android.ugc.aweme.ability.ITypingRecommendation"); return s;}
            case "com.ss.android.ugc.tiktok.host.framework.api.IHostMainFrameworkService":{HostMainFrameworkServiceLiteImpl s = new HostMainFrameworkServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.host.framework.api.IHostMainFrameworkService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.perf.util.FMPPerfTrackerProvider":{MessageListFMPTrackerProvider s = new MessageListFMPTrackerProvider(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.perf.util.FMPPerfTrackerProvider"); return s;}
            case "com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService":{CommerceProfileService s = new CommerceProfileService(); putInstance(s, "com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService"); return s;}
            // Delegate branch. The holder is registered, not the preview utility it returns.
            case "com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IPublicGroupPreviewUtil_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.activestatus.ActiveStatusFeature":{ActiveStatusFeatureImpl s = new ActiveStatusFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.activestatus.ActiveStatusFeature"); return s;}
            case "com.bytedance.touchpoint.api.service.IFeedPendantService":{FeedPendantService s = new FeedPendantService(); putInstance(s, "com.bytedance.touchpoint.api.service.IFeedPendantService"); return s;}
            // Delegate branch for the legacy bridge. A null load leaves nothing registered.
            case "com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.service.legacy.com_ss_android_ugc_aweme_im_service_legacy_IMBaseLegacyBridge_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.commercialize.preview.service.IAdsPreviewService":{AdsPreviewServiceImpl s = new AdsPreviewServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.preview.service.IAdsPreviewService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IMediaUploadPerformanceMonitor":{MediaUploadPerformanceMonitor.Service s = new MediaUploadPerformanceMonitor.Service(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IMediaUploadPerformanceMonitor"); return s;}
            case "com.ss.android.ugc.aweme.IFeedPlayNumService":{FeedPlayNumServiceImpl s = new FeedPlayNumServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IFeedPlayNumService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IEnterChatEventParamsProvider":{PinnedMessagesEnterChatEventParamsProvider s = new PinnedMessagesEnterChatEventParamsProvider(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IEnterChatEventParamsProvider"); return s;}
            case "com.ss.android.ugc.aweme.pspapi.IPSPDataService":{PSPDataServiceImpl s = new PSPDataServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.pspapi.IPSPDataService"); return s;}
            case "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingsDepService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.privacy.impl.PrivacySettingsDepServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingsDepService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageReactionAnalytics":{IMMessageReactionAnalytics s = new IMMessageReactionAnalytics(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageReactionAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.journey.plugin.IPluginService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.journey.plugin.PluginService"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.journey.plugin.IPluginService"); return s;}
            case "com.ss.android.ugc.aweme.login.TPLoginService":{TPLoginServiceImpl s = new TPLoginServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.login.TPLoginService"); return s;}
            case "com.ss.android.ugc.aweme.ad.feed.comment.IAdCommentService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.ad.comment.AdCommentServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.ad.feed.comment.IAdCommentService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.IAnimationGreetingCardChecker":{AnimationGreetingCardCheckerImpl s = new AnimationGreetingCardCheckerImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.IAnimationGreetingCardChecker"); return s;}
            case "com.ss.android.ugc.aweme.journey.IHybridABEvent":{AbTestEventReporter s = new AbTestEventReporter(); putInstance(s, "com.ss.android.ugc.aweme.journey.IHybridABEvent"); return s;}
            case "com.ss.android.ugc.aweme.im.service.service.IIMAnonymousService":{IMAnonymousServiceImpl s = new IMAnonymousServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.IIMAnonymousService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.ILogger":{Logger.Service s = new Logger.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.ILogger"); return s;}
            case "com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorPureService":{HybridMonitorPureServiceDefaultImpl s = new HybridMonitorPureServiceDefaultImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorPureService"); return s;}
            case "com.ss.android.ugc.aweme.language.IServerClockService":{ServerClockServiceImpl s = new ServerClockServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IServerClockService"); return s;}
            case "com.ss.android.ugc.aweme.api.ICrashlyticsWrapperService":{CrashlyticsWrapperService s = new CrashlyticsWrapperService(); putInstance(s, "com.ss.android.ugc.aweme.api.ICrashlyticsWrapperService"); return s;}
            case "com.bytedance.touchpoint.api.service.IFeedScrollCountService":{FeedScrollCountServiceImpl s = new FeedScrollCountServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IFeedScrollCountService"); return s;}
            case "com.bytedance.ies.ugc.aweme.rich.model.fake.IGmtPlayerDepend":{GmtPlayerDependImpl s = new GmtPlayerDependImpl(); putInstance(s, "com.bytedance.ies.ugc.aweme.rich.model.fake.IGmtPlayerDepend"); return s;}
            case "com.ss.android.ugc.aweme.feed.cache.api.storage.IFeedCacheStorageService":{FeedCacheStorageServiceImpl s = new FeedCacheStorageServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.feed.cache.api.storage.IFeedCacheStorageService"); return s;}
            case "com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService":{AdLandPagePreloadServiceImpl s = new AdLandPagePreloadServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService"); return s;}
            case "com.ss.android.ugc.aweme.pns.consent.collector.api.IPNSConsentCollectorService":{PNSConsentCollectorServiceImpl s = new PNSConsentCollectorServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.pns.consent.collector.api.IPNSConsentCollectorService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.business.serviceimpl.BanAppealServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.business.serviceimpl.ComplianceBusinessServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService"); return s;}
            case "com.ss.android.ugc.aweme.api.IDramaBlockingAdProvider":{DramaBlockingAdServiceImpl s = new DramaBlockingAdServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IDramaBlockingAdProvider"); return s;}
            case "com.ss.android.ugc.aweme.relation.api.IFfpSearchApi":{FfpSearchApiImpl s = new FfpSearchApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.relation.api.IFfpSearchApi"); return s;}
            case "com.ss.android.ugc.aweme.im.aab.plugin.api.IIMAabPluginService":{IMAabPluginServiceImpl s = new IMAabPluginServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.aab.plugin.api.IIMAabPluginService"); return s;}
            case "com.ss.android.ugc.aweme.language.IMainCommonService":{MainCommonServiceImpl s = new MainCommonServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IMainCommonService"); return s;}
            case "com.ss.android.ugc.aweme.kids.api.common.IKidsPolicyNoticeService":{KidsPolicyNoticeServiceImp s = new KidsPolicyNoticeServiceImp(); putInstance(s, "com.ss.android.ugc.aweme.kids.api.common.IKidsPolicyNoticeService"); return s;}
            case "com.ss.android.ugc.aweme.api.IDislikeNewInteractionService":{DislikeNewInteractionServiceImpl s = new DislikeNewInteractionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IDislikeNewInteractionService"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IDetailMediaGridPageCellService":{DetailMediaGridPageCellServiceImpl s = new DetailMediaGridPageCellServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IDetailMediaGridPageCellService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.business.serviceimpl.PrivacyService"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.userportrait.UserPortraitFeature":{IMUserPortraitManager s = new IMUserPortraitManager(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.userportrait.UserPortraitFeature"); return s;}
            case "com.bytedance.i18n.location.api.RegionBridge":{RegionBridgeImpl s = new RegionBridgeImpl(); putInstance(s, "com.bytedance.i18n.location.api.RegionBridge"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.story.StoryFeature":{StoryFeatureImpl s = new StoryFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.story.StoryFeature"); return s;}
            // Delegate branch. The "imsdk.lite" package is repeated as the delegate name's prefix.
            case "com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMSdkWrapperLiteApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.api.INotificationApi":{NotificationService s = new NotificationService(); putInstance(s, "com.ss.android.ugc.aweme.im.api.INotificationApi"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.policynotice.IPolicyNoticeService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.compliance.business.serviceimpl.PolicyNoticeServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.policynotice.IPolicyNoticeService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.helper.ISystemContentTemplateParser":{SystemContentTemplateParser.Service s = new SystemContentTemplateParser.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.helper.ISystemContentTemplateParser"); return s;}
            case "com.ss.android.ugc.aweme.ILiteAccountSwitchHomeReenter":{LiteAccountSwitchHomeReenter s = new LiteAccountSwitchHomeReenter(); putInstance(s, "com.ss.android.ugc.aweme.ILiteAccountSwitchHomeReenter"); return s;}
            case "com.ss.android.ugc.aweme.ad.feed.incentive.IFeedIncentiveSessionService":{FeedIncentiveSessionServiceImpl s = new FeedIncentiveSessionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.ad.feed.incentive.IFeedIncentiveSessionService"); return s;}
            case "com.ss.android.ugc.aweme.FromGroupPropService":{FromGroupPropServiceImpl s = new FromGroupPropServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.FromGroupPropService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.view.StyleViewFeature":{StyleViewFeatureImpl s = new StyleViewFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.view.StyleViewFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.perf.util.CLSPerfTrackerProvider":{MessageListCLSTrackerProvider s = new MessageListCLSTrackerProvider(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.perf.util.CLSPerfTrackerProvider"); return s;}
            case "com.ss.android.ugc.aweme.im.service.service.IAwemeCoverManager":{AwemeCoverManager.Service s = new AwemeCoverManager.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.IAwemeCoverManager"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.profile.ProfileFeature":{ProfileFeatureImpl s = new ProfileFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.profile.ProfileFeature"); return s;}
            case "com.ss.android.ugc.aweme.feed.lynx.IFeedLynxOverlayService":{FeedLynxMaskServiceImpl s = new FeedLynxMaskServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.feed.lynx.IFeedLynxOverlayService"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsbGovService":{HybridGovJSBServiceImpl s = new HybridGovJSBServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsbGovService"); return s;}
            // Service here is the top-level class imported from com.ss.android.ugc.aweme.im, not a
            // nested Outer.Service. Importing another type with the simple name Service would
            // change what this line binds.
            case "com.ss.android.ugc.aweme.im.service.IAwemeImManager":{Service s = new Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.IAwemeImManager"); return s;}
            case "com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService":{RoWSandboxTpswService s = new RoWSandboxTpswService(); putInstance(s, "com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService"); return s;}
            case "com.ss.android.ugc.aweme.story.helper.IStoryHomepageService":{StoryHomepageServiceImpl s = new StoryHomepageServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.story.helper.IStoryHomepageService"); return s;}
            case "com.ss.android.ugc.aweme.spark.api.IHybridKitService":{HybridKitTaskImpl s = new HybridKitTaskImpl(); putInstance(s, "com.ss.android.ugc.aweme.spark.api.IHybridKitService"); return s;}
            case "com.bytedance.bpea.net3rd.api.I3rdNetworkIdentifier":{TT3rdNetworkIdentifier s = new TT3rdNetworkIdentifier(); putInstance(s, "com.bytedance.bpea.net3rd.api.I3rdNetworkIdentifier"); return s;}
            case "com.ss.android.ugc.aweme.im.chat.IReportChatMsgManager":{ReportChatMsgManager.Service s = new ReportChatMsgManager.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.chat.IReportChatMsgManager"); return s;}
            case "com.ss.android.ugc.aweme.IHomePageService":{HomePageServiceImpl s = new HomePageServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IHomePageService"); return s;}
            case "com.ss.android.ugc.aweme.service.MiniDramaComplianceService":{MiniDramaComplianceServiceImpl s = new MiniDramaComplianceServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.MiniDramaComplianceService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.sandbox.api.webview.IWebViewTTNetHandler":{WebViewTTNetHandlerImp s = new WebViewTTNetHandlerImp(); putInstance(s, "com.ss.android.ugc.aweme.compliance.sandbox.api.webview.IWebViewTTNetHandler"); return s;}
            case "com.ss.android.ugc.aweme.service.ISeriesAdsETService":{SeriesAdsETServiceImpl s = new SeriesAdsETServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.ISeriesAdsETService"); return s;}
            case "com.bytedance.pumbaa.monitor.adapter.api.IMonitorService":{MonitorServiceImpl s = new MonitorServiceImpl(); putInstance(s, "com.bytedance.pumbaa.monitor.adapter.api.IMonitorService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.ISendTemplateMessageAnalytics":{SendTemplateMessageAnalytics.Service s = new SendTemplateMessageAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.ISendTemplateMessageAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.im.api.IIMService":{Object s = SpiDelegateLoader.create("com.ss.android.ugc.aweme.im.service.IMServiceImpl"); if (s == null) return null; putInstance(s, "com.ss.android.ugc.aweme.im.api.IIMService"); return s;}
            case "com.ss.android.ugc.aweme.minilite.IActivityDispatchService":{ActivityDispatchService s = new ActivityDispatchService(); putInstance(s, "com.ss.android.ugc.aweme.minilite.IActivityDispatchService"); return s;}
            case "com.bytedance.lynx.hybrid.lite.autoservice.ILiteLynxApi":{LiteLynxServiceImpl s = new LiteLynxServiceImpl(); putInstance(s, "com.bytedance.lynx.hybrid.lite.autoservice.ILiteLynxApi"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.streak.StreakAnimFeature":{StreakAnimFeatureImpl s = new StreakAnimFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.streak.StreakAnimFeature"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService":{WhyThisPostService s = new WhyThisPostService(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService"); return s;}
            case "com.bytedance.lynx.hybrid.bridge.IBridgeServiceApi":{LiteBridgeServiceImpl s = new LiteBridgeServiceImpl(); putInstance(s, "com.bytedance.lynx.hybrid.bridge.IBridgeServiceApi"); return s;}
            case "com.ss.android.ugc.tiktok.tns.commentsafety.ICommentSafetyDepService":{CommentSafetyDepLiteImpl s = new CommentSafetyDepLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.tns.commentsafety.ICommentSafetyDepService"); return s;}
            // Returned without registration. Every call creates a new PromptsAssemHelper.
            case "com.ss.android.ugc.aweme.utils.IPromptsHelper":return new PromptsAssemHelper();
            case "com.ss.android.ugc.aweme.rich.reward.saas.openad.IRewardAdSaasOpenService":{RewardAdSaasOpenServiceImpl s = new RewardAdSaasOpenServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.saas.openad.IRewardAdSaasOpenService"); return s;}
            case "com.ss.android.ugc.aweme.service.IPaidSeriesBlockService":{MiniDramaBlockServiceImpl s = new MiniDramaBlockServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IPaidSeriesBlockService"); return s;}
            case "com.ss.android.ugc.aweme.friends.service.ILinkPrivacyService":{LinkPrivacyService s = new LinkPrivacyService(); putInstance(s, "com.ss.android.ugc.aweme.friends.service.ILinkPrivacyService"); return s;}
            case "com.bytedance.touchpoint.api.config.IIncentiveManager":{IncentiveManager s = new IncentiveManager(); putInstance(s, "com.bytedance.touchpoint.api.config.IIncentiveManager"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.api.IMiniDramaOuterService":{LiteMiniDramaOuterService s = new LiteMiniDramaOuterService(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.api.IMiniDramaOuterService"); return s;}
            case "com.ss.android.ugc.aweme.mini_settings.IABTestCommonTaskManager":{ABTestCommonTaskManager s = new ABTestCommonTaskManager(); putInstance(s, "com.ss.android.ugc.aweme.mini_settings.IABTestCommonTaskManager"); return s;}
            case "com.bytedance.ies.ugc.aweme.rich.open_measurement_api.api.IMeasurementService":{MeasurementServiceImpl s = new MeasurementServiceImpl(); putInstance(s, "com.bytedance.ies.ugc.aweme.rich.open_measurement_api.api.IMeasurementService"); return s;}
            case "com.ss.android.ugc.aweme.im.longpress.MovingLongPressFactory":{MovingLongPressFactoryImpl s = new MovingLongPressFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.longpress.MovingLongPressFactory"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.messagelist.UnavailableCardFeature":{UnavailableCardFeatureImpl s = new UnavailableCardFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.messagelist.UnavailableCardFeature"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaCacheService":{MiniDramaCacheServiceImpl s = new MiniDramaCacheServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaCacheService"); return s;}
            // Delegate branch for the videostack navigator. A null load returns null.
            case "com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackActionPageNavigator_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.landpage.IAdLynxLandPageUtils":{AdLynxLandPageUtils s = new AdLynxLandPageUtils(); putInstance(s, "com.ss.android.ugc.aweme.landpage.IAdLynxLandPageUtils"); return s;}
            case "com.ss.android.ugc.aweme.im.common.util.IImApiUtil":{ImApiUtil s = new ImApiUtil(); putInstance(s, "com.ss.android.ugc.aweme.im.common.util.IImApiUtil"); return s;}
            // Like IVideoPreloadService, this interface sits in "com.ss.android.service", which is
            // the prefix of its delegate name.
            case "com.ss.android.service.IFpsService":{SpiDelegate h = SpiDelegateLoader.load("com.ss.android.service.com_ss_android_service_IFpsService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.service.IFpsService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.friends.service.IInnerPushService":{InnerPushServiceImpl s = new InnerPushServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.friends.service.IInnerPushService"); return s;}
            case "com.ss.android.ugc.aweme.im.streak.api.IStreakPSPContextProvider":{StreakPSPContextProvider s = new StreakPSPContextProvider(); putInstance(s, "com.ss.android.ugc.aweme.im.streak.api.IStreakPSPContextProvider"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService":{HybridGovJSIServiceImpl s = new HybridGovJSIServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService"); return s;}
            // Unknown names register nothing and return null. Callers cannot tell this apart from
            // a delegate branch whose load returned null.
            default: return null;
        }
    }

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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IMAIStickerViewModelFactoryService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.df.com_ss_android_ugc_aweme_df_IGroupNotifyPage_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.openplatform.com_ss_android_ugc_aweme_openplatform_IGroupChatOpenPlatformServiceFactory_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1933555548:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IActivityStatusConfigProducer_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1907837340:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.CanvasPlugin")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_CanvasPlugin_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.com_ss_android_ugc_aweme_im_customize_api_wallpaper_IChatWallpaperSettingsLauncher_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_IWallpaperBlurStrategyFactory_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.groupchat.com_ss_android_ugc_aweme_im_saas_api_groupchat_IMGroupChatBridge_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.api.tracker.com_ss_android_ugc_aweme_im_ai_canvas_api_tracker_CanvasSendTrackContributor_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IStickerStoreHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.util.IStickerStoreHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1587330809:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasDebugLauncher")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.canvas.com_ss_android_ugc_aweme_im_debug_api_canvas_IIMAiCanvasDebugLauncher_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasDebugLauncher", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1561461563:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.IMInitService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.com_ss_android_ugc_aweme_im_saas_api_IMInitService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.IMInitService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1553492105:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.inbox.com_ss_android_ugc_aweme_im_saas_api_inbox_IMInboxService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1534941512:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.event.com_ss_android_ugc_aweme_im_saas_api_event_IMGlobalEventSender_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.mini_gecko.com_ss_android_ugc_aweme_mini_gecko_IGeckoManager_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.mini_gecko.IGeckoManager", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1527858101:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerActionProvider")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_api_composer_ComposerActionProvider_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerActionProvider", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1504620320:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasPrivacySettings")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.privacy.com_ss_android_ugc_aweme_im_saas_api_privacy_IIMSaasPrivacySettings_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IIMVoiceMessageService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.IIMVoiceMessageService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1493141274:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusExternalToolService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusExternalToolService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_api_composer_ComposerSpanRenderer_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.ComposerSpanRenderer", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1448896978:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.avatarloader.api.IDMAvatarLoader")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.avatarloader.api.com_ss_android_ugc_aweme_im_avatarloader_api_IDMAvatarLoader_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.task.com_ss_android_ugc_aweme_im_ai_canvas_task_IDmCanvasTaskService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.utils.com_ss_android_ugc_aweme_utils_IChatCustomizeImageLoadHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.utils.IChatCustomizeImageLoadHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1333705452:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.com_ss_android_ugc_aweme_im_customize_api_wallpaper_mob_IChatWallpaperEntryAnalytics_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.utils.com_ss_android_ugc_aweme_utils_IChatCustomizeResourceHelper_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IMSaasActiveStatusApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.activestatus.IMSaasActiveStatusApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1149145726:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IIMDebugNetTypeOptions")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IIMDebugNetTypeOptions_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IIMDebugNetTypeOptions", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1081286772:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -1074951465:
                if (fullKey.equals("com.ss.android.service.IVideoPreloadService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.service.com_ss_android_service_IVideoPreloadService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.addtodsp.ability.com_ss_android_ugc_aweme_music_addtodsp_ability_IMusicAddToDspAbility_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -915695206:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.avatarloader.api.com_ss_android_ugc_aweme_im_avatarloader_api_IMAvatarLoaderApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -910269761:
                if (fullKey.equals("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.addtodsp.service.com_ss_android_ugc_aweme_music_addtodsp_service_IMusicAddToDspService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -879255666:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.api.smartreply.creator.IMSmartReplyCreatorApi")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.api.smartreply.creator.com_ss_android_ugc_aweme_im_ai_api_smartreply_creator_IMSmartReplyCreatorApi_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.aibridge.com_ss_android_ugc_aweme_im_sticker_api_aibridge_IIMStickerAiPanelBridge_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.aibridge.IIMStickerAiPanelBridge", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -737970608:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IDebugLogService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IDebugLogService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IDebugLogService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -728442695:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.com_ss_android_ugc_aweme_im_customize_api_wallpaper_conv_IChatroomWallpaperRepository_SPI_AAB_DELEGATE");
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
                    Object impl = SpiDelegateLoader.create("com.ss.android.ugc.aweme.minidrama.impl.MiniDramaNetworkApiServiceImpl"); if (impl == null) return null;
                    putInstance(impl, "com.ss.android.ugc.aweme.service.MiniDramaNetworkApiService");
                    return impl;
                }
                break;
            case -697936237:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.analytics.IStickerVideoCreationAnalytics")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.analytics.com_ss_android_ugc_aweme_im_sticker_api_analytics_IStickerVideoCreationAnalytics_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.analytics.IStickerVideoCreationAnalytics", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -648107173:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.CanvasDefaultResultCardFactory")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_lui_CanvasDefaultResultCardFactory_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.ablility.com_ss_android_ugc_aweme_music_ablility_ICommonAbility_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.music.ablility.ICommonAbility", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -615656247:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerViewModelFactoryService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IStickerViewModelFactoryService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.viewmodel.com_ss_android_ugc_aweme_viewmodel_IPhoto2StickerServiceHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.viewmodel.IPhoto2StickerServiceHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -554150661:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.camera.IMMediaServiceInternalBridge")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.camera.com_ss_android_ugc_aweme_im_sdk_chat_ui_base_assems_input_camera_IMMediaServiceInternalBridge_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.api.service.com_ss_android_ugc_aweme_im_ai_canvas_api_service_IAiCanvasLifecycleService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.api.service.IAiCanvasLifecycleService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case -512842150:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.canvas.IIMAiCanvasAutoSaveDebugService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.canvas.com_ss_android_ugc_aweme_im_debug_api_canvas_IIMAiCanvasAutoSaveDebugService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.callroom.api.service.com_ss_android_ugc_aweme_im_callroom_api_service_IIMCallRoomService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.lui.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_lui_CanvasResultCardPresetFactory_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.chatroom.com_ss_android_ugc_aweme_im_saas_api_chatroom_IMChatroomService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.service.com_ss_android_ugc_aweme_service_IIMCustomizeService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_api_composer_ComposerCustomSpanPresenceObserver_SPI_AAB_DELEGATE");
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
                    Object service = SpiDelegateLoader.create("com.ss.android.ugc.aweme.ad.feed.shopping.FeedAdShoppingService"); if (service == null) return null;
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.privacy.com_ss_android_ugc_aweme_im_saas_api_privacy_IIMSaasUnder16Proxy_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasUnder16Proxy", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 83761056:
                if (fullKey.equals("com.tiktok.myna.render.debug.legacy.IMynaActionPanel")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.tiktok.myna.render.debug.legacy.com_tiktok_myna_render_debug_legacy_IMynaActionPanel_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerUgcApi_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.canvas.com_ss_android_ugc_aweme_im_debug_api_canvas_IIMAiCanvasDebugConfig_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerAiApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.IMStickerAiApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 269498949:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IFeatureDebugSwitch")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IFeatureDebugSwitch_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IFeatureDebugSwitch", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 278889105:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.task.CanvasTaskResultHandlerProvider")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.task.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_task_CanvasTaskResultHandlerProvider_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMChatroomFragmentBridge_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IActiveStatusObserverProducer_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IIMVoiceMessageSender_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.IIMVoiceMessageSender", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 372941213:
                if (fullKey.equals("com.ss.android.ugc.aweme.clientai.api.psp.IClientAIStrategyCenterService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.clientai.api.psp.com_ss_android_ugc_aweme_clientai_api_psp_IClientAIStrategyCenterService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.utils.com_ss_android_ugc_aweme_utils_IChatCustomizeHelper_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.utils.IChatCustomizeHelper", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 424295408:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IStickerApiProviderService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 438233003:
                if (fullKey.equals("com.ss.android.ugc.aweme.IMGroupChatApi")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IMGroupChatApi_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IStickerCreationEntranceHelper_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.api.com_ss_android_ugc_aweme_im_ai_canvas_api_IIMAiCanvasService_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.testable.com_ss_android_ugc_aweme_im_debug_api_testable_ITestableVmRegistry_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.df.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_df_CanvasDynamicFeatureApi_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.df.CanvasDynamicFeatureApi", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 886650675:
                if (fullKey.equals("com.ss.android.ugc.aweme.profile.service.IProfileService")) {
                    Object impl = SpiDelegateLoader.create("com.ss.android.ugc.aweme.profile.service.ProfileServiceImpl"); if (impl == null) return null;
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.canvas.api.dm.com_ss_android_ugc_aweme_im_canvas_api_dm_DmCanvasChatroomComposerApi_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusDebugToolService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1195281592:
                if (fullKey.equals("com.ss.android.ugc.aweme.seclink.api.ISecLinkService")) {
                    Object impl = SpiDelegateLoader.create("com.ss.android.ugc.aweme.seclink.impl.SecLinkServiceImpl"); if (impl == null) return null;
                    putInstance(impl, "com.ss.android.ugc.aweme.seclink.api.ISecLinkService");
                    return impl;
                }
                break;
            case 1240783666:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_WallpaperVMFactory_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.service.com_ss_android_ugc_aweme_music_service_IMusicAddToDspCoreService_SPI_AAB_DELEGATE");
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
                    Object impl = SpiDelegateLoader.create("com.ss.android.ugc.aweme.kids.profile.ProfileServiceImpl"); if (impl == null) return null;
                    putInstance(impl, "com.ss.android.ugc.aweme.kids.profile.api.IProfileService");
                    return impl;
                }
                break;
            case 1391835620:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackMemberCardService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1417530884:
                if (fullKey.equals("com.ss.android.ugc.aweme.image.api.ILightenInitializeService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.image.api.com_ss_android_ugc_aweme_image_api_ILightenInitializeService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.image.api.ILightenInitializeService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1466493100:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.saas.api.common.IIMConversationService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.common.com_ss_android_ugc_aweme_im_saas_api_common_IIMConversationService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.saas.api.common.IIMConversationService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1471307637:
                if (fullKey.equals("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IPublicGroupPreviewUtil_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1480596586:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.composer.CanvasDefaultMentionFeatureFactory")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.composer.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_composer_CanvasDefaultMentionFeatureFactory_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.service.legacy.com_ss_android_ugc_aweme_im_service_legacy_IMBaseLegacyBridge_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMSdkWrapperLiteApi_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.ug.dynamicresource.com_ss_android_ugc_aweme_ug_dynamicresource_IDynamicBitmapConfig_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.ug.dynamicresource.com_ss_android_ugc_aweme_ug_dynamicresource_IDynamicResourceConfig_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.ug.dynamicresource.IDynamicResourceConfig", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 1974513240:
                if (fullKey.equals("com.ss.android.ugc.aweme.service.IIMVideoStackService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.service.com_ss_android_ugc_aweme_service_IIMVideoStackService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.service.IIMVideoStackService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 2055311559:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.input.creation.CanvasCreationTypeVisualFactory")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.ai.canvas.plugin.api.input.creation.com_ss_android_ugc_aweme_im_ai_canvas_plugin_api_input_creation_CanvasCreationTypeVisualFactory_SPI_AAB_DELEGATE");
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
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackActionPageNavigator_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 2112945594:
                if (fullKey.equals("com.ss.android.ugc.aweme.im.debug.api.IIMDebugService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.debug.api.com_ss_android_ugc_aweme_im_debug_api_IIMDebugService_SPI_AAB_DELEGATE");
                    if (holder != null) {
                        putProvider("com.ss.android.ugc.aweme.im.debug.api.IIMDebugService", holder);
                        return holder.getService();
                    }
                    return null;
                }
                break;
            case 2118704764:
                if (fullKey.equals("com.ss.android.service.IFpsService")) {
                    SpiDelegate holder = SpiDelegateLoader.load("com.ss.android.service.com_ss_android_service_IFpsService_SPI_AAB_DELEGATE");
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

    public final Object createActiveStatus(Class<?> clazz) {
        // Each case label is a String hashCode of a class name, and both labels lead to the same
        // branch.
        switch (clazz.getName().hashCode()) {
            case 38641185:
            case -1151852540:
                // interface com.ss.android.ugc.aweme.im.saas.api.activestatus.IMSaasActiveStatusApi / com.ss.android.ugc.aweme.im.activestatus.api.service.IMActiveStatusApi
                IMActiveStatusImpl service = new IMActiveStatusImpl();
                // One instance is registered under both interface names, so either name resolves
                // to the same object.
                putInstance(service, "com.ss.android.ugc.aweme.im.activestatus.api.service.IMActiveStatusApi");
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.api.activestatus.IMSaasActiveStatusApi");
                return service;
            // Any other class name yields null and registers nothing.
            default:
                return null;
        }
    }

    public final Object createUnder16Feature(Class<?> clazz) {
        switch (clazz.getName().hashCode()) {
            case 47794300:
            case 1799733143:
                // interface com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasUnder16Proxy / com.ss.android.ugc.aweme.im.saas.host.api.feature.u16.Under16Feature
                Under16FeatureImpl service = new Under16FeatureImpl();
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.host.api.feature.u16.Under16Feature");
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasUnder16Proxy");
                return service;
            default:
                return null;
        }
    }

    public final Object createGsonProvider(Class<?> clazz) {
        switch (clazz.getName().hashCode()) {
            case -71707272:
            case 1385201501:
                // interface com.ss.android.ugc.aweme.lite.GsonProvider / com.ss.android.ugc.aweme.utils.GsonProvider
                Object service = SpiDelegateLoader.create("com.ss.android.ugc.aweme.utils.GsonHolder"); if (service == null) return null;
                putInstance(service, "com.ss.android.ugc.aweme.lite.GsonProvider");
                putInstance(service, "com.ss.android.ugc.aweme.utils.GsonProvider");
                return service;
            default:
                return null;
        }
    }

    public final Object createPrivacySettings(Class<?> clazz) {
        switch (clazz.getName().hashCode()) {
            case -1504620320:
            case 1722627611:
                // interface com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasPrivacySettings / com.ss.android.ugc.aweme.im.saas.host.api.feature.privacy.PrivacySettingsFeature
                PrivacySettingsFeatureImpl service = new PrivacySettingsFeatureImpl();
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.api.privacy.IIMSaasPrivacySettings");
                putInstance(service, "com.ss.android.ugc.aweme.im.saas.host.api.feature.privacy.PrivacySettingsFeature");
                return service;
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> Set<T> findServices(Class<T> type) {
        String key = type.getName();
        Set<T> cached = (Set<T>) instanceSets.get(key);
        // A known miss returns null without running the loaders again. Only the presence of the
        // key matters; the stored Integer is never read here.
        if (cached != null || requestCounts.containsKey(key)) return cached;
        Set<T> services = loadServices(type);
        // Only null falls through to the fallback. A non-null empty set from loadServices is
        // returned as is and is not recorded as a miss.
        if (services == null) {
            services = loadFallbackServices(type);
            if (services == null) {
                // From here on, every call for this name returns null straight away, as long as
                // the entry stays in requestCounts.
                requestCounts.put(type.getName(), 1);
                services = null;
            }
        }
        return services;
    }

  // Creates the implementations for the given service interface, keyed by its class name;
  // returns null when the interface is not handled by this lookup.
  public final Set loadServices(Class service) {
    // Dispatch is a two-step match. The switch narrows by String.hashCode of the binary class
    // name, and each case then confirms with equals, because unrelated names can share a hash. A
    // name whose hash matches a label but whose text differs breaks out and ends at the final
    // return null. String.hashCode is s[0]*31^(n-1) + … + s[n-1] in int arithmetic, so "ab" gives
    // 97*31 + 98 = 3105. For names this long the sum wraps past 2^31, which is why about half the
    // labels are negative. Each label must equal the hashCode of the literal inside its case.
    // Renaming or moving an interface means recomputing the label and changing both literals in
    // that case, or lookups fall through to null. A null service throws NullPointerException at
    // getName before any case is tried.
    switch (service.getName().hashCode()) {

      // Every case follows one shape. Check the exact name, build a new HashSet, add new
      // implementation instances, pass the set to putServiceSet under the same name, and return
      // it. The string passed to putServiceSet must stay identical to the one tested in equals, or
      // the set is stored under a name that no lookup uses.
      case -2142873259: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IMiniDramaFeedAwemeSyncService")) {
          // A new set and new instances are created on every call that reaches this case. Nothing
          // in this method reuses an earlier result.
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaFeedAwemeSyncServiceImpl());
          // The name here repeats the equals literal above it character for character. Editing one
          // without the other splits the lookup key from the stored key.
          putServiceSet("com.ss.android.ugc.aweme.service.IMiniDramaFeedAwemeSyncService", serviceSet);
          return serviceSet;
        }
        // Reached only on a hash collision with a different name. Breaking out instead of
        // returning lets control reach the common return null.
        break;
      }
      case -2132461451: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.host.account.api.IHostAccountService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HostAccountServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.host.account.api.IHostAccountService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2131595740: {
        if (service.getName().equals("com.bytedance.hybrid.spark.roma.IRomaHostDepend")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RomaHostDepend());
          putServiceSet("com.bytedance.hybrid.spark.roma.IRomaHostDepend", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2121713872: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IMessageAnalyticsUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageAnalyticsUtils());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IMessageAnalyticsUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2118722668: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.feed.IFeedAdService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedAdServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.ad.feed.IFeedAdService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2114977622: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IDeeplinkService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DeeplinkServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.IDeeplinkService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2112591882: {
        if (service.getName().equals("com.ss.android.ugc.aweme.df.IGroupNotifyPage")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GroupNotifyPage());
          putServiceSet("com.ss.android.ugc.aweme.df.IGroupNotifyPage", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2100114539: {
        if (service.getName().equals("com.bytedance.pumbaa.bpea.adapter.api.IBPEAService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new BPEAServiceImp());
          putServiceSet("com.bytedance.pumbaa.bpea.adapter.api.IBPEAService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2097916849: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.gdpr.IGDPRService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GDPRServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.gdpr.IGDPRService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2091154108: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMSearchCommonAnalyticsUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // The instance added is the nested Service class of IMSearchCommonAnalyticsUtils, not
          // the outer class. The many ".Service()" cases below follow the same pattern.
          serviceSet.add(new IMSearchCommonAnalyticsUtils.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMSearchCommonAnalyticsUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2069643054: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.foundation.FoundationFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FoundationFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.foundation.FoundationFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2059440000: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RemindUsersAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2036172232: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.readstate.ReadStateDelegateProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ReadStateDelegateProviderImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.readstate.ReadStateDelegateProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2022234122: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chat.data.rx.MessageModelObservableProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageModelObservableProviderImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chat.data.rx.MessageModelObservableProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2017369695: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMGroupLiveAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMGroupLiveAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMGroupLiveAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2015683625: {
        if (service.getName().equals("com.ss.android.service.IAbTaskHostService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AbTaskHostServiceImpl());
          putServiceSet("com.ss.android.service.IAbTaskHostService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -2011045625: {
        if (service.getName().equals("com.ss.android.ugc.aweme.log.IAdWebLogService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdWebLogService());
          putServiceSet("com.ss.android.ugc.aweme.log.IAdWebLogService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1981500217: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IShareAwemeCacheService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ShareAwemeCacheServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IShareAwemeCacheService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1955214028: {
        // The "$" in this literal is required. Class.getName returns the binary name for a nested
        // type, so ConversationRepository.Factory arrives as "…ConversationRepository$Factory". A
        // literal written with "." would never match, and the label would have to be recomputed
        // from the "$" form.
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.data.ConversationRepository$Factory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ConversationRepositoryImpl.Factory());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.data.ConversationRepository$Factory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1946164846: {
        if (service.getName().equals("com.ss.android.ugc.aweme.kids.compliance.IKidsSettingsService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.kids.homepage.compliance.KidsSettingsServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.kids.compliance.IKidsSettingsService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1943487123: {
        if (service.getName().equals("com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GroupChatOpenPlatformServiceFactory());
          putServiceSet("com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1933555548: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ActivityStatusConfigProducerImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1932911919: {
        if (service.getName().equals("com.ss.android.ugc.aweme.dynamic.card.api.preserve.data.DynamicCardPreserveDataService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DynamicCardPreserveDataServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.dynamic.card.api.preserve.data.DynamicCardPreserveDataService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1924412397: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TypingStatusAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1923834041: {
        if (service.getName().equals("com.ss.android.ugc.aweme.search.IHomeSearchService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HomeSearchServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.search.IHomeSearchService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1902844218: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.viewmodel.ProfileItemViewModelProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ProfileItemViewModelProviderImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.viewmodel.ProfileItemViewModelProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1893633387: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChatWallpaperSettingsLauncherImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1884848380: {
        if (service.getName().equals("com.ss.android.ugc.aweme.structure.api.ICommerceService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommerceServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.structure.api.ICommerceService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1859472381: {
        if (service.getName().equals("com.tiktok.strategycenterengine.manager.ITTMStrategyCenterManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TTMStrategyCenterManagerDelegate());
          putServiceSet("com.tiktok.strategycenterengine.manager.ITTMStrategyCenterManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1854152488: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.ISeriesCommonETService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.minidrama.impl.SeriesCommonETServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.service.ISeriesCommonETService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1821016726: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.IMainCommerceService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MainCommerceServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.IMainCommerceService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1817811303: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.longpress.LongPressBubbleAnimUtil")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LongPressBubbleAnimUtilImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.longpress.LongPressBubbleAnimUtil", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1817200977: {
        // Nested interface: getName yields "DefaultActionListViewProtocol$Factory", and both the
        // label and the literal are computed from that binary form.
        if (service.getName().equals("com.ss.android.ugc.aweme.im.longpress.protocol.DefaultActionListViewProtocol$Factory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DefaultActionListViewProtocolFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.longpress.protocol.DefaultActionListViewProtocol$Factory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1809486274: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.contacts.api.service.IIMContactUtilService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMContactUtilService());
          putServiceSet("com.ss.android.ugc.aweme.im.contacts.api.service.IIMContactUtilService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1806927191: {
        if (service.getName().equals("com.ss.android.ugc.aweme.journey.INewUserJourneyService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NewUserJourneyService());
          putServiceSet("com.ss.android.ugc.aweme.journey.INewUserJourneyService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1794180330: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RealBlurStrategyFactory());
          putServiceSet("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1785813962: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreRequestFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GmtRewardAdPreRequestFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreRequestFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1784541879: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMExposedGroupChatBridgeImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1777452305: {
        if (service.getName().equals("com.bytedance.ies.im.core.api.depend.IWsDepend")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new WsDependImpl.Service());
          putServiceSet("com.bytedance.ies.im.core.api.depend.IWsDepend", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1774130286: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.pinned.api.preview.IPinnedMessagePreviewFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PinnedMessagePreviewFactory());
          putServiceSet("com.ss.android.ugc.aweme.im.pinned.api.preview.IPinnedMessagePreviewFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1754432072: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.ui.IIMMessageBubbleService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageBubbleUtils());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.ui.IIMMessageBubbleService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1750338964: {
        if (service.getName().equals("com.ss.android.ugc.aweme.kids.api.account.IKidsAccountService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new KidsAccountServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.kids.api.account.IKidsAccountService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1733011232: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.child.IChildModeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.business.serviceimpl.ChildModeServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.child.IChildModeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1729101192: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.common.perfmonitor.api.IStopwatchFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SimpleStopwatchFactory());
          putServiceSet("com.ss.android.ugc.aweme.im.common.perfmonitor.api.IStopwatchFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1726433968: {
        if (service.getName().equals("com.ss.android.ugc.aweme.repost.IRepostService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RepostServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.repost.IRepostService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1704928908: {
        if (service.getName().equals("com.ss.android.ugc.aweme.data.TypingRecommendationDBCache")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TypingRecommendationDBCacheImpl());
          putServiceSet("com.ss.android.ugc.aweme.data.TypingRecommendationDBCache", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1689582758: {
        if (service.getName().equals("com.ss.android.ugc.aweme.net.IPlayDataPlanService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PlayDataPlanServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.net.IPlayDataPlanService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1684157290: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.nuj.api.IPushService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PushServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minilite.nuj.api.IPushService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1671604893: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.child.IKidsComplianceService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new KidsComplianceServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.child.IKidsComplianceService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1656550005: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveShareImageCacheService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveShareImageCacheServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveShareImageCacheService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1655562383: {
        if (service.getName().equals("com.ss.android.ugc.aweme.business.pagestate.IPageStatesService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PageStatesServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.business.pagestate.IPageStatesService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1655527622: {
        if (service.getName().equals("com.bytedance.hybrid.spark.roma.IRomaAbility")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // RomaAbilityImpl also answers IRomaInternalAbility further down. The two cases each
          // construct their own instance, so the object returned here is not the one returned for
          // the internal interface.
          SpiDelegateLoader.addTo(serviceSet, "com.bytedance.hybrid.spark.roma.internal.RomaAbilityImpl");
          putServiceSet("com.bytedance.hybrid.spark.roma.IRomaAbility", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1653727058: {
        if (service.getName().equals("com.ss.android.ugc.aweme.bullet.xbridge.ICommerceAdLandingPageXBridgetService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommerceAdLandingPageXBridgetServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.bullet.xbridge.ICommerceAdLandingPageXBridgetService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1648273105: {
        if (service.getName().equals("com.ss.android.ugc.aweme.mention.IMentionPanelFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MentionPanelFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.mention.IMentionPanelFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1621510702: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.perf.PerfFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PerfFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.perf.PerfFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1616214403: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.common.block.IBlockSystemMsgManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new BlockSystemMsgManager());
          putServiceSet("com.ss.android.ugc.aweme.im.common.block.IBlockSystemMsgManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1600302605: {
        if (service.getName().equals("com.ss.android.ugc.aweme.util.IStickerStoreHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StickerStoreHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.util.IStickerStoreHelper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1589098554: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveShareShortLinkCacheService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveShareShortLinkCacheServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveShareShortLinkCacheService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1588614909: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new WhyThisVideoService());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1587843830: {
        if (service.getName().equals("com.ss.android.ugc.aweme.spark.util.ISparkService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SparkServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.spark.util.ISparkService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1587053073: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PrivacySettingAPIServices());
          putServiceSet("com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1572255400: {
        if (service.getName().equals("com.ss.android.ugc.aweme.commercialize.service.IMaskStyleService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MaskStyleServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.commercialize.service.IMaskStyleService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1564021874: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.IApmService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ApmServiceImp());
          putServiceSet("com.ss.android.ugc.aweme.language.IApmService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1561461563: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.IMInitService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMInitServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.IMInitService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1560736779: {
        if (service.getName().equals("com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSChangeRegionServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1555028009: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IDramaJSBService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DramaJSBServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IDramaJSBService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1553492105: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMInboxServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1534941512: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMGlobalEventSenderImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1532955516: {
        if (service.getName().equals("com.ss.android.ugc.aweme.mini_gecko.IGeckoManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GeckoManager.Service());
          putServiceSet("com.ss.android.ugc.aweme.mini_gecko.IGeckoManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1525516953: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.crossapp.IMCrossAppFeatureDiffApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMCrossAppFeatureDiffImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.crossapp.IMCrossAppFeatureDiffApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1518813242: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.service.IIMNudgeAndStreakService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMNudgeAndStreakService.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.service.IIMNudgeAndStreakService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1499092393: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IIMVoiceMessageService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMVoiceMessageServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.IIMVoiceMessageService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1492733914: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FrequencyControlServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1477298904: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IShareMessageToastHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ShareMessageToastHelper());
          putServiceSet("com.ss.android.ugc.aweme.IShareMessageToastHelper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1474581749: {
        if (service.getName().equals("com.bytedance.touchpoint.api.touchpoint.ITouchPointModuleService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TouchPointModuleServiceImp());
          putServiceSet("com.bytedance.touchpoint.api.touchpoint.ITouchPointModuleService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1451346054: {
        if (service.getName().equals("com.ss.android.ugc.aweme.friends.service.IMiniFollowService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FollowServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.friends.service.IMiniFollowService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1449911832: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IJsonService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LegacyJsonService());
          putServiceSet("com.ss.android.ugc.aweme.IJsonService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1448438462: {
        if (service.getName().equals("com.ss.android.ugc.aweme.creativetool.api.audio.IAudioRecorderLiteFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AudioRecorderLiteFactory());
          putServiceSet("com.ss.android.ugc.aweme.creativetool.api.audio.IAudioRecorderLiteFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1446237708: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveSparkService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveSparkServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveSparkService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1445317441: {
        if (service.getName().equals("com.ss.android.ugc.aweme.search.service.ISearchService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SearchServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.search.service.ISearchService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1419099291: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailActionFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChatDetailActionFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailActionFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1397956188: {
        if (service.getName().equals("com.ss.android.ugc.aweme.adaptation.api.IAdaptationService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdaptationServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.adaptation.api.IAdaptationService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1387232363: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.network.api.GsonProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GsonHolder());
          putServiceSet("com.ss.android.ugc.aweme.minilite.network.api.GsonProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1378435303: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.im.contact.selector.api.service.IContactSelectorMetricAPI")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Unlike most cases, this set is not passed to putServiceSet; it is only returned. Each
          // call therefore builds a new set and a new ContactSelectorMetricHelper. Adding
          // putServiceSet here would change that behaviour for callers, so keep the two cases
          // distinct on purpose.
          serviceSet.add(new ContactSelectorMetricHelper());
          return serviceSet;
        }
        break;
      }
      case -1368774910: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMAnalyticsUtil")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMAnalyticsUtil.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMAnalyticsUtil", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1346382363: {
        if (service.getName().equals("com.ss.android.ugc.aweme.dynamic.card.api.DynamicCardService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DynamicCardServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.dynamic.card.api.DynamicCardService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1345117612: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.eventtracking.HostEventTrackingFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HostEventTrackingFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.eventtracking.HostEventTrackingFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1337257433: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.doubletap.IDoubleTapService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DoubleTapServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.doubletap.IDoubleTapService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1333705452: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChatWallpaperEntryAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1326527297: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAppDepService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSProductAppDepServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAppDepService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1316300857: {
        if (service.getName().equals("com.ss.android.ugc.aweme.base.activity.IActivityTransition")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteActivityTransitionImpl());
          putServiceSet("com.ss.android.ugc.aweme.base.activity.IActivityTransition", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1312265386: {
        if (service.getName().equals("com.ss.android.ugc.aweme.pns.jsbridgekit.biz.interfaces.IJsbBroadcastService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new JsbBroadcastServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.pns.jsbridgekit.biz.interfaces.IJsbBroadcastService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1309436545: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IAnoleService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AnoleServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.IAnoleService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1296292201: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMChatDetailAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMGroupChatDetailAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMChatDetailAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1295072370: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridGovNavigationServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1291110079: {
        if (service.getName().equals("com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SparkInnerPIA());
          putServiceSet("com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1289615781: {
        if (service.getName().equals("com.ss.android.ugc.aweme.spark.api.ISparkLiteThirdGlobalApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SparkLiteThirdGlobalApiImpl());
          putServiceSet("com.ss.android.ugc.aweme.spark.api.ISparkLiteThirdGlobalApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1288889776: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.IMHostRuntime")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMHostRuntimeService());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.IMHostRuntime", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1288444975: {
        if (service.getName().equals("com.ss.android.ugc.aweme.business.api.IMainBusinessService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.businessImpl.MainBusinessServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.business.api.IMainBusinessService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1281476055: {
        // Binary name of the nested Factory interface. The "$" must stay in both literals, and the
        // hash label was computed with it.
        if (service.getName().equals("com.ss.android.ugc.aweme.im.strategy.engine.IStrategyDecisionEngine$Factory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StrategyDecisionEngine.Factory());
          putServiceSet("com.ss.android.ugc.aweme.im.strategy.engine.IStrategyDecisionEngine$Factory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1275216530: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.image.DramaImagePerfCenterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DramaImagePerfCenterServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.image.DramaImagePerfCenterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1267121008: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StreakPetService());
          putServiceSet("com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1265410950: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IWatchVideoService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new WatchVideoServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IWatchVideoService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1255540615: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaRouterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaRouterServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaRouterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1253160887: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chatdetail.api.IMChatDetailService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMChatDetailServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chatdetail.api.IMChatDetailService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1244576806: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ability.ITypingRecommendationInputFormatAbility")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DefaultTypingRecommendationInputFormatAbility());
          putServiceSet("com.ss.android.ugc.aweme.ability.ITypingRecommendationInputFormatAbility", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1238769594: {
        if (service.getName().equals("com.ss.android.ugc.aweme.video.simkit.IServerPortraitService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ServerPortraitCollections());
          putServiceSet("com.ss.android.ugc.aweme.video.simkit.IServerPortraitService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1233468164: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.report.api.IIMReportService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMReportService());
          putServiceSet("com.ss.android.ugc.aweme.im.report.api.IIMReportService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1233324509: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.host.xbridge.api.IHostCrossPlatformService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HostCrossPlatformServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.host.xbridge.api.IHostCrossPlatformService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1230251313: {
        if (service.getName().equals("com.bytedance.ies.android.base.runtime.IDependOutService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Like the IContactSelectorMetricAPI case, this returns the set without passing it to
          // putServiceSet. Every lookup yields a fresh DependOutServiceImpl.
          serviceSet.add(new DependOutServiceImpl());
          return serviceSet;
        }
        break;
      }
      case -1201306441: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.stability.api.IStabilityService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StabilityService());
          putServiceSet("com.ss.android.ugc.aweme.minilite.stability.api.IStabilityService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1195517824: {
        if (service.getName().equals("com.ss.android.ugc.aweme.avatar.advance.service.IAvatarExtService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AvatarExtServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.avatar.advance.service.IAvatarExtService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1191678423: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IHomePageShareService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.share.arch.HomePageShareServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.IHomePageShareService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1183756114: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.IBetaService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new BetaServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.IBetaService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1173248154: {
        if (service.getName().equals("com.ss.android.ugc.aweme.download.IDownloadService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.DownloadServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.download.IDownloadService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1159783423: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.IDmHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DmHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IDmHelper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1155399932: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.provider.MessageListComponentFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageListComponentFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.provider.MessageListComponentFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1151737444: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.compliance.IComplianceApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ComplianceApiImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.compliance.IComplianceApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1135336108: {
        if (service.getName().equals("com.ss.android.ugc.aweme.log.IAdWebEventLogger")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Returned without putServiceSet, so each call creates its own AdWebEventLogger
          // instance. IAdWebLogService above is handled differently and is registered.
          serviceSet.add(new AdWebEventLogger());
          return serviceSet;
        }
        break;
      }
      case -1119129700: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.reward.saas.gecko.RewardLottieAccessKeyProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RewardLottieAccessKeyProviderImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.saas.gecko.RewardLottieAccessKeyProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1116615683: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.host.debug.api.IHostDebugToolService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HostDebugToolServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.host.debug.api.IHostDebugToolService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1112979151: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IAdSceneService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdSceneServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.IAdSceneService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1103500575: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.message.content.utils.ISystemContentParserUtil")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SystemContentParserUtil());
          putServiceSet("com.ss.android.ugc.aweme.im.message.content.utils.ISystemContentParserUtil", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1095873667: {
        if (service.getName().equals("com.bytedance.touchpoint.api.interfaces.IConfigService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ConfigServiceImp());
          putServiceSet("com.bytedance.touchpoint.api.interfaces.IConfigService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1094227878: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSDKWrapperService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSConsentSDKWrapperServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSDKWrapperService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1088021818: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMEmojiAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMEmojiAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMEmojiAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1085493797: {
        if (service.getName().equals("com.ss.android.ugc.aweme.vk_api.VkLoginService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new VkLoginServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.vk_api.VkLoginService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1081286772: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMStickerImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1080026779: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted.IIMQuotedAreaService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMQuotedAreaService());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted.IIMQuotedAreaService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1074951465: {
        if (service.getName().equals("com.ss.android.service.IVideoPreloadService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new VideoPreloadServiceImpl());
          putServiceSet("com.ss.android.service.IVideoPreloadService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1069843230: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.feed.promote.ICommercePromoteService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommercePromoteService());
          putServiceSet("com.ss.android.ugc.aweme.ad.feed.promote.ICommercePromoteService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1067607901: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.utils.ILiteAppleAdFilterReporter")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteAppleAdFilterReporterImpl());
          putServiceSet("com.ss.android.ugc.aweme.ad.utils.ILiteAppleAdFilterReporter", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1029372353: {
        if (service.getName().equals("com.ss.android.ugc.aweme.emoji.IEmojiDependentService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new EmojiDependentServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.emoji.IEmojiDependentService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1021402751: {
        if (service.getName().equals("com.ss.android.ugc.aweme.net.InterceptorProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // The imported InterceptorProviderImpl from com.ss.android.ugc.aweme.net.impl. The
          // minilite InterceptorProvider interface below needs its own class of the same simple
          // name.
          serviceSet.add(new InterceptorProviderImpl());
          putServiceSet("com.ss.android.ugc.aweme.net.InterceptorProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1015100951: {
        if (service.getName().equals("com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MusicAddToDspAbilityImpl());
          putServiceSet("com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -1007830708: {
        if (service.getName().equals("com.ss.android.ugc.aweme.specialcard.ISpecialCardService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SpecialCardServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.specialcard.ISpecialCardService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -985899692: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.route.AwemeOpenFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AwemeOpenHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.route.AwemeOpenFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -982919778: {
        if (service.getName().equals("com.ss.android.ugc.aweme.autoscroll.IAutoScrollService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AutoScrollServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.autoscroll.IAutoScrollService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -981724157: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridRouterGovService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridGovRouterServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.IHybridRouterGovService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -974249637: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.strategy.IStrategyPlatformService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StrategyPlatformServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.strategy.IStrategyPlatformService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -959639062: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayProgressService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaPlayProgressServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayProgressService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -959212842: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMessageModelFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FakeMessageModelFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMessageModelFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -953769239: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaShareService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaShareServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaShareService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -951515625: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.tuc.service.ITUCBizService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TUCBizServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.tuc.service.ITUCBizService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -928682630: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.lifecycle.IHybridLifecycleService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridLifecycleServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.lifecycle.IHybridLifecycleService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -920387194: {
        if (service.getName().equals("com.ss.android.ugc.aweme.bullet.api.IBulletService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new BulletServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.bullet.api.IBulletService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -915695206: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMAvatarLoaderImpl.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -914394677: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAccountDepService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSProductAccountDepServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAccountDepService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -910269761: {
        if (service.getName().equals("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MusicAddToDspService());
          putServiceSet("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -894009476: {
        if (service.getName().equals("com.ss.android.ugc.aweme.spark.api.IHeadlessService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IHeadlessLynxServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.spark.api.IHeadlessService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -893966745: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IMultiDomainService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MultiDomainService());
          putServiceSet("com.bytedance.touchpoint.api.service.IMultiDomainService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -892559936: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetEventService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StreakPetEventService());
          putServiceSet("com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetEventService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -875578063: {
        if (service.getName().equals("com.ss.android.ugc.aweme.secapi.ISecApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SecApiImpl());
          putServiceSet("com.ss.android.ugc.aweme.secapi.ISecApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -873533241: {
        // The interface name here does not follow the I-prefix pattern most others use. Both the
        // literal and the label are taken from the name exactly as it stands.
        if (service.getName().equals("com.ss.android.ugc.aweme.us.api.AppsFlyerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommonAppsFlyerService());
          putServiceSet("com.ss.android.ugc.aweme.us.api.AppsFlyerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -871105418: {
        if (service.getName().equals("com.ss.android.ugc.aweme.spark.util.AnimaxService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AnimaxServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.spark.util.AnimaxService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -859511617: {
        if (service.getName().equals("com.ss.android.ugc.aweme.business.api.IRuntimeBehavior")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RuntimeBehaviorImpl());
          putServiceSet("com.ss.android.ugc.aweme.business.api.IRuntimeBehavior", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -857126622: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.report.IChatReportPageViewModelProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChatReportPageViewModelProvider());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.report.IChatReportPageViewModelProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -855580347: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.host.router.api.IHostRouterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HostRouterServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.host.router.api.IHostRouterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -836855268: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.ui.AnchorFlightHideControllerFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AnchorFlightHideControllerFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.ui.AnchorFlightHideControllerFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -805938597: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DigitalWellbeingServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -799950200: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.quoted.IQuotedMessageSender")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new QuotedMessageSenderImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.quoted.IQuotedMessageSender", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -791723367: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.reward.saas.coinwidget.CoinWidgetFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CoinWidgetFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.saas.coinwidget.CoinWidgetFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -780183166: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMCategoryAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMCategoryAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMCategoryAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -763869037: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationServiceImplV2");
          putServiceSet("com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -742211740: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.friends.FriendsFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FriendsFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.friends.FriendsFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -728442695: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChatroomWallpaperRepositoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -716126064: {
        if (service.getName().equals("com.ss.android.ugc.aweme.LiteBaseCommonBizService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteBaseCommonBizServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.LiteBaseCommonBizService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -682220613: {
        if (service.getName().equals("com.ss.android.ugc.aweme.account_api.ILoginPanelService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LoginPanelManager());
          putServiceSet("com.ss.android.ugc.aweme.account_api.ILoginPanelService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -667165669: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaAccountService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaAccountServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaAccountService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -665276167: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersViewHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RemindUsersViewHelper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.reminduser.api.IRemindUsersViewHelper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -661127740: {
        if (service.getName().equals("com.tiktok.strategycenterengine.utils.IFeedUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PSPFeedUtilsDelegate());
          putServiceSet("com.tiktok.strategycenterengine.utils.IFeedUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -652518145: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.ISandboxService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new InjectSandboxService());
          putServiceSet("com.ss.android.ugc.aweme.api.ISandboxService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -639414515: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.IAttributionService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AttributionServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.IAttributionService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -633537716: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.streak.api.IStreakService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StreakService());
          putServiceSet("com.ss.android.ugc.aweme.im.streak.api.IStreakService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -621335049: {
        if (service.getName().equals("com.ss.android.ugc.aweme.music.ablility.ICommonAbility")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommonAbilityImpl());
          putServiceSet("com.ss.android.ugc.aweme.music.ablility.ICommonAbility", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -618371433: {
        if (service.getName().equals("com.ss.android.ugc.aweme.mini_lobby_api.IGoogleOneTapService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GoogleOneTapService());
          putServiceSet("com.ss.android.ugc.aweme.mini_lobby_api.IGoogleOneTapService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -611177922: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.entry.IHybridEntryService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridEntryServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.entry.IHybridEntryService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -610273090: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.service.ISendMsgReportUtil")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SendMsgReportUtil.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.service.ISendMsgReportUtil", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -605741614: {
        if (service.getName().equals("com.bytedance.lynx.spark.schema.parser.api.IPageSchemaParseAPI")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PageSchemaParseImpl());
          putServiceSet("com.bytedance.lynx.spark.schema.parser.api.IPageSchemaParseAPI", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -604169610: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IMiniDramaAwemeCacheService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaAwemeCacheServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IMiniDramaAwemeCacheService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -570979083: {
        if (service.getName().equals("com.bytedance.pia.core.spi.api.IPiaConfigTask")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PiaConfigTask());
          putServiceSet("com.bytedance.pia.core.spi.api.IPiaConfigTask", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -564298004: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IReplyToStickerAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ReplyToStickerAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IReplyToStickerAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -555197279: {
        if (service.getName().equals("com.ss.android.ugc.aweme.stemfeed.service.IStemFeedService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StemFeedServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.stemfeed.service.IStemFeedService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -553887713: {
        if (service.getName().equals("com.ss.android.ugc.aweme.kids.recommendfeed.api.IRecommendFeedService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RecommendFeedServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.kids.recommendfeed.api.IRecommendFeedService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -528084688: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatwrapper.api.IMChatWrapperApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMChatWrapperApiImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatwrapper.api.IMChatWrapperApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -524033399: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreloadFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GmtRewardADPreloadFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreloadFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -501272774: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageListClipboardService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageListClipboardServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageListClipboardService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -492066825: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.nuj.api.INUJService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NUJServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minilite.nuj.api.INUJService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -483228655: {
        if (service.getName().equals("com.ss.android.ugc.aweme.analytics.ITypingRecommendStickerAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TypingRecommendStickerAnalytics());
          putServiceSet("com.ss.android.ugc.aweme.analytics.ITypingRecommendStickerAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -469102077: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.IScreenTimeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ScreenServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.IScreenTimeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -465550869: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.IContentClassificationDepService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ContentClassificationDepLiteImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.IContentClassificationDepService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -432382729: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.aweme.AwemeServiceFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AwemeServiceFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.aweme.AwemeServiceFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -417681032: {
        if (service.getName().equals("com.ss.android.ugc.aweme.journey.IPreLoginService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PreLoginService());
          putServiceSet("com.ss.android.ugc.aweme.journey.IPreLoginService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -410769916: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.IAbiService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AbiServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.IAbiService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -410725847: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.im.contact.selector.api.service.IContactSelectorAPI")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ContactSelectorImpl());
          putServiceSet("com.ss.android.ugc.tiktok.im.contact.selector.api.service.IContactSelectorAPI", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -409193324: {
        if (service.getName().equals("com.ss.android.ugc.aweme.offline.audio.api.IOfflineAudioService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new OfflineAudioServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.offline.audio.api.IOfflineAudioService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -401428350: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.IAwemeStatusViewModelProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AwemeStatusViewModelProvider());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.IAwemeStatusViewModelProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -395219136: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.splash.report.ITakeoverEventLogger")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Returned without putServiceSet, so repeated lookups of ITakeoverEventLogger produce
          // separate TakeoverEventLogger instances.
          serviceSet.add(new TakeoverEventLogger());
          return serviceSet;
        }
        break;
      }
      case -389010327: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ActivityStatusContainer());
          putServiceSet("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -375670726: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveFeedPlayerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveFeedPlayerServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveFeedPlayerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -372832784: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.reward.saas.claim.FeedRewardAdClaimExecutor")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedRewardAdClaimExecutorImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.saas.claim.FeedRewardAdClaimExecutor", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -363468574: {
        if (service.getName().equals("com.bytedance.bpea.transmit.IRegister")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // IRegister is the widest case here: five implementations in one set. HashSet keeps no
          // insertion order, so anything iterating the result must not depend on DFIDRegister
          // running before the StackManager or MethodIDManager registers. Two instances that
          // compare equal would collapse into one entry. Each of these is a different class, so
          // all five survive unless one overrides equals to match another.
          SpiDelegateLoader.addTo(serviceSet, "app.core.BPEACertTransmit$Companion$DFIDRegister");
          serviceSet.add(new StackManager.SampleRegister());
          serviceSet.add(new StackManager.StackRegister());
          serviceSet.add(new AutoDFIDManager.Register());
          serviceSet.add(new MethodIDManager.Register());
          putServiceSet("com.bytedance.bpea.transmit.IRegister", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -353988833: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.effect.EffectPlatformFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new EffectPlatformFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.effect.EffectPlatformFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -353270986: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.ui.MessageListItemAnimatorFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageListItemAnimatorFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.ui.MessageListItemAnimatorFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -305530741: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlSyncService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FrequencyControlSyncServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.frequencycontrol.api.IFrequencyControlSyncService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -293769022: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridJsInjectionGovService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridGovJSInjectionServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.IHybridJsInjectionGovService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -291094557: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IMiniDramaProfileLandingService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaProfileLandingServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IMiniDramaProfileLandingService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -290201872: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.IMessageViewHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageViewHelperImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IMessageViewHelper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -286177064: {
        if (service.getName().equals("com.ss.android.ugc.aweme.main.api.IMainService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MainServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.main.api.IMainService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -271938685: {
        if (service.getName().equals("com.ss.android.ugc.aweme.creativetool.api.CreativeRecordApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CreativeRecordApiImpl());
          putServiceSet("com.ss.android.ugc.aweme.creativetool.api.CreativeRecordApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -270953994: {
        if (service.getName().equals("com.ss.android.ugc.aweme.msdk.core.IMSDKApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MSDKImpl());
          putServiceSet("com.ss.android.ugc.aweme.msdk.core.IMSDKApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -246051822: {
        if (service.getName().equals("com.ss.android.ugc.aweme.feed.lynx.IFeedDynamicService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedDynamicServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.feed.lynx.IFeedDynamicService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -242947015: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.strategy.track.ISCPTrackService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SCPTrackService());
          putServiceSet("com.ss.android.ugc.aweme.im.strategy.track.ISCPTrackService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -228682919: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.minidrama.common.component.impl.MiniDramaPlaylistServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -225941920: {
        if (service.getName().equals("com.ss.android.ugc.aweme.structure.saas.ICommerceSaasService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommerceSaasServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.structure.saas.ICommerceSaasService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -217653825: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMChatroomServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -170643495: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMNewMessageAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMNewMessageAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMNewMessageAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -155947780: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.gecko.GeckoFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GeckoFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.gecko.GeckoFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -148115016: {
        if (service.getName().equals("com.ss.android.ugc.aweme.lottie.ILottieService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LottieServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.lottie.ILottieService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -138974023: {
        if (service.getName().equals("com.bytedance.ies.ugc.aweme.network.IRetrofitFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RetrofitFactory());
          putServiceSet("com.bytedance.ies.ugc.aweme.network.IRetrofitFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -136841278: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IIMCustomizeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMCustomizeServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IIMCustomizeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -123818663: {
        if (service.getName().equals("com.ss.android.ugc.aweme.creativetool.api.story.IStoryPublishBridgeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StoryPublishBridgeImpl());
          putServiceSet("com.ss.android.ugc.aweme.creativetool.api.story.IStoryPublishBridgeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -111080862: {
        if (service.getName().equals("com.ss.android.ugc.aweme.login.KidsLoginService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new KidsLoginUtils());
          putServiceSet("com.ss.android.ugc.aweme.login.KidsLoginService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -110369699: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.network.api.InterceptorProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Written fully qualified because the simple name InterceptorProviderImpl is already
          // imported from com.ss.android.ugc.aweme.net.impl for the net InterceptorProvider case.
          // Importing this one too would make the simple name ambiguous and fail to compile.
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.minilite.network.impl.interceptor.InterceptorProviderImpl");
          putServiceSet("com.ss.android.ugc.aweme.minilite.network.api.InterceptorProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -103003276: {
        if (service.getName().equals("com.bytedance.hybrid.spark.autoservice.ISparkInnerJSInjectService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SparkInnerJSInjectService());
          putServiceSet("com.bytedance.hybrid.spark.autoservice.ISparkInnerJSInjectService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -97275199: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IImImproveBlockExperienceAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ImImproveBlockExperienceAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IImImproveBlockExperienceAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -84300144: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.IContentClassificationService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ContentClassificationServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.IContentClassificationService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -60026827: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.lightinteract.api.platform.service.ILightInteractionPlatformService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LightInteractionManager.LightInteractionPlatformServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.lightinteract.api.platform.service.ILightInteractionPlatformService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -53191430: {
        if (service.getName().equals("com.ss.android.ugc.aweme.creativetool.record.api.CameraManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CameraManagerImpl());
          putServiceSet("com.ss.android.ugc.aweme.creativetool.record.api.CameraManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -42393190: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridMonitorJsInjectionServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -38795054: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMChatFunnelAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMChatFunnelAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMChatFunnelAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -29110646: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.IUltharTrackerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.UltharTrackerImpl");
          putServiceSet("com.ss.android.ugc.aweme.api.IUltharTrackerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case -3588286: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMMediaGridAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMediaGridAnalytics());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMMediaGridAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2734354: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IPaidSeriesReportService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaReportServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IPaidSeriesReportService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 8658846: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMALogApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMALogService());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMALogApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 16731401: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeEffectRepository")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AwemeEffectRepositoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeEffectRepository", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 18543020: {
        if (service.getName().equals("com.ss.android.ugc.aweme.incentive.IIncentiveService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // This IncentiveServiceImpl is the imported com.ss.android.ugc.aweme.incentive one. The
          // touchpoint IIncentiveService below uses a different class of the same simple name,
          // written fully qualified.
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.incentive.IIncentiveService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 21995517: {
        if (service.getName().equals("com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TTMachineRulerServiceImpl());
          putServiceSet("com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 23310771: {
        if (service.getName().equals("com.ss.android.ugc.aweme.friends.service.IFriendsService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.friends.service.FriendsServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.friends.service.IFriendsService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 25071886: {
        if (service.getName().equals("com.ss.android.ugc.aweme.spark.api.IXElementRegisterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Two element-register services answer IXElementRegisterService. Both are stored and
          // returned together in unspecified order, and callers receive both rather than choosing
          // one.
          serviceSet.add(new ECXElementRegisterService());
          serviceSet.add(new InboxSkylightXElementRegisterService());
          putServiceSet("com.ss.android.ugc.aweme.spark.api.IXElementRegisterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 28817656: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.feed.api.FeedService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // This FeedServiceImpl is the imported minilite one. IFeedService in
          // com.ss.android.ugc.aweme.api uses a same-named class from another package.
          serviceSet.add(new FeedServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minilite.feed.api.FeedService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 29267297: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.common.perfmonitor.api.DurationPerfMon")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DurationPerfMonImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.common.perfmonitor.api.DurationPerfMon", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 31603482: {
        if (service.getName().equals("com.bytedance.ies.live_api.ILiveContext")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiveAppContext());
          putServiceSet("com.bytedance.ies.live_api.ILiveContext", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 43764309: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.jsb.IPnSJSBridgeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PnSJSBridgeServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.jsb.IPnSJSBridgeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 54969932: {
        if (service.getName().equals("com.ss.android.ugc.aweme.mention.IMentionService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMentionServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.mention.IMentionService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 62288549: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IUnloginDiggService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new UnloginDiggService());
          putServiceSet("com.ss.android.ugc.aweme.IUnloginDiggService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 105766716: {
        if (service.getName().equals("com.ss.android.ugc.aweme.lobby.api.IAuthMonitorService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AuthMonitorService());
          putServiceSet("com.ss.android.ugc.aweme.lobby.api.IAuthMonitorService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 108743879: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveBottomTabService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveBottomTabServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveBottomTabService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 125407724: {
        if (service.getName().equals("com.ss.android.ugc.aweme.bytebench.IByteBenchService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ByteBenchServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.bytebench.IByteBenchService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 143068524: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.reaction.IIMMessageReactionService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageReactionServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.reaction.IIMMessageReactionService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 150166234: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.ISeriesETHost")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SeriesETHostImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.ISeriesETHost", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 153864208: {
        if (service.getName().equals("com.bytedance.helios.apimonitor.permission.IPermissionPopUpService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PermissionPopUpService());
          putServiceSet("com.bytedance.helios.apimonitor.permission.IPermissionPopUpService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 154538349: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.dynamic.IIMMessageDynamicCenterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageDynamicCenterServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.dynamic.IIMMessageDynamicCenterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 159767212: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.ICommonLogger")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommonLoggerService());
          putServiceSet("com.ss.android.ugc.aweme.api.ICommonLogger", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 162142614: {
        if (service.getName().equals("com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.mini_lobby.tiktok.TikTokLoginServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 163116135: {
        if (service.getName().equals("com.ss.android.ugc.aweme.commercialize.video.IVideoPlayTaskManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Returned without putServiceSet, so every call gives a new VideoPlayTaskManager rather
          // than a shared one.
          serviceSet.add(new VideoPlayTaskManager());
          return serviceSet;
        }
        break;
      }
      case 168053596: {
        if (service.getName().equals("com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.creativetool.api.impl.CreativeToolImpl");
          putServiceSet("com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 173382788: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chat.ui.unavailable.IUnavailableMessageCheck")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new UnavailableMessageCheckImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chat.ui.unavailable.IUnavailableMessageCheck", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 190357912: {
        if (service.getName().equals("com.bytedance.pumbaa.inventory.IApiCallingService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ApiCallingServiceImpl());
          putServiceSet("com.bytedance.pumbaa.inventory.IApiCallingService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 191183316: {
        if (service.getName().equals("com.ss.android.ugc.aweme.business.api.IVideoRecordService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new VideoRecordImpl());
          putServiceSet("com.ss.android.ugc.aweme.business.api.IVideoRecordService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 193978339: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AgeGateServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 199763399: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.api.IMiniDramaDNUService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaDNUServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.api.IMiniDramaDNUService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 204411699: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetBotService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StreakPetBotService());
          putServiceSet("com.ss.android.ugc.aweme.im.streak.api.pet.IStreakPetBotService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 206582094: {
        if (service.getName().equals("com.bytedance.sdk.xbridge.services.IUtilsService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteUtilsService());
          putServiceSet("com.bytedance.sdk.xbridge.services.IUtilsService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 229928025: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Fully qualified because com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl holds
          // the imported simple name and serves IIncentiveService in the aweme package. The two
          // IIncentiveService interfaces live in different packages and get different
          // implementations.
          SpiDelegateLoader.addTo(serviceSet, "com.bytedance.touchpoint.IncentiveServiceImpl");
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 239597362: {
        if (service.getName().equals("com.ss.android.ugc.aweme.data.TypingRecommendationCache")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TypingRecommendationCacheImpl());
          putServiceSet("com.ss.android.ugc.aweme.data.TypingRecommendationCache", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 239829946: {
        if (service.getName().equals("com.bytedance.hybrid.spark.roma.internal.IRomaInternalAbility")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // The same implementation class as the IRomaAbility case, but a separate new instance
          // and a separate set under a different name. State held in one is not seen through the
          // other.
          SpiDelegateLoader.addTo(serviceSet, "com.bytedance.hybrid.spark.roma.internal.RomaAbilityImpl");
          putServiceSet("com.bytedance.hybrid.spark.roma.internal.IRomaInternalAbility", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 248216132: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SeriesLimitedFreeServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 258981365: {
        if (service.getName().equals("com.ss.android.ugc.aweme.commercialize.log.ICommerceSessionPositionManagerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommerceSessionPositionManagerServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.commercialize.log.ICommerceSessionPositionManagerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 259772183: {
        if (service.getName().equals("com.tiktok.myna.render.base.IMynaGlobalService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MynaGlobalServiceImpl());
          putServiceSet("com.tiktok.myna.render.base.IMynaGlobalService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 265163390: {
        if (service.getName().equals("com.ss.android.ugc.aweme.commercialize.utils.adrouter.IAdRouterHandlerDepend")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdRouterHandlerDependImpl());
          putServiceSet("com.ss.android.ugc.aweme.commercialize.utils.adrouter.IAdRouterHandlerDepend", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 266490636: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.DynamicFeatureService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DynamicFeatureServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.DynamicFeatureService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 292521545: {
        if (service.getName().equals("com.ss.android.ugc.aweme.INewUserFeedSignalService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NewUserFeedSignalService());
          putServiceSet("com.ss.android.ugc.aweme.INewUserFeedSignalService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 306873970: {
        if (service.getName().equals("com.ss.android.ugc.aweme.analytics.IIMChatRoomAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMChatRoomAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.analytics.IIMChatRoomAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 309038908: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMChatroomFragmentBridgeImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 317225154: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.IPermissionConfig")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PermissionConfigImpl());
          putServiceSet("com.ss.android.ugc.aweme.api.IPermissionConfig", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 330451605: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshFeedFlagService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AlgoRefreshFeedFlagServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshFeedFlagService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 339333828: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.notice.INoticeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NoticeServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.notice.INoticeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 367224832: {
        if (service.getName().equals("com.bytedance.ies.im.core.api.client.IMClientProcessor")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DefaultIMClientProcessor.Service());
          putServiceSet("com.bytedance.ies.im.core.api.client.IMClientProcessor", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 374134851: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.reward.gecko.api.IRewardGeckoPrefetchService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RewardGeckoPrefetchServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.gecko.api.IRewardGeckoPrefetchService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 400354067: {
        if (service.getName().equals("com.ss.android.ugc.aweme.account_api.IAutoSOTLService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AutoSOTLService());
          putServiceSet("com.ss.android.ugc.aweme.account_api.IAutoSOTLService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 423477686: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveAdService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveAdService());
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveAdService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 424295408: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StickerApiProviderServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 438233003: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IMGroupChatApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMGroupChatDelegate());
          putServiceSet("com.ss.android.ugc.aweme.IMGroupChatApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 438697903: {
        if (service.getName().equals("com.ss.android.ugc.aweme.comment.ICommentAlbumService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommentAlbumServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.comment.ICommentAlbumService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 445606482: {
        if (service.getName().equals("com.ss.android.ugc.aweme.digitalwellbeing.sdk.api.DwUiActionPresenter")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DwUiActionPresenterImpl());
          putServiceSet("com.ss.android.ugc.aweme.digitalwellbeing.sdk.api.DwUiActionPresenter", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 449289014: {
        if (service.getName().equals("com.ss.android.ugc.aweme.dynamic.card.api.event.IIMDynamicCardOpenService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMDynamicCardOpenServiceImpl.Service());
          putServiceSet("com.ss.android.ugc.aweme.dynamic.card.api.event.IIMDynamicCardOpenService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 450444930: {
        if (service.getName().equals("com.ss.android.ugc.aweme.util.IStorageManagerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StorageManagerImpl());
          putServiceSet("com.ss.android.ugc.aweme.util.IStorageManagerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 463351185: {
        if (service.getName().equals("com.bytedance.touchpoint.api.ISafeGuardReporter")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SafeGuardReporterImpl());
          putServiceSet("com.bytedance.touchpoint.api.ISafeGuardReporter", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 465744187: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.protection.IProtectionService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ProtectionServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.protection.IProtectionService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 472709779: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.prompts.api.freqcontrol.IPromptUFCFrequencySDKHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Returned without putServiceSet. The sibling IPromptUnifiedFrequencyController case
          // below does register its set, so the two prompt services differ in how often instances
          // are created.
          serviceSet.add(new PromptUFCFrequencySDKHelper());
          return serviceSet;
        }
        break;
      }
      case 473435488: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.IDmConfigService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DmConfigServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IDmConfigService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 488520251: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSLaunchServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 489804338: {
        // Nested Factory interface again. The "$" form is what getName produces and what the label
        // hashes.
        if (service.getName().equals("com.ss.android.ugc.aweme.im.ui.recyclerview.DefaultChatLinearLayoutManagerProvider$Factory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DefaultChatLinearLayoutManagerProviderFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.ui.recyclerview.DefaultChatLinearLayoutManagerProvider$Factory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 492493293: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.ability.DeleteForMeUndoCoordinatorFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DeleteForMeUndoCoordinatorFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.ability.DeleteForMeUndoCoordinatorFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 495037206: {
        if (service.getName().equals("com.ss.android.ugc.aweme.network.INetworkObserverService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NetworkObserverServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.network.INetworkObserverService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 526745579: {
        if (service.getName().equals("com.tiktok.ttf.track.IPaasEventTrack")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Returned without putServiceSet, so each lookup of IPaasEventTrack builds a new
          // PaasEventTrackImpl.
          serviceSet.add(new PaasEventTrackImpl());
          return serviceSet;
        }
        break;
      }
      case 527009598: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.strategy.storage.IStrategyDao")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StrategyPlatformManager.StrategyDaoService());
          putServiceSet("com.ss.android.ugc.aweme.im.strategy.storage.IStrategyDao", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 527726166: {
        if (service.getName().equals("com.ss.android.ugc.aweme.lite.app_widget.spi.IAppWidgetProviderService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AppWidgetProviderServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.lite.app_widget.spi.IAppWidgetProviderService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 537500914: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.notice.NoticeFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NoticeFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.notice.NoticeFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 546873028: {
        if (service.getName().equals("com.bytedance.ies.im.core.api.service.IIMQueryExpManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new QueryExpManager.Service());
          putServiceSet("com.bytedance.ies.im.core.api.service.IIMQueryExpManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 551012826: {
        if (service.getName().equals("com.bytedance.ies.ugc.appcontext.IAppContextService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AppContextImpl());
          putServiceSet("com.bytedance.ies.ugc.appcontext.IAppContextService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 556197157: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IDramaSearchHubCacheService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DramaSearchHubCacheServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IDramaSearchHubCacheService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 559343760: {
        if (service.getName().equals("com.ss.android.ugc.aweme.pns.agegate.IPNSAgeFromStoreService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSAgeFromStoreServiceGoogleImpl());
          putServiceSet("com.ss.android.ugc.aweme.pns.agegate.IPNSAgeFromStoreService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 559901999: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.api.IHybridHookService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridHookServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.api.IHybridHookService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 565488748: {
        if (service.getName().equals("com.ss.android.ugc.aweme.websockets_api.service.IWsService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new WsManager());
          putServiceSet("com.ss.android.ugc.aweme.websockets_api.service.IWsService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 566748947: {
        if (service.getName().equals("com.ss.android.ugc.aweme.mini_gecko.IGeckoXClientManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GeckoXClientManager());
          putServiceSet("com.ss.android.ugc.aweme.mini_gecko.IGeckoXClientManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 570435768: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.I18nManagerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new I18nManagerServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.I18nManagerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 574732927: {
        if (service.getName().equals("com.ss.android.ugc.aweme.kids.discovery.api.IDiscoveryService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DiscoveryServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.kids.discovery.api.IDiscoveryService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 579215020: {
        if (service.getName().equals("com.ss.android.ugc.aweme.launcher.interceptor.IChildHookService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChildHookServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.launcher.interceptor.IChildHookService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 609285546: {
        if (service.getName().equals("com.ss.android.ugc.aweme.avatar.internalonly.IAvatarInternalService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AvatarInternalServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.avatar.internalonly.IAvatarInternalService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 621961732: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.IDebugConfig")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DebugConfigService());
          putServiceSet("com.ss.android.ugc.aweme.api.IDebugConfig", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 623931583: {
        if (service.getName().equals("com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider")) {
          // Unlike IRegister, this multi-implementation set is not handed to putServiceSet.
          // Consumers of PumbaaFieldDefineProvider receive newly built holders on every call.
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NetworkFieldDefineProvider());
          serviceSet.add(new App2AppFieldDefineProvider());
          serviceSet.add(new ApiCallingFieldDefineProvider());
          serviceSet.add(new TTPumbaaFieldDefineProvider());
          // Four holders answer this one interface, and the set is returned without
          // putServiceSet, so all four are rebuilt on every call. HashSet iteration order is
          // unspecified. Callers get no guarantee that NetworkFieldDefineProvider comes first,
          // even though it is added first.
          return serviceSet;
        }
        break;
      }
      case 625094023: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IImDmProminenceAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ImDmProminenceAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IImDmProminenceAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 634000349: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesAdService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SeriesAdServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesAdService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 634691422: {
        if (service.getName().equals("com.ss.android.ugc.aweme.analytics.IIMNewChatDetailAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMNewChatDetailAnalyticsImpl());
          putServiceSet("com.ss.android.ugc.aweme.analytics.IIMNewChatDetailAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 650882727: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.contacts.api.IMContactApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMContactImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.contacts.api.IMContactApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 656175919: {
        if (service.getName().equals("com.bytedance.ies.live_api.ILiveOuterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // The class name says empty, but the case itself is ordinary: one new instance is
          // registered under ILiveOuterService like any other.
          serviceSet.add(new LiveOuterServiceEmptyImpl());
          putServiceSet("com.bytedance.ies.live_api.ILiveOuterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 665626479: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMErrorUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMErrorUtils.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMErrorUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 680351175: {
        if (service.getName().equals("com.ss.android.ugc.aweme.account_api.IAccountService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.mini_account_impl.AccountManager");
          putServiceSet("com.ss.android.ugc.aweme.account_api.IAccountService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 682950232: {
        if (service.getName().equals("com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 688592156: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.IMMessageListApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageListImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.IMMessageListApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 701791422: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chat.messagelist.skeleton.protocol.IMessageProtocolHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageProtocolHelper());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chat.messagelist.skeleton.protocol.IMessageProtocolHelper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 706839540: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IAgeGradService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AgeGradServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IAgeGradService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 706897034: {
        if (service.getName().equals("com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ZeroRatingServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 707572774: {
        if (service.getName().equals("com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new KidsCommonServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 760459534: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.impl.PNSAgeGateManagerV2Impl");
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 767497026: {
        if (service.getName().equals("com.ss.android.ugc.aweme.kids.liked.api.IFavoriteService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FavoriteServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.kids.liked.api.IFavoriteService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 767821725: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chat.data.datasource.utils.FakeMsgModelUtil")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FakeMsgModelUtilImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chat.data.datasource.utils.FakeMsgModelUtil", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 774857420: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.ITemplateIconResourceMapper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TemplateIconResourceMapper.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.ITemplateIconResourceMapper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 781100235: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChatDetailImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.data.IChatDetailApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 787886549: {
        if (service.getName().equals("com.ss.android.ugc.aweme.creativetool.uploader.CreativeToolUploadApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CreativeToolUploadImp());
          putServiceSet("com.ss.android.ugc.aweme.creativetool.uploader.CreativeToolUploadApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 794137310: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.IIMRouterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMRouterServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IIMRouterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 801362674: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IRewardAdAdapterFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GmtRewardAdManagerFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.IRewardAdAdapterFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 805500956: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.report.api.IReportUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ReportUtils.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.report.api.IReportUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 809315088: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.share.ShareFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ShareFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.share.ShareFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 818118232: {
        if (service.getName().equals("com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GeoBlockingServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 819633270: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IWebInitService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new WebInitServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.IWebInitService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 834785076: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatlist.api.service.IIMVoiceMessageChatlistApiService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMVoiceMessageChatlistApiServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatlist.api.service.IIMVoiceMessageChatlistApiService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 839613625: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.IIMAbilityService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMAbilityServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IIMAbilityService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 844667855: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new InAppPushUxServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 849930376: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSaaSDepService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSConsentSaaSDepServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.consent.services.IPNSConsentSaaSDepService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 877403754: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.contacts.api.util.ContactLocaleUtilBase")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ContactLocaleUtilBase1());
          putServiceSet("com.ss.android.ugc.aweme.im.contacts.api.util.ContactLocaleUtilBase", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 879251971: {
        if (service.getName().equals("com.ss.android.ugc.aweme.repost.datacenter.IRepostDataCenter")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RepostDataCenterImpl());
          putServiceSet("com.ss.android.ugc.aweme.repost.datacenter.IRepostDataCenter", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 880319209: {
        // The "$Factory" binary form is what getName returns for the nested interface. Changing it
        // to "." breaks the match silently by falling through to null.
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.service.IBlockUserController$Factory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new BlockUserController.Factory());
          putServiceSet("com.ss.android.ugc.aweme.im.service.service.IBlockUserController$Factory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 880449008: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IToastHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ToastHelper());
          putServiceSet("com.ss.android.ugc.aweme.IToastHelper", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 907417553: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.prompts.api.freqcontrol.IPromptUnifiedFrequencyController")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PromptUnifiedFrequencyController());
          putServiceSet("com.ss.android.ugc.aweme.im.prompts.api.freqcontrol.IPromptUnifiedFrequencyController", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 907597410: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMsgOperatorService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FakeMsgOperatorImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.fake.message.FakeMsgOperatorService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 914793868: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeDataBaseService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AwemeManageServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeDataBaseService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 922416328: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.creative.saas.publish.api.IIMMediaMsgPublishService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMediaMsgPublishService());
          putServiceSet("com.ss.android.ugc.aweme.im.creative.saas.publish.api.IIMMediaMsgPublishService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 932664128: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridGovernanceService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridGovernanceServiceDefaultImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.IHybridGovernanceService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 939821826: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.ITouchPointOptService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TouchPointOptServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.ITouchPointOptService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 941301872: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.utils.IAccessibilityUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AccessibilityUtils());
          putServiceSet("com.ss.android.ugc.aweme.im.service.utils.IAccessibilityUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 944779529: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.consent.services.IPNSDeviceConsentService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSDeviceConsentServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.pns.consent.services.IPNSDeviceConsentService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 947960206: {
        if (service.getName().equals("com.bytedance.ies.ugc.aweme.rich.anole.component.ugen.UgenLabelBarViewService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new UgenLabelBarViewServiceImpl());
          // Returned without putServiceSet, so each call yields a new UgenLabelBarViewServiceImpl.
          return serviceSet;
        }
        break;
      }
      case 960996209: {
        if (service.getName().equals("com.ss.android.ugc.aweme.incentive.IIncentiveManagerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveManagerService());
          putServiceSet("com.ss.android.ugc.aweme.incentive.IIncentiveManagerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1014433146: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.IMChatRoomApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMChatRoomImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.IMChatRoomApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1020813802: {
        if (service.getName().equals("com.bytedance.pumbaa.api.IPumbaaService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PumbaaServiceImpl());
          putServiceSet("com.bytedance.pumbaa.api.IPumbaaService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1038823878: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.IFeedService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Fully qualified because FeedServiceImpl is imported from the minilite feed package for
          // the minilite FeedService case. This one is the com.ss.android.ugc.aweme.api class.
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.api.FeedServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.api.IFeedService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1045451100: {
        if (service.getName().equals("com.bytedance.touchpoint.api.ITouchPointService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TouchPointServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.ITouchPointService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1049941003: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IAdPendantService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdPendantService());
          putServiceSet("com.bytedance.touchpoint.api.service.IAdPendantService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1059333855: {
        if (service.getName().equals("com.bytedance.ies.im.core.api.proxy.IIMCoreDependProxyService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMCoreDependProxyService());
          putServiceSet("com.bytedance.ies.im.core.api.proxy.IIMCoreDependProxyService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1073258125: {
        if (service.getName().equals("com.bytedance.pumbaa.pdp.api.IPolicyDecision")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PolicyDecisionImp());
          putServiceSet("com.bytedance.pumbaa.pdp.api.IPolicyDecision", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1082270373: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IIMMessageAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IIMMessageAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1108816991: {
        if (service.getName().equals("com.ss.android.ugc.aweme.series.innerfeed.recommend.DramaFeedRecommendService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DramaFeedRecommendServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.series.innerfeed.recommend.DramaFeedRecommendService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1108841140: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IGmtRewardAdRequest")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RewardAdRequestImpl());
          putServiceSet("com.ss.android.ugc.aweme.IGmtRewardAdRequest", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1141291340: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.settings.IComplianceSettingsService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ComplianceSettingsServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.settings.IComplianceSettingsService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1148643186: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.download.DownloadFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DownloadFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.download.DownloadFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1156506930: {
        if (service.getName().equals("com.ss.android.ugc.aweme.cct.IOpenCCTUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.cct.OpenCCTUtils");
          putServiceSet("com.ss.android.ugc.aweme.cct.IOpenCCTUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1157850087: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.jsb.ICommerceMultiHostBridgeList")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommerceMultiHostBridgeListImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.jsb.ICommerceMultiHostBridgeList", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1170140549: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.IMSayhiAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMSayhiAnalyticsImpl.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.IMSayhiAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1177334548: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.strategy.resourceload.IDMResourceLoadService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DMResourceLoadServiceDelegate());
          putServiceSet("com.ss.android.ugc.aweme.im.strategy.resourceload.IDMResourceLoadService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1179584194: {
        if (service.getName().equals("com.ss.android.ugc.aweme.relation.spi.IInviteFriendsService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new InviteFriendsService());
          putServiceSet("com.ss.android.ugc.aweme.relation.spi.IInviteFriendsService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1191177313: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.tns.userrelation.api.block.IBlockService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new BlockServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.tns.userrelation.api.block.IBlockService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1191740423: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.IAppContextManagerService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AppContextManagerService());
          putServiceSet("com.ss.android.ugc.aweme.api.IAppContextManagerService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1192308342: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ActivityStatusDebugToolServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1205724034: {
        if (service.getName().equals("com.bytedance.geckox.IGeckoGlobalInit")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GeckoGlobalInitServiceImpl());
          putServiceSet("com.bytedance.geckox.IGeckoGlobalInit", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1215815165: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit.ICommentFilterToolService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommentFilterToolServiceImpl());
          putServiceSet("com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit.ICommentFilterToolService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1228874160: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.strategy.track.SCPTracker")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SCPDebugTracker());
          putServiceSet("com.ss.android.ugc.aweme.im.strategy.track.SCPTracker", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1240783666: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RealWallpaperVMFactory());
          putServiceSet("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1247340399: {
        if (service.getName().equals("com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MusicAddToDspCoreServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1260069951: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.preload.IAdWebViewForestService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdWebViewForestServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.ad.preload.IAdWebViewForestService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1263409422: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.ICrossPlatformService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CrossPlatformServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.ICrossPlatformService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1279982883: {
        if (service.getName().equals("com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingDepService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GeoBlockingDepServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.geoblocking.api.IGeoBlockingDepService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1285226760: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IIncentiveSourceProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveSourceProviderImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IIncentiveSourceProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1304498612: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageAdapterAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageAdapterAnalytics());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageAdapterAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1318094375: {
        if (service.getName().equals("com.ss.android.ugc.aweme.legoImpl.task.spi.BuildConfigService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new BuildConfigServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.legoImpl.task.spi.BuildConfigService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1324672937: {
        if (service.getName().equals("com.ss.android.ugc.aweme.login.monitor.ITokenAccessMonitor")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TokenAccessMonitor());
          putServiceSet("com.ss.android.ugc.aweme.login.monitor.ITokenAccessMonitor", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1329643170: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.reply.IReplyingMessageService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ReplyingMessageServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.reply.IReplyingMessageService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1350315174: {
        if (service.getName().equals("com.ss.android.ugc.aweme.account_api.IMandatoryLoginService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MandatoryLoginService());
          putServiceSet("com.ss.android.ugc.aweme.account_api.IMandatoryLoginService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1363811774: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.IMRecentActivityService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMRecentActivityServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.IMRecentActivityService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1370669315: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.IChatRoomEventTrackingStore")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ChatRoomEventTrackingStore.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.IChatRoomEventTrackingStore", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1371412118: {
        if (service.getName().equals("com.ss.android.ugc.aweme.analytics.IIMReadMessageAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMReadMessageAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.analytics.IIMReadMessageAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1372362937: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaAdapterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaAdapterServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaAdapterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1375681630: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.streak.api.IStreakResourceService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StreakResourceService());
          putServiceSet("com.ss.android.ugc.aweme.im.streak.api.IStreakResourceService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1382138970: {
        if (service.getName().equals("com.ss.android.ugc.aweme.profile.preload.IProfilePreloadService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ProfilePreloadServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.profile.preload.IProfilePreloadService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1391835620: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new VideoStackMemberCardServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1392447534: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.setting.SettingFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMSettingBridgeService());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.setting.SettingFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1397559207: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.service.IAwemeCardManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AwemeCardManager.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.service.IAwemeCardManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1407583144: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.domain.IHybridDomainService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridDomainServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.domain.IHybridDomainService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1417530884: {
        if (service.getName().equals("com.ss.android.ugc.aweme.image.api.ILightenInitializeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LightenInitializeService());
          putServiceSet("com.ss.android.ugc.aweme.image.api.ILightenInitializeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1418285169: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ability.ITypingRecommendation")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TypingRecommendation());
          putServiceSet("com.ss.android.ugc.aweme.ability.ITypingRecommendation", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1427544430: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.host.framework.api.IHostMainFrameworkService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HostMainFrameworkServiceLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.host.framework.api.IHostMainFrameworkService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1431642701: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.perf.util.FMPPerfTrackerProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageListFMPTrackerProvider());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.perf.util.FMPPerfTrackerProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1438009794: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommerceProfileService());
          putServiceSet("com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1471307637: {
        if (service.getName().equals("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PublicGroupPreviewUtil());
          putServiceSet("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1479711314: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.activestatus.ActiveStatusFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ActiveStatusFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.activestatus.ActiveStatusFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1485099654: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IFeedPendantService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedPendantService());
          putServiceSet("com.bytedance.touchpoint.api.service.IFeedPendantService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1486698157: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMBaseLegacyBridgeService());
          putServiceSet("com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1487002875: {
        if (service.getName().equals("com.ss.android.ugc.aweme.commercialize.preview.service.IAdsPreviewService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdsPreviewServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.commercialize.preview.service.IAdsPreviewService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1488204242: {
        if (service.getName().equals("com.ss.android.ugc.aweme.analytics.IMediaUploadPerformanceMonitor")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MediaUploadPerformanceMonitor.Service());
          putServiceSet("com.ss.android.ugc.aweme.analytics.IMediaUploadPerformanceMonitor", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1492944454: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IFeedPlayNumService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedPlayNumServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.IFeedPlayNumService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1494692638: {
        if (service.getName().equals("com.ss.android.ugc.aweme.analytics.IEnterChatEventParamsProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PinnedMessagesEnterChatEventParamsProvider());
          putServiceSet("com.ss.android.ugc.aweme.analytics.IEnterChatEventParamsProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1509990346: {
        if (service.getName().equals("com.ss.android.ugc.aweme.pspapi.IPSPDataService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PSPDataServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.pspapi.IPSPDataService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1513000037: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingsDepService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.privacy.impl.PrivacySettingsDepServiceImpl");
          putServiceSet("com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingsDepService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1519953472: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageReactionAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMMessageReactionAnalytics());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageReactionAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1528141282: {
        if (service.getName().equals("com.ss.android.ugc.aweme.journey.plugin.IPluginService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.journey.plugin.PluginService");
          putServiceSet("com.ss.android.ugc.aweme.journey.plugin.IPluginService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1530064401: {
        if (service.getName().equals("com.ss.android.ugc.aweme.login.TPLoginService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TPLoginServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.login.TPLoginService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1532148490: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.feed.comment.IAdCommentService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.ad.comment.AdCommentServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.ad.feed.comment.IAdCommentService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1533918664: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chatroom.api.IAnimationGreetingCardChecker")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AnimationGreetingCardCheckerImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.chatroom.api.IAnimationGreetingCardChecker", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1535023078: {
        if (service.getName().equals("com.ss.android.ugc.aweme.journey.IHybridABEvent")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AbTestEventReporter());
          putServiceSet("com.ss.android.ugc.aweme.journey.IHybridABEvent", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1544077021: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.service.IIMAnonymousService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMAnonymousServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.service.service.IIMAnonymousService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1549684434: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.ILogger")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new Logger.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.ILogger", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1574785938: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorPureService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridMonitorPureServiceDefaultImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorPureService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1581017985: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.IServerClockService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ServerClockServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.IServerClockService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1589651050: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.ICrashlyticsWrapperService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CrashlyticsWrapperService());
          putServiceSet("com.ss.android.ugc.aweme.api.ICrashlyticsWrapperService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1612289696: {
        if (service.getName().equals("com.bytedance.touchpoint.api.service.IFeedScrollCountService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedScrollCountServiceImpl());
          putServiceSet("com.bytedance.touchpoint.api.service.IFeedScrollCountService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1631302559: {
        if (service.getName().equals("com.bytedance.ies.ugc.aweme.rich.model.fake.IGmtPlayerDepend")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new GmtPlayerDependImpl());
          putServiceSet("com.bytedance.ies.ugc.aweme.rich.model.fake.IGmtPlayerDepend", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1641796020: {
        if (service.getName().equals("com.ss.android.ugc.aweme.feed.cache.api.storage.IFeedCacheStorageService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedCacheStorageServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.feed.cache.api.storage.IFeedCacheStorageService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1663726118: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdLandPagePreloadServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1665425040: {
        if (service.getName().equals("com.ss.android.ugc.aweme.pns.consent.collector.api.IPNSConsentCollectorService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PNSConsentCollectorServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.pns.consent.collector.api.IPNSConsentCollectorService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1674227107: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.business.serviceimpl.BanAppealServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1680440658: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.business.serviceimpl.ComplianceBusinessServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1688879135: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.IDramaBlockingAdProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DramaBlockingAdServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.api.IDramaBlockingAdProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1692106345: {
        if (service.getName().equals("com.ss.android.ugc.aweme.relation.api.IFfpSearchApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FfpSearchApiImpl());
          putServiceSet("com.ss.android.ugc.aweme.relation.api.IFfpSearchApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1695854608: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.aab.plugin.api.IIMAabPluginService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMAabPluginServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.aab.plugin.api.IIMAabPluginService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1697542234: {
        if (service.getName().equals("com.ss.android.ugc.aweme.language.IMainCommonService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MainCommonServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.language.IMainCommonService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1698007431: {
        if (service.getName().equals("com.ss.android.ugc.aweme.kids.api.common.IKidsPolicyNoticeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new KidsPolicyNoticeServiceImp());
          putServiceSet("com.ss.android.ugc.aweme.kids.api.common.IKidsPolicyNoticeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1702153007: {
        if (service.getName().equals("com.ss.android.ugc.aweme.api.IDislikeNewInteractionService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new DislikeNewInteractionServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.api.IDislikeNewInteractionService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1713060419: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.business.serviceimpl.PrivacyService");
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1717139346: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.userportrait.UserPortraitFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IMUserPortraitManager());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.userportrait.UserPortraitFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1720894666: {
        if (service.getName().equals("com.bytedance.i18n.location.api.RegionBridge")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RegionBridgeImpl());
          putServiceSet("com.bytedance.i18n.location.api.RegionBridge", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1742047204: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.story.StoryFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StoryFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.story.StoryFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1755202851: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // Fully qualified because the simple name Service is imported from
          // com.ss.android.ugc.aweme.im for IAwemeImManager. This is a different class that
          // happens to share the name.
          serviceSet.add(new com.ss.android.ugc.aweme.im.saas.host.impl.imsdk.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1773500864: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.api.INotificationApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NotificationService());
          putServiceSet("com.ss.android.ugc.aweme.im.api.INotificationApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1787636921: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.policynotice.IPolicyNoticeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.compliance.business.serviceimpl.PolicyNoticeServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.policynotice.IPolicyNoticeService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1791612471: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.api.helper.ISystemContentTemplateParser")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SystemContentTemplateParser.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.api.helper.ISystemContentTemplateParser", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1801413400: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ILiteAccountSwitchHomeReenter")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteAccountSwitchHomeReenter());
          putServiceSet("com.ss.android.ugc.aweme.ILiteAccountSwitchHomeReenter", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1801538287: {
        if (service.getName().equals("com.ss.android.ugc.aweme.ad.feed.incentive.IFeedIncentiveSessionService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedIncentiveSessionServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.ad.feed.incentive.IFeedIncentiveSessionService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1804916481: {
        if (service.getName().equals("com.ss.android.ugc.aweme.FromGroupPropService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FromGroupPropServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.FromGroupPropService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1808132863: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.view.StyleViewFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StyleViewFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.view.StyleViewFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1813020684: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.messagelist.perf.util.CLSPerfTrackerProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MessageListCLSTrackerProvider());
          putServiceSet("com.ss.android.ugc.aweme.im.messagelist.perf.util.CLSPerfTrackerProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1817524236: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.service.IAwemeCoverManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AwemeCoverManager.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.service.IAwemeCoverManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1834662104: {
        if (service.getName().equals("com.ss.android.ugc.aweme.feed.lynx.IFeedLynxOverlayService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FeedLynxMaskServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.feed.lynx.IFeedLynxOverlayService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1837785773: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridJsbGovService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridGovJSBServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.IHybridJsbGovService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1843410892: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.IAwemeImManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          // This Service is the imported com.ss.android.ugc.aweme.im.Service, not the saas imsdk
          // Service used for IMSdkWrapperLiteApi.
          serviceSet.add(new Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.IAwemeImManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1895944280: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RoWSandboxTpswService());
          putServiceSet("com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1900817784: {
        if (service.getName().equals("com.ss.android.ugc.aweme.story.helper.IStoryHomepageService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StoryHomepageServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.story.helper.IStoryHomepageService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1906015131: {
        if (service.getName().equals("com.ss.android.ugc.aweme.spark.api.IHybridKitService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridKitTaskImpl());
          putServiceSet("com.ss.android.ugc.aweme.spark.api.IHybridKitService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1908963669: {
        if (service.getName().equals("com.bytedance.bpea.net3rd.api.I3rdNetworkIdentifier")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new TT3rdNetworkIdentifier());
          putServiceSet("com.bytedance.bpea.net3rd.api.I3rdNetworkIdentifier", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1928230609: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.chat.IReportChatMsgManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ReportChatMsgManager.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.chat.IReportChatMsgManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1929934466: {
        if (service.getName().equals("com.ss.android.ugc.aweme.IHomePageService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HomePageServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.IHomePageService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1943421159: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.MiniDramaComplianceService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaComplianceServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.MiniDramaComplianceService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1950599228: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.sandbox.api.webview.IWebViewTTNetHandler")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new WebViewTTNetHandlerImp());
          putServiceSet("com.ss.android.ugc.aweme.compliance.sandbox.api.webview.IWebViewTTNetHandler", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1964754457: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.ISeriesAdsETService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SeriesAdsETServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.ISeriesAdsETService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1975850393: {
        if (service.getName().equals("com.bytedance.pumbaa.monitor.adapter.api.IMonitorService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MonitorServiceImpl());
          putServiceSet("com.bytedance.pumbaa.monitor.adapter.api.IMonitorService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1981916995: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.service.analytics.ISendTemplateMessageAnalytics")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new SendTemplateMessageAnalytics.Service());
          putServiceSet("com.ss.android.ugc.aweme.im.service.analytics.ISendTemplateMessageAnalytics", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1991676514: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.api.IIMService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          SpiDelegateLoader.addTo(serviceSet, "com.ss.android.ugc.aweme.im.service.IMServiceImpl");
          putServiceSet("com.ss.android.ugc.aweme.im.api.IIMService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1991987400: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minilite.IActivityDispatchService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ActivityDispatchService());
          putServiceSet("com.ss.android.ugc.aweme.minilite.IActivityDispatchService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1998582409: {
        if (service.getName().equals("com.bytedance.lynx.hybrid.lite.autoservice.ILiteLynxApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteLynxServiceImpl());
          putServiceSet("com.bytedance.lynx.hybrid.lite.autoservice.ILiteLynxApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2000449121: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.streak.StreakAnimFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StreakAnimFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.streak.StreakAnimFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2014513347: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new WhyThisPostService());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2014617885: {
        if (service.getName().equals("com.bytedance.lynx.hybrid.bridge.IBridgeServiceApi")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteBridgeServiceImpl());
          putServiceSet("com.bytedance.lynx.hybrid.bridge.IBridgeServiceApi", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2019408919: {
        if (service.getName().equals("com.ss.android.ugc.tiktok.tns.commentsafety.ICommentSafetyDepService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new CommentSafetyDepLiteImpl());
          putServiceSet("com.ss.android.ugc.tiktok.tns.commentsafety.ICommentSafetyDepService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2021060213: {
        if (service.getName().equals("com.ss.android.ugc.aweme.utils.IPromptsHelper")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new PromptsAssemHelper());
          // Returned without putServiceSet, so each lookup of IPromptsHelper creates its own
          // PromptsAssemHelper.
          return serviceSet;
        }
        break;
      }
      case 2026581460: {
        if (service.getName().equals("com.ss.android.ugc.aweme.rich.reward.saas.openad.IRewardAdSaasOpenService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new RewardAdSaasOpenServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.rich.reward.saas.openad.IRewardAdSaasOpenService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2027427095: {
        if (service.getName().equals("com.ss.android.ugc.aweme.service.IPaidSeriesBlockService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaBlockServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.service.IPaidSeriesBlockService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2029579642: {
        if (service.getName().equals("com.ss.android.ugc.aweme.friends.service.ILinkPrivacyService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LinkPrivacyService());
          putServiceSet("com.ss.android.ugc.aweme.friends.service.ILinkPrivacyService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2033460352: {
        if (service.getName().equals("com.bytedance.touchpoint.api.config.IIncentiveManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new IncentiveManager());
          putServiceSet("com.bytedance.touchpoint.api.config.IIncentiveManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2042032439: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.api.IMiniDramaOuterService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new LiteMiniDramaOuterService());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.api.IMiniDramaOuterService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2054111944: {
        if (service.getName().equals("com.ss.android.ugc.aweme.mini_settings.IABTestCommonTaskManager")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ABTestCommonTaskManager());
          putServiceSet("com.ss.android.ugc.aweme.mini_settings.IABTestCommonTaskManager", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2075444585: {
        if (service.getName().equals("com.bytedance.ies.ugc.aweme.rich.open_measurement_api.api.IMeasurementService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MeasurementServiceImpl());
          putServiceSet("com.bytedance.ies.ugc.aweme.rich.open_measurement_api.api.IMeasurementService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2086319294: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.longpress.MovingLongPressFactory")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MovingLongPressFactoryImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.longpress.MovingLongPressFactory", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2090325385: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.saas.host.api.feature.messagelist.UnavailableCardFeature")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new UnavailableCardFeatureImpl());
          putServiceSet("com.ss.android.ugc.aweme.im.saas.host.api.feature.messagelist.UnavailableCardFeature", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2103283101: {
        if (service.getName().equals("com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaCacheService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new MiniDramaCacheServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaCacheService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2107305739: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new VideoStackActionPageNavigator());
          putServiceSet("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2113341348: {
        if (service.getName().equals("com.ss.android.ugc.aweme.landpage.IAdLynxLandPageUtils")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new AdLynxLandPageUtils());
          putServiceSet("com.ss.android.ugc.aweme.landpage.IAdLynxLandPageUtils", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2113805790: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.common.util.IImApiUtil")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ImApiUtil());
          putServiceSet("com.ss.android.ugc.aweme.im.common.util.IImApiUtil", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2118704764: {
        if (service.getName().equals("com.ss.android.service.IFpsService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new FpsServiceImpl());
          putServiceSet("com.ss.android.service.IFpsService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2133580696: {
        if (service.getName().equals("com.ss.android.ugc.aweme.friends.service.IInnerPushService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new InnerPushServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.friends.service.IInnerPushService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2135772476: {
        if (service.getName().equals("com.ss.android.ugc.aweme.im.streak.api.IStreakPSPContextProvider")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new StreakPSPContextProvider());
          putServiceSet("com.ss.android.ugc.aweme.im.streak.api.IStreakPSPContextProvider", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 2144028148: {
        if (service.getName().equals("com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new HybridGovJSIServiceImpl());
          putServiceSet("com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService", serviceSet);
          return serviceSet;
        }
        break;
      }
      // Names with no label land here. So do array and primitive classes, whose getName forms
      // ("[L…;", "int") never match a literal.
      default:
        break;
    }
    // Null, not an empty set, is the "not handled here" signal. An empty set never comes back from
    // this method, because every matching case adds at least one instance before returning.
    return null;
  }

  // Creates the implementations registered for the given service interface, looked up by its
  // class name; most results are also cached under that name. Returns null for unknown names.
  public final Set loadFallbackServices(Class serviceClass) {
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
          // findServices never reads instanceSets, so a second call for the same name builds fresh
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
          // Unlike most branches, this set is never passed to putServiceSet, so instanceSets gets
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
          SpiDelegateLoader.addTo(v, "com.ss.android.ugc.aweme.minidrama.impl.MiniDramaNetworkApiServiceImpl");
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
          SpiDelegateLoader.addTo(v, "com.ss.android.ugc.aweme.ad.feed.shopping.FeedAdShoppingService");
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
          SpiDelegateLoader.addTo(v, "com.ss.android.ugc.aweme.profile.service.ProfileServiceImpl");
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
          SpiDelegateLoader.addTo(v, "com.ss.android.ugc.aweme.seclink.impl.SecLinkServiceImpl");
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
          SpiDelegateLoader.addTo(v, "com.ss.android.ugc.aweme.kids.profile.ProfileServiceImpl");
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
  public final void putProvider(String name, SpiDelegate provider) {
    ((ConcurrentHashMap) holders).put(name, provider);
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
   * is stored, so later changes to it by a caller are visible through instanceSets. A null name or
   * set throws NullPointerException.
   */
  public final void putServiceSet(String name, Set<Object> services) {
    ((ConcurrentHashMap) instanceSets).put(name, services);
  }
}
