package app.core;

import com.bytedance.bpea.transmit.StackManager;
import com.bytedance.helios.apimonitor.permission.PermissionPopUpService;
import com.bytedance.helios.network.NetworkFieldDefineProvider;
import com.bytedance.hybrid.spark.autoservice.LiteLynxServiceImpl;
import com.bytedance.hybrid.spark.autoservice.SparkInnerPIA;
import com.bytedance.hybrid.spark.roma.internal.RomaAbilityImpl;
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
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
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
import com.bytedance.touchpoint.serviceimp.TouchPointModuleServiceImp;
import com.ss.android.ugc.aweme.AdSceneServiceImpl;
import com.ss.android.ugc.aweme.AnimationGreetingCardCheckerImpl;
import com.ss.android.ugc.aweme.AnoleServiceImpl;
import com.ss.android.ugc.aweme.BetaServiceImpl;
import com.ss.android.ugc.aweme.DownloadServiceImpl;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.LiteAccountSwitchHomeReenter;
import com.ss.android.ugc.aweme.LiteBaseCommonBizServiceImpl;
import com.ss.android.ugc.aweme.PaasEventTrackImpl;
import com.ss.android.ugc.aweme.PermissionConfigImpl;
import com.ss.android.ugc.aweme.ShareMessageToastHelper;
import com.ss.android.ugc.aweme.ToastHelper;
import com.ss.android.ugc.aweme.UltharTrackerImpl;
import com.ss.android.ugc.aweme.ability.DefaultTypingRecommendationInputFormatAbility;
import com.ss.android.ugc.aweme.ability.TypingRecommendation;
import com.ss.android.ugc.aweme.account.autosotl.AutoSOTLService;
import com.ss.android.ugc.aweme.ad.FeedAdServiceImpl;
import com.ss.android.ugc.aweme.ad.comment.AdCommentServiceImpl;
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
import com.ss.android.ugc.aweme.businessImpl.MainBusinessServiceImpl;
import com.ss.android.ugc.aweme.businessImpl.RuntimeBehaviorImpl;
import com.ss.android.ugc.aweme.businessImpl.VideoRecordImpl;
import com.ss.android.ugc.aweme.bytebench.ByteBenchServiceImpl;
import com.ss.android.ugc.aweme.cct.OpenCCTUtils;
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
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.BanAppealServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ChildModeServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ComplianceApiImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ComplianceBusinessServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.DigitalWellbeingServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.GDPRServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.PolicyNoticeServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.PrivacyService;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl;
import com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationServiceImplV2;
import com.ss.android.ugc.aweme.compliance.business.whythispost.WhyThisPostService;
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.WhyThisVideoService;
import com.ss.android.ugc.aweme.compliance.common.ComplianceSettingsServiceImpl;
import com.ss.android.ugc.aweme.compliance.impl.PNSAgeGateManagerV2Impl;
import com.ss.android.ugc.aweme.compliance.privacy.impl.PrivacySettingsDepServiceImpl;
import com.ss.android.ugc.aweme.compliance.saas.PNSProductAccountDepServiceLiteImpl;
import com.ss.android.ugc.aweme.compliance.saas.PNSProductAppDepServiceLiteImpl;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.InjectSandboxService;
import com.ss.android.ugc.aweme.compliance.sandbox.tpsw.RoWSandboxTpswService;
import com.ss.android.ugc.aweme.compliance.sandbox.webview.WebViewTTNetHandlerImp;
import com.ss.android.ugc.aweme.component.ugen.UgenLabelBarViewServiceImpl;
import com.ss.android.ugc.aweme.creativetool.api.impl.CreativeRecordApiImpl;
import com.ss.android.ugc.aweme.creativetool.api.impl.CreativeToolImpl;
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
import com.ss.android.ugc.aweme.friends.service.FriendsServiceImpl;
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
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.userportrait.IMUserPortraitManager;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.view.StyleViewFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.voicemsg.VoiceMessageFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMReportService;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.util.IMALogService;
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
import com.ss.android.ugc.aweme.im.service.IMServiceImpl;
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
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl;
import com.ss.android.ugc.aweme.incentive.IncentiveSparkServiceImpl;
import com.ss.android.ugc.aweme.incentive.TouchPointOptServiceImpl;
import com.ss.android.ugc.aweme.innerpush.service.InnerPushServiceImpl;
import com.ss.android.ugc.aweme.interceptor.roma.RomaHostDepend;
import com.ss.android.ugc.aweme.journey.HybridABEvent;
import com.ss.android.ugc.aweme.journey.NewUserJourneyService;
import com.ss.android.ugc.aweme.journey.PreLoginService;
import com.ss.android.ugc.aweme.journey.plugin.PluginService;
import com.ss.android.ugc.aweme.kids.commonfeed.report.ReportAwemeManager;
import com.ss.android.ugc.aweme.kids.discovery.DiscoveryServiceImpl;
import com.ss.android.ugc.aweme.kids.homepage.compliance.KidsComplianceServiceImpl;
import com.ss.android.ugc.aweme.kids.homepage.compliance.KidsSettingsServiceImpl;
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
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.mini_account_impl.LoginPanelManager;
import com.ss.android.ugc.aweme.mini_account_impl.MandatoryLoginService;
import com.ss.android.ugc.aweme.mini_gecko.GeckoGlobalInitServiceImpl;
import com.ss.android.ugc.aweme.mini_gecko.GeckoXClientManager;
import com.ss.android.ugc.aweme.mini_lobby.google.GoogleOneTapService;
import com.ss.android.ugc.aweme.mini_lobby.tiktok.TikTokLoginServiceImpl;
import com.ss.android.ugc.aweme.minidrama.api.SeriesETHostImpl;
import com.ss.android.ugc.aweme.minidrama.common.component.impl.MiniDramaPlayProgressServiceImpl;
import com.ss.android.ugc.aweme.minidrama.common.component.impl.MiniDramaPlaylistServiceImpl;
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
import com.ss.android.ugc.aweme.minidrama.impl.SeriesCommonETServiceImpl;
import com.ss.android.ugc.aweme.minilite.ActivityDispatchService;
import com.ss.android.ugc.aweme.minilite.feed.service.FeedServiceImpl;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.InAppPushUxServiceImpl;
import com.ss.android.ugc.aweme.minilite.nuj.NUJServiceImpl;
import com.ss.android.ugc.aweme.minilite.nuj.PushServiceImpl;
import com.ss.android.ugc.aweme.minilite.service.impl.AbTaskHostServiceImpl;
import com.ss.android.ugc.aweme.minilite.stability.StabilityService;
import com.ss.android.ugc.aweme.minilite.utils.GsonHolder;
import com.ss.android.ugc.aweme.msdk.core.MSDKImpl;
import com.ss.android.ugc.aweme.net.impl.InterceptorProviderImpl;
import com.ss.android.ugc.aweme.notice.NoticeServiceImpl;
import com.ss.android.ugc.aweme.offline.audio.domain.business.OfflineAudioServiceImpl;
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl;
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
import com.ss.android.ugc.aweme.share.arch.HomePageShareServiceImpl;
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

// Keeps service instances and holders by interface name and creates implementations on demand.
public final class ServiceRegistry4 {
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
    public final Map<String, ServiceHolder6> holders;

    /**
     * Every map is assigned exactly once, here or at declaration, and all fields are final. The
     * references never change after construction; only the map contents do.
     */
    public ServiceRegistry4() {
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
    public final Object getService(String name, ServiceHolder6 holder) {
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
            case "com.ss.android.ugc.aweme.df.IGroupNotifyPage":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.df.com_ss_android_ugc_aweme_df_IGroupNotifyPage_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.df.IGroupNotifyPage", h); return h.getService();} return null;}
            case "com.bytedance.pumbaa.bpea.adapter.api.IBPEAService":{BPEAServiceImp s = new BPEAServiceImp(); putInstance(s, "com.bytedance.pumbaa.bpea.adapter.api.IBPEAService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.gdpr.IGDPRService":{GDPRServiceImpl s = new GDPRServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.gdpr.IGDPRService"); return s;}
            // The bound class is the Service type nested in IMSearchCommonAnalyticsUtils, not the
            // outer class. The same applies to every label below that constructs an Outer.Service.
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMSearchCommonAnalyticsUtils":{IMSearchCommonAnalyticsUtils.Service s = new IMSearchCommonAnalyticsUtils.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMSearchCommonAnalyticsUtils"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.foundation.FoundationFeature":{FoundationFeatureImpl s = new FoundationFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.foundation.FoundationFeature"); return s;}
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
            case "com.ss.android.ugc.aweme.kids.compliance.IKidsSettingsService":{KidsSettingsServiceImpl s = new KidsSettingsServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.compliance.IKidsSettingsService"); return s;}
            // Delegate branch with a derived name. The prefix repeats this interface's package,
            // "com.ss.android.ugc.aweme.openplatform.". A null load returns null and leaves the
            // name unregistered.
            case "com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.openplatform.com_ss_android_ugc_aweme_openplatform_IGroupChatOpenPlatformServiceFactory_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.openplatform.IGroupChatOpenPlatformServiceFactory", h); return h.getService();} return null;}
            // Delegate branch. The activestatus package prefix is repeated ahead of the
            // underscored name. A null load registers nothing and returns null.
            case "com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.activestatus.com_ss_android_ugc_aweme_im_saas_api_activestatus_IActivityStatusConfigProducer_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.activestatus.IActivityStatusConfigProducer", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.dynamic.card.api.preserve.data.DynamicCardPreserveDataService":{DynamicCardPreserveDataServiceImpl s = new DynamicCardPreserveDataServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.dynamic.card.api.preserve.data.DynamicCardPreserveDataService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusAnalytics":{TypingStatusAnalytics.Service s = new TypingStatusAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.typingindicator.ITypingStatusAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.search.IHomeSearchService":{HomeSearchServiceImpl s = new HomeSearchServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.search.IHomeSearchService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.viewmodel.ProfileItemViewModelProvider":{ProfileItemViewModelProviderImpl s = new ProfileItemViewModelProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.viewmodel.ProfileItemViewModelProvider"); return s;}
            // One of several wallpaper interfaces resolved through delegates rather than
            // constructed here. Each resolves independently, so one failing to load says nothing
            // about the others.
            case "com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.com_ss_android_ugc_aweme_im_customize_api_wallpaper_IChatWallpaperSettingsLauncher_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.IChatWallpaperSettingsLauncher", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.structure.api.ICommerceService":{CommerceServiceImpl s = new CommerceServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.structure.api.ICommerceService"); return s;}
            case "com.tiktok.strategycenterengine.manager.ITTMStrategyCenterManager":{TTMStrategyCenterManagerDelegate s = new TTMStrategyCenterManagerDelegate(); putInstance(s, "com.tiktok.strategycenterengine.manager.ITTMStrategyCenterManager"); return s;}
            case "com.ss.android.ugc.aweme.service.ISeriesCommonETService":{SeriesCommonETServiceImpl s = new SeriesCommonETServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.ISeriesCommonETService"); return s;}
            case "com.ss.android.ugc.aweme.language.IMainCommerceService":{MainCommerceServiceImpl s = new MainCommerceServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IMainCommerceService"); return s;}
            case "com.ss.android.ugc.aweme.im.longpress.LongPressBubbleAnimUtil":{LongPressBubbleAnimUtilImpl s = new LongPressBubbleAnimUtilImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.longpress.LongPressBubbleAnimUtil"); return s;}
            // Another member type spelled with '$'. The bound object is
            // DefaultActionListViewProtocolFactoryImpl, registered under the full '$' name.
            case "com.ss.android.ugc.aweme.im.longpress.protocol.DefaultActionListViewProtocol$Factory":{DefaultActionListViewProtocolFactoryImpl s = new DefaultActionListViewProtocolFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.longpress.protocol.DefaultActionListViewProtocol$Factory"); return s;}
            case "com.ss.android.ugc.aweme.im.contacts.api.service.IIMContactUtilService":{IMContactUtilService s = new IMContactUtilService(); putInstance(s, "com.ss.android.ugc.aweme.im.contacts.api.service.IIMContactUtilService"); return s;}
            case "com.ss.android.ugc.aweme.journey.INewUserJourneyService":{NewUserJourneyService s = new NewUserJourneyService(); putInstance(s, "com.ss.android.ugc.aweme.journey.INewUserJourneyService"); return s;}
            // Delegate branch for a wallpaper interface in the ui.wallpaper package. A null load
            // returns null, and the next request retries the load.
            case "com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_IWallpaperBlurStrategyFactory_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.IWallpaperBlurStrategyFactory", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreRequestFactory":{GmtRewardAdPreRequestFactoryImpl s = new GmtRewardAdPreRequestFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.IGmtRewardAdPreRequestFactory"); return s;}
            // Delegate branch. The holder, not the group chat bridge it serves, is what gets
            // registered.
            case "com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.groupchat.com_ss_android_ugc_aweme_im_saas_api_groupchat_IMGroupChatBridge_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.groupchat.IMGroupChatBridge", h); return h.getService();} return null;}
            // The nested WsDependImpl.Service is bound, not WsDependImpl itself.
            case "com.bytedance.ies.im.core.api.depend.IWsDepend":{WsDependImpl.Service s = new WsDependImpl.Service(); putInstance(s, "com.bytedance.ies.im.core.api.depend.IWsDepend"); return s;}
            case "com.ss.android.ugc.aweme.im.pinned.api.preview.IPinnedMessagePreviewFactory":{PinnedMessagePreviewFactory s = new PinnedMessagePreviewFactory(); putInstance(s, "com.ss.android.ugc.aweme.im.pinned.api.preview.IPinnedMessagePreviewFactory"); return s;}
            // The lookup key is the interface name alone. The implementation's class name does not
            // need to resemble it, as with IMMessageBubbleUtils bound here.
            case "com.ss.android.ugc.aweme.im.messagelist.api.ui.IIMMessageBubbleService":{IMMessageBubbleUtils s = new IMMessageBubbleUtils(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.ui.IIMMessageBubbleService"); return s;}
            case "com.ss.android.ugc.aweme.kids.api.account.IKidsAccountService":{KidsAccountServiceImpl s = new KidsAccountServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.api.account.IKidsAccountService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.child.IChildModeService":{ChildModeServiceImpl s = new ChildModeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.child.IChildModeService"); return s;}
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
            case "com.bytedance.hybrid.spark.roma.IRomaAbility":{RomaAbilityImpl s = new RomaAbilityImpl(); putInstance(s, "com.bytedance.hybrid.spark.roma.IRomaAbility"); return s;}
            case "com.ss.android.ugc.aweme.bullet.xbridge.ICommerceAdLandingPageXBridgetService":{CommerceAdLandingPageXBridgetServiceImpl s = new CommerceAdLandingPageXBridgetServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.bullet.xbridge.ICommerceAdLandingPageXBridgetService"); return s;}
            case "com.ss.android.ugc.aweme.mention.IMentionPanelFactory":{MentionPanelFactoryImpl s = new MentionPanelFactoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.mention.IMentionPanelFactory"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.perf.PerfFeature":{PerfFeatureImpl s = new PerfFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.perf.PerfFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.common.block.IBlockSystemMsgManager":{BlockSystemMsgManager s = new BlockSystemMsgManager(); putInstance(s, "com.ss.android.ugc.aweme.im.common.block.IBlockSystemMsgManager"); return s;}
            // Delegate branch. If the holder cannot be loaded, callers get null for this
            // interface, just as they would for an unknown name.
            case "com.ss.android.ugc.aweme.util.IStickerStoreHelper":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IStickerStoreHelper_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.util.IStickerStoreHelper", h); return h.getService();} return null;}
            case "com.tiktok.ttm.ITTMCoreApiInitService":{TTMCoreApiInitServiceImpl s = new TTMCoreApiInitServiceImpl(); putInstance(s, "com.tiktok.ttm.ITTMCoreApiInitService"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveShareShortLinkCacheService":{IncentiveShareShortLinkCacheServiceImpl s = new IncentiveShareShortLinkCacheServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveShareShortLinkCacheService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService":{WhyThisVideoService s = new WhyThisVideoService(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.whythisvideo.IWhyThisVideoService"); return s;}
            case "com.ss.android.ugc.aweme.spark.util.ISparkService":{SparkServiceImpl s = new SparkServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.spark.util.ISparkService"); return s;}
            case "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService":{PrivacySettingAPIServices s = new PrivacySettingAPIServices(); putInstance(s, "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService"); return s;}
            case "com.ss.android.ugc.aweme.commercialize.service.IMaskStyleService":{MaskStyleServiceImpl s = new MaskStyleServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.service.IMaskStyleService"); return s;}
            case "com.ss.android.ugc.aweme.language.IApmService":{ApmServiceImp s = new ApmServiceImp(); putInstance(s, "com.ss.android.ugc.aweme.language.IApmService"); return s;}
            // Delegate branch. The holder is registered before h.getService() runs, so it remains
            // registered even if that call returns null.
            case "com.ss.android.ugc.aweme.im.saas.api.IMInitService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.com_ss_android_ugc_aweme_im_saas_api_IMInitService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.IMInitService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService":{PNSChangeRegionServiceImpl s = new PNSChangeRegionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService"); return s;}
            case "com.ss.android.ugc.aweme.service.IDramaJSBService":{DramaJSBServiceImpl s = new DramaJSBServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IDramaJSBService"); return s;}
            // Delegate branch. A null load leaves nothing registered, so each later request
            // repeats the load until one succeeds.
            case "com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.inbox.com_ss_android_ugc_aweme_im_saas_api_inbox_IMInboxService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.inbox.IMInboxService", h); return h.getService();} return null;}
            // Delegate branch. The registered entry is the holder; the returned value is whatever
            // that holder's getService returns.
            case "com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.event.com_ss_android_ugc_aweme_im_saas_api_event_IMGlobalEventSender_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.event.IMGlobalEventSender", h); return h.getService();} return null;}
            // Resolved through a delegate, while IGeckoXClientManager below is constructed
            // directly. The two gecko interfaces therefore fail differently: this one can return
            // null.
            case "com.ss.android.ugc.aweme.mini_gecko.IGeckoManager":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.mini_gecko.com_ss_android_ugc_aweme_mini_gecko_IGeckoManager_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.mini_gecko.IGeckoManager", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.crossapp.IMCrossAppFeatureDiffApi":{IMCrossAppFeatureDiffImpl s = new IMCrossAppFeatureDiffImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.crossapp.IMCrossAppFeatureDiffApi"); return s;}
            case "com.ss.android.ugc.aweme.im.service.service.IIMNudgeAndStreakService":{IMNudgeAndStreakService.Service s = new IMNudgeAndStreakService.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.IIMNudgeAndStreakService"); return s;}
            // Delegate branch for the voice message service. The voice message feature and chat
            // list interfaces below are constructed directly instead.
            case "com.ss.android.ugc.aweme.IIMVoiceMessageService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IIMVoiceMessageService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.IIMVoiceMessageService", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.com_ss_android_ugc_aweme_im_customize_api_wallpaper_mob_IChatWallpaperEntryAnalytics_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.mob.IChatWallpaperEntryAnalytics", h); return h.getService();} return null;}
            case "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAppDepService":{PNSProductAppDepServiceLiteImpl s = new PNSProductAppDepServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAppDepService"); return s;}
            case "com.ss.android.ugc.aweme.base.activity.IActivityTransition":{LiteActivityTransitionImpl s = new LiteActivityTransitionImpl(); putInstance(s, "com.ss.android.ugc.aweme.base.activity.IActivityTransition"); return s;}
            case "com.ss.android.ugc.aweme.pns.jsbridgekit.biz.interfaces.IJsbBroadcastService":{JsbBroadcastServiceImpl s = new JsbBroadcastServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.pns.jsbridgekit.biz.interfaces.IJsbBroadcastService"); return s;}
            case "com.ss.android.ugc.aweme.IAnoleService":{AnoleServiceImpl s = new AnoleServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IAnoleService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMChatDetailAnalytics":{IMGroupChatDetailAnalytics.Service s = new IMGroupChatDetailAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMChatDetailAnalytics"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService":{HybridGovNavigationServiceImpl s = new HybridGovNavigationServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService"); return s;}
            case "com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA":{SparkInnerPIA s = new SparkInnerPIA(); putInstance(s, "com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA"); return s;}
            case "com.ss.android.ugc.aweme.spark.api.ISparkLiteThirdGlobalApi":{SparkLiteThirdGlobalApiImpl s = new SparkLiteThirdGlobalApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.spark.api.ISparkLiteThirdGlobalApi"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.api.IMHostRuntime":{IMHostRuntimeService s = new IMHostRuntimeService(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.api.IMHostRuntime"); return s;}
            case "com.ss.android.ugc.aweme.business.api.IMainBusinessService":{MainBusinessServiceImpl s = new MainBusinessServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.business.api.IMainBusinessService"); return s;}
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
            case "com.ss.android.ugc.aweme.IHomePageShareService":{HomePageShareServiceImpl s = new HomePageShareServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IHomePageShareService"); return s;}
            case "com.ss.android.ugc.aweme.language.IBetaService":{BetaServiceImpl s = new BetaServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IBetaService"); return s;}
            case "com.ss.android.ugc.aweme.download.IDownloadService":{DownloadServiceImpl s = new DownloadServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.download.IDownloadService"); return s;}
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
            case "com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.com_ss_android_ugc_aweme_im_sticker_api_IMStickerApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.sticker.api.IMStickerApi", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted.IIMQuotedAreaService":{IMQuotedAreaService s = new IMQuotedAreaService(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted.IIMQuotedAreaService"); return s;}
            // The interface lives directly in "com.ss.android.service", so the delegate name
            // starts with that package. A null load returns null.
            case "com.ss.android.service.IVideoPreloadService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.service.com_ss_android_service_IVideoPreloadService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.service.IVideoPreloadService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.ad.feed.promote.ICommercePromoteService":{CommercePromoteService s = new CommercePromoteService(); putInstance(s, "com.ss.android.ugc.aweme.ad.feed.promote.ICommercePromoteService"); return s;}
            case "com.ss.android.ugc.aweme.ad.utils.ILiteAppleAdFilterReporter":{LiteAppleAdFilterReporterImpl s = new LiteAppleAdFilterReporterImpl(); putInstance(s, "com.ss.android.ugc.aweme.ad.utils.ILiteAppleAdFilterReporter"); return s;}
            case "com.ss.android.ugc.aweme.emoji.IEmojiDependentService":{EmojiDependentServiceImpl s = new EmojiDependentServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.emoji.IEmojiDependentService"); return s;}
            // This InterceptorProviderImpl is the imported one from the net.impl package. The
            // other InterceptorProvider interface, in minilite.network.api, is bound to a
            // different class of the same simple name.
            case "com.ss.android.ugc.aweme.net.InterceptorProvider":{InterceptorProviderImpl s = new InterceptorProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.net.InterceptorProvider"); return s;}
            // Delegate branch for one of the music add-to-DSP interfaces. Each of them loads its
            // own holder by its own derived name.
            case "com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.addtodsp.ability.com_ss_android_ugc_aweme_music_addtodsp_ability_IMusicAddToDspAbility_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.addtodsp.ability.IMusicAddToDspAbility", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.avatarloader.api.com_ss_android_ugc_aweme_im_avatarloader_api_IMAvatarLoaderApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.avatarloader.api.IMAvatarLoaderApi", h); return h.getService();} return null;}
            case "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAccountDepService":{PNSProductAccountDepServiceLiteImpl s = new PNSProductAccountDepServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAccountDepService"); return s;}
            // Delegate branch. The holder is registered before its getService runs.
            case "com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.addtodsp.service.com_ss_android_ugc_aweme_music_addtodsp_service_IMusicAddToDspService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.addtodsp.service.IMusicAddToDspService", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService":{TTKUserCommunicationServiceImplV2 s = new TTKUserCommunicationServiceImplV2(); putInstance(s, "com.ss.android.ugc.aweme.compliance.business.usercommunication.TTKUserCommunicationService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.friends.FriendsFeature":{FriendsFeatureImpl s = new FriendsFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.friends.FriendsFeature"); return s;}
            // Delegate branch for the chatroom wallpaper repository. A null load leaves the name
            // unregistered.
            case "com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.com_ss_android_ugc_aweme_im_customize_api_wallpaper_conv_IChatroomWallpaperRepository_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.wallpaper.conv.IChatroomWallpaperRepository", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.music.ablility.ICommonAbility":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.ablility.com_ss_android_ugc_aweme_music_ablility_ICommonAbility_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.ablility.ICommonAbility", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusService", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService":{MiniDramaPlaylistServiceImpl s = new MiniDramaPlaylistServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService"); return s;}
            case "com.ss.android.ugc.aweme.structure.saas.ICommerceSaasService":{CommerceSaasServiceImpl s = new CommerceSaasServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.structure.saas.ICommerceSaasService"); return s;}
            // Delegate branch for the chatroom service. A null load returns null with nothing
            // registered.
            case "com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.chatroom.com_ss_android_ugc_aweme_im_saas_api_chatroom_IMChatroomService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.chatroom.IMChatroomService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMNewMessageAnalytics":{IMNewMessageAnalytics.Service s = new IMNewMessageAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMNewMessageAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.gecko.GeckoFeature":{GeckoFeatureImpl s = new GeckoFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.gecko.GeckoFeature"); return s;}
            case "com.ss.android.ugc.aweme.lottie.ILottieService":{LottieServiceImpl s = new LottieServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.lottie.ILottieService"); return s;}
            case "com.bytedance.ies.ugc.aweme.network.IRetrofitFactory":{RetrofitFactory s = new RetrofitFactory(); putInstance(s, "com.bytedance.ies.ugc.aweme.network.IRetrofitFactory"); return s;}
            // Delegate branch. A failed load and an unknown name both give the caller null.
            case "com.ss.android.ugc.aweme.service.IIMCustomizeService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.service.com_ss_android_ugc_aweme_service_IIMCustomizeService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.service.IIMCustomizeService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.creativetool.api.story.IStoryPublishBridgeService":{StoryPublishBridgeImpl s = new StoryPublishBridgeImpl(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.api.story.IStoryPublishBridgeService"); return s;}
            // This member type is named RepositoryFactory, not Factory. The '$' suffix must match
            // the actual nested name exactly.
            case "com.ss.android.ugc.aweme.im.chatroom.api.repo.IChatRequestRepository$RepositoryFactory":{ChatRequestRepositoryFactory s = new ChatRequestRepositoryFactory(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.repo.IChatRequestRepository$RepositoryFactory"); return s;}
            case "com.ss.android.ugc.aweme.login.KidsLoginService":{KidsLoginUtils s = new KidsLoginUtils(); putInstance(s, "com.ss.android.ugc.aweme.login.KidsLoginService"); return s;}
            // Written fully qualified because the simple name InterceptorProviderImpl is already
            // taken by the import used for the net.impl interface above. This branch binds the
            // minilite.network.impl.interceptor class instead.
            case "com.ss.android.ugc.aweme.minilite.network.api.InterceptorProvider":{com.ss.android.ugc.aweme.minilite.network.impl.interceptor.InterceptorProviderImpl s = new com.ss.android.ugc.aweme.minilite.network.impl.interceptor.InterceptorProviderImpl(); putInstance(s, "com.ss.android.ugc.aweme.minilite.network.api.InterceptorProvider"); return s;}
            case "com.bytedance.hybrid.spark.autoservice.ISparkInnerJSInjectService":{SparkInnerJSInjectService s = new SparkInnerJSInjectService(); putInstance(s, "com.bytedance.hybrid.spark.autoservice.ISparkInnerJSInjectService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IImImproveBlockExperienceAnalytics":{ImImproveBlockExperienceAnalytics.Service s = new ImImproveBlockExperienceAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IImImproveBlockExperienceAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.compliance.IContentClassificationService":{ContentClassificationServiceImpl s = new ContentClassificationServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.IContentClassificationService"); return s;}
            // The bound object is LightInteractionPlatformServiceImpl, nested in
            // LightInteractionManager.
            case "com.ss.android.ugc.aweme.im.lightinteract.api.platform.service.ILightInteractionPlatformService":{LightInteractionManager.LightInteractionPlatformServiceImpl s = new LightInteractionManager.LightInteractionPlatformServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.lightinteract.api.platform.service.ILightInteractionPlatformService"); return s;}
            case "com.ss.android.ugc.aweme.creativetool.record.api.CameraManager":{CameraManagerImpl s = new CameraManagerImpl(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.record.api.CameraManager"); return s;}
            case "com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService":{HybridMonitorJsInjectionServiceImpl s = new HybridMonitorJsInjectionServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMChatFunnelAnalytics":{IMChatFunnelAnalytics.Service s = new IMChatFunnelAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMChatFunnelAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.api.IUltharTrackerService":{UltharTrackerImpl s = new UltharTrackerImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IUltharTrackerService"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IIMMediaGridAnalytics":{IMMediaGridAnalytics s = new IMMediaGridAnalytics(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IIMMediaGridAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.service.IPaidSeriesReportService":{MiniDramaReportServiceImpl s = new MiniDramaReportServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.service.IPaidSeriesReportService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMALogApi":{IMALogService s = new IMALogService(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMALogApi"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeEffectRepository":{AwemeEffectRepositoryImpl s = new AwemeEffectRepositoryImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.database.IAwemeEffectRepository"); return s;}
            // This is the imported aweme.incentive IncentiveServiceImpl. The touchpoint
            // IIncentiveService further down uses a different class with the same simple name.
            case "com.ss.android.ugc.aweme.incentive.IIncentiveService":{IncentiveServiceImpl s = new IncentiveServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.incentive.IIncentiveService"); return s;}
            case "com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService":{TTMachineRulerServiceImpl s = new TTMachineRulerServiceImpl(); putInstance(s, "com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService"); return s;}
            case "com.ss.android.ugc.aweme.friends.service.IFriendsService":{FriendsServiceImpl s = new FriendsServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.friends.service.IFriendsService"); return s;}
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
            case "com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService":{TikTokLoginServiceImpl s = new TikTokLoginServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService"); return s;}
            // Returned without registration. Every call creates a new VideoPlayTaskManager.
            case "com.ss.android.ugc.aweme.commercialize.video.IVideoPlayTaskManager":return new VideoPlayTaskManager();
            case "com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi":{CreativeToolImpl s = new CreativeToolImpl(); putInstance(s, "com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi"); return s;}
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
            case "com.bytedance.touchpoint.api.service.IIncentiveService":{com.bytedance.touchpoint.IncentiveServiceImpl s = new com.bytedance.touchpoint.IncentiveServiceImpl(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveService"); return s;}
            case "com.ss.android.ugc.aweme.data.TypingRecommendationCache":{TypingRecommendationCacheImpl s = new TypingRecommendationCacheImpl(); putInstance(s, "com.ss.android.ugc.aweme.data.TypingRecommendationCache"); return s;}
            // A second, separate RomaAbilityImpl, registered under the internal interface name. It
            // does not share state with the one registered for IRomaAbility.
            case "com.bytedance.hybrid.spark.roma.internal.IRomaInternalAbility":{RomaAbilityImpl s = new RomaAbilityImpl(); putInstance(s, "com.bytedance.hybrid.spark.roma.internal.IRomaInternalAbility"); return s;}
            case "com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService":{SeriesLimitedFreeServiceImpl s = new SeriesLimitedFreeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService"); return s;}
            case "com.ss.android.ugc.aweme.commercialize.log.ICommerceSessionPositionManagerService":{CommerceSessionPositionManagerServiceImpl s = new CommerceSessionPositionManagerServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.log.ICommerceSessionPositionManagerService"); return s;}
            case "com.tiktok.myna.render.base.IMynaGlobalService":{MynaGlobalServiceImpl s = new MynaGlobalServiceImpl(); putInstance(s, "com.tiktok.myna.render.base.IMynaGlobalService"); return s;}
            case "com.ss.android.ugc.aweme.commercialize.utils.adrouter.IAdRouterHandlerDepend":{AdRouterHandlerDependImpl s = new AdRouterHandlerDependImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.utils.adrouter.IAdRouterHandlerDepend"); return s;}
            case "com.ss.android.ugc.aweme.language.DynamicFeatureService":{DynamicFeatureServiceImpl s = new DynamicFeatureServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.DynamicFeatureService"); return s;}
            case "com.ss.android.ugc.aweme.INewUserFeedSignalService":{NewUserFeedSignalService s = new NewUserFeedSignalService(); putInstance(s, "com.ss.android.ugc.aweme.INewUserFeedSignalService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IIMChatRoomAnalytics":{IMChatRoomAnalytics.Service s = new IMChatRoomAnalytics.Service(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IIMChatRoomAnalytics"); return s;}
            // Delegate branch for the chatroom fragment bridge. A null load returns null.
            case "com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMChatroomFragmentBridge_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMChatroomFragmentBridge", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.api.IPermissionConfig":{PermissionConfigImpl s = new PermissionConfigImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IPermissionConfig"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshFeedFlagService":{AlgoRefreshFeedFlagServiceImpl s = new AlgoRefreshFeedFlagServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshFeedFlagService"); return s;}
            case "com.ss.android.ugc.aweme.im.notice.INoticeService":{NoticeServiceImpl s = new NoticeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.notice.INoticeService"); return s;}
            case "com.bytedance.ies.im.core.api.client.IMClientProcessor":{DefaultIMClientProcessor.Service s = new DefaultIMClientProcessor.Service(); putInstance(s, "com.bytedance.ies.im.core.api.client.IMClientProcessor"); return s;}
            case "com.ss.android.ugc.aweme.rich.reward.gecko.api.IRewardGeckoPrefetchService":{RewardGeckoPrefetchServiceImpl s = new RewardGeckoPrefetchServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.reward.gecko.api.IRewardGeckoPrefetchService"); return s;}
            case "com.ss.android.ugc.aweme.account_api.IAutoSOTLService":{AutoSOTLService s = new AutoSOTLService(); putInstance(s, "com.ss.android.ugc.aweme.account_api.IAutoSOTLService"); return s;}
            case "com.bytedance.touchpoint.api.service.IIncentiveAdService":{IncentiveAdService s = new IncentiveAdService(); putInstance(s, "com.bytedance.touchpoint.api.service.IIncentiveAdService"); return s;}
            // Delegate branch for the sticker provider. Its holder is independent of the
            // IMStickerApi holder.
            case "com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.sticker.api.provider.com_ss_android_ugc_aweme_im_sticker_api_provider_IStickerApiProviderService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.sticker.api.provider.IStickerApiProviderService", h); return h.getService();} return null;}
            // The interface sits directly in "com.ss.android.ugc.aweme", giving the delegate name
            // "com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IMGroupChatApi_SPI_AAB_DELEGATE".
            case "com.ss.android.ugc.aweme.IMGroupChatApi":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.com_ss_android_ugc_aweme_IMGroupChatApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.IMGroupChatApi", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.account_api.IAccountService":{AccountManager s = new AccountManager(); putInstance(s, "com.ss.android.ugc.aweme.account_api.IAccountService"); return s;}
            case "com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService":{OfflineModeServiceImpl s = new OfflineModeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.IMMessageListApi":{IMMessageListImpl s = new IMMessageListImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.IMMessageListApi"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chat.messagelist.skeleton.protocol.IMessageProtocolHelper":{MessageProtocolHelper s = new MessageProtocolHelper(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chat.messagelist.skeleton.protocol.IMessageProtocolHelper"); return s;}
            case "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IAgeGradService":{AgeGradServiceImpl s = new AgeGradServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IAgeGradService"); return s;}
            case "com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService":{ZeroRatingServiceImpl s = new ZeroRatingServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService"); return s;}
            case "com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService":{KidsCommonServiceImpl s = new KidsCommonServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2":{PNSAgeGateManagerV2Impl s = new PNSAgeGateManagerV2Impl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2"); return s;}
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
            case "com.ss.android.ugc.aweme.api.IFeedService":{com.ss.android.ugc.aweme.api.FeedServiceImpl s = new com.ss.android.ugc.aweme.api.FeedServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IFeedService"); return s;}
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
            case "com.ss.android.ugc.aweme.cct.IOpenCCTUtils":{OpenCCTUtils s = new OpenCCTUtils(); putInstance(s, "com.ss.android.ugc.aweme.cct.IOpenCCTUtils"); return s;}
            case "com.ss.android.ugc.aweme.rich.jsb.ICommerceMultiHostBridgeList":{CommerceMultiHostBridgeListImpl s = new CommerceMultiHostBridgeListImpl(); putInstance(s, "com.ss.android.ugc.aweme.rich.jsb.ICommerceMultiHostBridgeList"); return s;}
            case "com.ss.android.ugc.aweme.im.service.analytics.IMSayhiAnalytics":{IMSayhiAnalyticsImpl.Service s = new IMSayhiAnalyticsImpl.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.analytics.IMSayhiAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.im.strategy.resourceload.IDMResourceLoadService":{DMResourceLoadServiceDelegate s = new DMResourceLoadServiceDelegate(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.resourceload.IDMResourceLoadService"); return s;}
            case "com.ss.android.ugc.aweme.relation.spi.IInviteFriendsService":{InviteFriendsService s = new InviteFriendsService(); putInstance(s, "com.ss.android.ugc.aweme.relation.spi.IInviteFriendsService"); return s;}
            case "com.ss.android.ugc.aweme.ext.IInteractiveTaskIndexTracker":{InteractiveTaskIndexTrackerImpl s = new InteractiveTaskIndexTrackerImpl(); putInstance(s, "com.ss.android.ugc.aweme.ext.IInteractiveTaskIndexTracker"); return s;}
            case "com.ss.android.ugc.tiktok.tns.userrelation.api.block.IBlockService":{BlockServiceImpl s = new BlockServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.tns.userrelation.api.block.IBlockService"); return s;}
            case "com.ss.android.ugc.aweme.api.IAppContextManagerService":{AppContextManagerService s = new AppContextManagerService(); putInstance(s, "com.ss.android.ugc.aweme.api.IAppContextManagerService"); return s;}
            // Delegate branch for the activity status debug tool. It resolves independently of
            // ActivityStatusService.
            case "com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.activity.status.sdk.api.com_ss_android_ugc_aweme_im_activity_status_sdk_api_ActivityStatusDebugToolService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.activity.status.sdk.api.ActivityStatusDebugToolService", h); return h.getService();} return null;}
            case "com.bytedance.geckox.IGeckoGlobalInit":{GeckoGlobalInitServiceImpl s = new GeckoGlobalInitServiceImpl(); putInstance(s, "com.bytedance.geckox.IGeckoGlobalInit"); return s;}
            case "com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit.ICommentFilterToolService":{CommentFilterToolServiceImpl s = new CommentFilterToolServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit.ICommentFilterToolService"); return s;}
            case "com.ss.android.ugc.aweme.im.strategy.track.SCPTracker":{SCPDebugTracker s = new SCPDebugTracker(); putInstance(s, "com.ss.android.ugc.aweme.im.strategy.track.SCPTracker"); return s;}
            // Delegate branch for the wallpaper view model factory. A null load returns null with
            // nothing registered.
            case "com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.com_ss_android_ugc_aweme_im_customize_api_ui_wallpaper_WallpaperVMFactory_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.customize.api.ui.wallpaper.WallpaperVMFactory", h); return h.getService();} return null;}
            // Delegate branch. The core add-to-DSP service resolves separately from the other
            // music add-to-DSP interfaces.
            case "com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.music.service.com_ss_android_ugc_aweme_music_service_IMusicAddToDspCoreService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.music.service.IMusicAddToDspCoreService", h); return h.getService();} return null;}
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
            case "com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackMemberCardService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackMemberCardService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.setting.SettingFeature":{IMSettingBridgeService s = new IMSettingBridgeService(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.setting.SettingFeature"); return s;}
            case "com.ss.android.ugc.aweme.im.service.service.IAwemeCardManager":{AwemeCardManager.Service s = new AwemeCardManager.Service(); putInstance(s, "com.ss.android.ugc.aweme.im.service.service.IAwemeCardManager"); return s;}
            case "com.bytedance.pumbaa.hybrid.domain.IHybridDomainService":{HybridDomainServiceImpl s = new HybridDomainServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.domain.IHybridDomainService"); return s;}
            // Delegate branch. A null load returns null and the next request retries.
            case "com.ss.android.ugc.aweme.image.api.ILightenInitializeService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.image.api.com_ss_android_ugc_aweme_image_api_ILightenInitializeService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.image.api.ILightenInitializeService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.ability.ITypingRecommendation":{TypingRecommendation s = new TypingRecommendation(); putInstance(s, "com.ss.android.ugc.aweme.ability.ITypingRecommendation"); return s;}
            case "com.ss.android.ugc.tiktok.host.framework.api.IHostMainFrameworkService":{HostMainFrameworkServiceLiteImpl s = new HostMainFrameworkServiceLiteImpl(); putInstance(s, "com.ss.android.ugc.tiktok.host.framework.api.IHostMainFrameworkService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.perf.util.FMPPerfTrackerProvider":{MessageListFMPTrackerProvider s = new MessageListFMPTrackerProvider(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.perf.util.FMPPerfTrackerProvider"); return s;}
            case "com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService":{CommerceProfileService s = new CommerceProfileService(); putInstance(s, "com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService"); return s;}
            // Delegate branch. The holder is registered, not the preview utility it returns.
            case "com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.util.com_ss_android_ugc_aweme_util_IPublicGroupPreviewUtil_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.util.IPublicGroupPreviewUtil", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.activestatus.ActiveStatusFeature":{ActiveStatusFeatureImpl s = new ActiveStatusFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.activestatus.ActiveStatusFeature"); return s;}
            case "com.bytedance.touchpoint.api.service.IFeedPendantService":{FeedPendantService s = new FeedPendantService(); putInstance(s, "com.bytedance.touchpoint.api.service.IFeedPendantService"); return s;}
            // Delegate branch for the legacy bridge. A null load leaves nothing registered.
            case "com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.service.legacy.com_ss_android_ugc_aweme_im_service_legacy_IMBaseLegacyBridge_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.service.legacy.IMBaseLegacyBridge", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.commercialize.preview.service.IAdsPreviewService":{AdsPreviewServiceImpl s = new AdsPreviewServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.commercialize.preview.service.IAdsPreviewService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IMediaUploadPerformanceMonitor":{MediaUploadPerformanceMonitor.Service s = new MediaUploadPerformanceMonitor.Service(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IMediaUploadPerformanceMonitor"); return s;}
            case "com.ss.android.ugc.aweme.IFeedPlayNumService":{FeedPlayNumServiceImpl s = new FeedPlayNumServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.IFeedPlayNumService"); return s;}
            case "com.ss.android.ugc.aweme.analytics.IEnterChatEventParamsProvider":{PinnedMessagesEnterChatEventParamsProvider s = new PinnedMessagesEnterChatEventParamsProvider(); putInstance(s, "com.ss.android.ugc.aweme.analytics.IEnterChatEventParamsProvider"); return s;}
            case "com.ss.android.ugc.aweme.pspapi.IPSPDataService":{PSPDataServiceImpl s = new PSPDataServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.pspapi.IPSPDataService"); return s;}
            case "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingsDepService":{PrivacySettingsDepServiceImpl s = new PrivacySettingsDepServiceImpl(); putInstance(s, "com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingsDepService"); return s;}
            case "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageReactionAnalytics":{IMMessageReactionAnalytics s = new IMMessageReactionAnalytics(); putInstance(s, "com.ss.android.ugc.aweme.im.messagelist.api.IIMMessageReactionAnalytics"); return s;}
            case "com.ss.android.ugc.aweme.journey.plugin.IPluginService":{PluginService s = new PluginService(); putInstance(s, "com.ss.android.ugc.aweme.journey.plugin.IPluginService"); return s;}
            case "com.ss.android.ugc.aweme.login.TPLoginService":{TPLoginServiceImpl s = new TPLoginServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.login.TPLoginService"); return s;}
            case "com.ss.android.ugc.aweme.ad.feed.comment.IAdCommentService":{AdCommentServiceImpl s = new AdCommentServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.ad.feed.comment.IAdCommentService"); return s;}
            case "com.ss.android.ugc.aweme.im.chatroom.api.IAnimationGreetingCardChecker":{AnimationGreetingCardCheckerImpl s = new AnimationGreetingCardCheckerImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.chatroom.api.IAnimationGreetingCardChecker"); return s;}
            case "com.ss.android.ugc.aweme.journey.IHybridABEvent":{HybridABEvent s = new HybridABEvent(); putInstance(s, "com.ss.android.ugc.aweme.journey.IHybridABEvent"); return s;}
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
            case "com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService":{BanAppealServiceImpl s = new BanAppealServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService":{ComplianceBusinessServiceImpl s = new ComplianceBusinessServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService"); return s;}
            case "com.ss.android.ugc.aweme.api.IDramaBlockingAdProvider":{DramaBlockingAdServiceImpl s = new DramaBlockingAdServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IDramaBlockingAdProvider"); return s;}
            case "com.ss.android.ugc.aweme.relation.api.IFfpSearchApi":{FfpSearchApiImpl s = new FfpSearchApiImpl(); putInstance(s, "com.ss.android.ugc.aweme.relation.api.IFfpSearchApi"); return s;}
            case "com.ss.android.ugc.aweme.im.aab.plugin.api.IIMAabPluginService":{IMAabPluginServiceImpl s = new IMAabPluginServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.aab.plugin.api.IIMAabPluginService"); return s;}
            case "com.ss.android.ugc.aweme.language.IMainCommonService":{MainCommonServiceImpl s = new MainCommonServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.language.IMainCommonService"); return s;}
            case "com.ss.android.ugc.aweme.kids.api.common.IKidsPolicyNoticeService":{KidsPolicyNoticeServiceImp s = new KidsPolicyNoticeServiceImp(); putInstance(s, "com.ss.android.ugc.aweme.kids.api.common.IKidsPolicyNoticeService"); return s;}
            case "com.ss.android.ugc.aweme.api.IDislikeNewInteractionService":{DislikeNewInteractionServiceImpl s = new DislikeNewInteractionServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.api.IDislikeNewInteractionService"); return s;}
            case "com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IDetailMediaGridPageCellService":{DetailMediaGridPageCellServiceImpl s = new DetailMediaGridPageCellServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IDetailMediaGridPageCellService"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService":{PrivacyService s = new PrivacyService(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.userportrait.UserPortraitFeature":{IMUserPortraitManager s = new IMUserPortraitManager(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.userportrait.UserPortraitFeature"); return s;}
            case "com.bytedance.i18n.location.api.RegionBridge":{RegionBridgeImpl s = new RegionBridgeImpl(); putInstance(s, "com.bytedance.i18n.location.api.RegionBridge"); return s;}
            case "com.ss.android.ugc.aweme.im.saas.host.api.feature.story.StoryFeature":{StoryFeatureImpl s = new StoryFeatureImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.saas.host.api.feature.story.StoryFeature"); return s;}
            // Delegate branch. The "imsdk.lite" package is repeated as the delegate name's prefix.
            case "com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.com_ss_android_ugc_aweme_im_saas_api_imsdk_lite_IMSdkWrapperLiteApi_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.im.api.INotificationApi":{NotificationService s = new NotificationService(); putInstance(s, "com.ss.android.ugc.aweme.im.api.INotificationApi"); return s;}
            case "com.ss.android.ugc.aweme.compliance.api.services.policynotice.IPolicyNoticeService":{PolicyNoticeServiceImpl s = new PolicyNoticeServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.compliance.api.services.policynotice.IPolicyNoticeService"); return s;}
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
            case "com.ss.android.ugc.aweme.im.api.IIMService":{IMServiceImpl s = new IMServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.im.api.IIMService"); return s;}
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
            case "com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.ugc.aweme.im.videostack.api.com_ss_android_ugc_aweme_im_videostack_api_IVideoStackActionPageNavigator_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.ugc.aweme.im.videostack.api.IVideoStackActionPageNavigator", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.landpage.IAdLynxLandPageUtils":{AdLynxLandPageUtils s = new AdLynxLandPageUtils(); putInstance(s, "com.ss.android.ugc.aweme.landpage.IAdLynxLandPageUtils"); return s;}
            case "com.ss.android.ugc.aweme.im.common.util.IImApiUtil":{ImApiUtil s = new ImApiUtil(); putInstance(s, "com.ss.android.ugc.aweme.im.common.util.IImApiUtil"); return s;}
            // Like IVideoPreloadService, this interface sits in "com.ss.android.service", which is
            // the prefix of its delegate name.
            case "com.ss.android.service.IFpsService":{ServiceHolder6 h = SpiDelegateLoader.load("com.ss.android.service.com_ss_android_service_IFpsService_SPI_AAB_DELEGATE"); if (h != null) {putProvider("com.ss.android.service.IFpsService", h); return h.getService();} return null;}
            case "com.ss.android.ugc.aweme.friends.service.IInnerPushService":{InnerPushServiceImpl s = new InnerPushServiceImpl(); putInstance(s, "com.ss.android.ugc.aweme.friends.service.IInnerPushService"); return s;}
            case "com.ss.android.ugc.aweme.im.streak.api.IStreakPSPContextProvider":{StreakPSPContextProvider s = new StreakPSPContextProvider(); putInstance(s, "com.ss.android.ugc.aweme.im.streak.api.IStreakPSPContextProvider"); return s;}
            case "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService":{HybridGovJSIServiceImpl s = new HybridGovJSIServiceImpl(); putInstance(s, "com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService"); return s;}
            // Unknown names register nothing and return null. Callers cannot tell this apart from
            // a delegate branch whose load returned null.
            default: return null;
        }
    }
}
