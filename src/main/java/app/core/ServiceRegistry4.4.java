package app.core;

import com.bytedance.bpea.transmit.BPEACertTransmit$Companion$DFIDRegister;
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
import com.bytedance.pumbaa.app2app.App2AppFieldDefineProvider;
import com.bytedance.pumbaa.bpea.adapter.BPEAServiceImp;
import com.bytedance.pumbaa.common.business.dfid.AutoDFIDManager;
import com.bytedance.pumbaa.common.business.method_id.MethodIDManager;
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
import com.bytedance.pumbaa.inventory.ApiCallingFieldDefineProvider;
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
import com.ss.android.ugc.aweme.IMGroupChatDelegate;
import com.ss.android.ugc.aweme.IMVoiceMessageServiceImpl;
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
import com.ss.android.ugc.aweme.chatdetail.redesign.notify.GroupNotifyPage;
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
import com.ss.android.ugc.aweme.exposed.IMExposedGroupChatBridgeImpl;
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
import com.ss.android.ugc.aweme.im.activity.status.sdk.core.ActivityStatusContainer;
import com.ss.android.ugc.aweme.im.activity.status.sdk.core.ActivityStatusDebugToolServiceImpl;
import com.ss.android.ugc.aweme.im.analytics.IMMessageReactionAnalytics;
import com.ss.android.ugc.aweme.im.avatarloader.impl.IMAvatarLoaderImpl;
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
import com.ss.android.ugc.aweme.im.customize.df.wallpaper.RealBlurStrategyFactory;
import com.ss.android.ugc.aweme.im.customize.df.wallpaper.RealWallpaperVMFactory;
import com.ss.android.ugc.aweme.im.customize.wallpaper.conv.ChatroomWallpaperRepositoryImpl;
import com.ss.android.ugc.aweme.im.customize.wallpaper.launcher.ChatWallpaperSettingsLauncherImpl;
import com.ss.android.ugc.aweme.im.customize.wallpaper.mob.ChatWallpaperEntryAnalytics;
import com.ss.android.ugc.aweme.im.feature.IMChatRoomImpl;
import com.ss.android.ugc.aweme.im.feature.recentactivity.IMRecentActivityServiceImpl;
import com.ss.android.ugc.aweme.im.fragment.VideoStackActionPageNavigator;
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
import com.ss.android.ugc.aweme.im.messagelist.provider.MessageListComponentFactoryImpl;
import com.ss.android.ugc.aweme.im.messagelist.reaction.IMMessageReactionServiceImpl;
import com.ss.android.ugc.aweme.im.messagelist.ui.AnchorFlightHideControllerFactoryImpl;
import com.ss.android.ugc.aweme.im.messagelist.ui.MessageListItemAnimatorFactoryImpl;
import com.ss.android.ugc.aweme.im.perf.cls.MessageListCLSTrackerProvider;
import com.ss.android.ugc.aweme.im.perf.fmp.MessageListFMPTrackerProvider;
import com.ss.android.ugc.aweme.im.pinned.analytics.PinnedMessagesEnterChatEventParamsProvider;
import com.ss.android.ugc.aweme.im.reminduser.impl.RemindUsersAnalytics;
import com.ss.android.ugc.aweme.im.reminduser.impl.RemindUsersViewHelper;
import com.ss.android.ugc.aweme.im.report.ReportUtils;
import com.ss.android.ugc.aweme.im.router.IMChatroomFragmentBridgeImpl;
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
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.settings.IMSettingBridgeService;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.share.ShareFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.story.StoryFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.streak.StreakAnimFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.userportrait.IMUserPortraitManager;
import com.ss.android.ugc.aweme.im.saas.host.impl.feature.view.StyleViewFeatureImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMChatroomServiceImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMGlobalEventSenderImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMInitServiceImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.IMReportService;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.activestatus.ActivityStatusConfigProducerImpl;
import com.ss.android.ugc.aweme.im.saas.host.impl.service.inbox.IMInboxServiceImpl;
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
import com.ss.android.ugc.aweme.im.sdk.chat.ui.aweme.videostack.VideoStackMemberCardServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.chatnoticenew.assem.PromptsAssemHelper;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.reply.ReplyingMessageServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.suggestedemoji.TypingRecommendStickerAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.skeleton.slot.IMBaseLegacyBridgeService;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.unavailable.UnavailableMessageCheckImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.ui.viewholder.template.profileitem.ProfileItemViewModelProviderImpl;
import com.ss.android.ugc.aweme.im.sdk.chat.utils.ChatRoomEventTrackingStore;
import com.ss.android.ugc.aweme.im.sdk.chat.viewmodel.AwemeStatusViewModelProvider;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.analytics.IMGroupChatDetailAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.api.IMChatDetailServiceImpl;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util.IMMediaGridAnalytics;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.ChatDetailImpl;
import com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.actions.ChatDetailActionFactoryImpl;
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
import com.ss.android.ugc.aweme.im.sticker.df.IMStickerImpl;
import com.ss.android.ugc.aweme.im.sticker.df.provider.StickerApiProviderServiceImpl;
import com.ss.android.ugc.aweme.im.sticker.df.stickerstore.panel.content.StickerStoreHelper;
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
import com.ss.android.ugc.aweme.image.impl.LightenInitializeService;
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
import com.ss.android.ugc.aweme.kids.discovery.DiscoveryServiceImpl;
import com.ss.android.ugc.aweme.kids.homepage.compliance.KidsComplianceServiceImpl;
import com.ss.android.ugc.aweme.kids.homepage.compliance.KidsSettingsServiceImpl;
import com.ss.android.ugc.aweme.kids.intergration.account.KidsAccountServiceImpl;
import com.ss.android.ugc.aweme.kids.intergration.common.KidsCommonServiceImpl;
import com.ss.android.ugc.aweme.kids.intergration.common.KidsPolicyNoticeServiceImp;
import com.ss.android.ugc.aweme.kids.liked.FavoriteServiceImpl;
import com.ss.android.ugc.aweme.kids.recommendfeed.RecommendFeedServiceImpl;
import com.ss.android.ugc.aweme.landpage.AdLynxLandPageUtils;
import com.ss.android.ugc.aweme.launcher.task.TTPumbaaFieldDefineProvider;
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
import com.ss.android.ugc.aweme.mini_gecko.GeckoManager;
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
import com.ss.android.ugc.aweme.monitor.lancet.FpsServiceImpl;
import com.ss.android.ugc.aweme.msdk.core.MSDKImpl;
import com.ss.android.ugc.aweme.music.ability.CommonAbilityImpl;
import com.ss.android.ugc.aweme.music.addtodsp.ability.MusicAddToDspAbilityImpl;
import com.ss.android.ugc.aweme.music.addtodsp.service.MusicAddToDspService;
import com.ss.android.ugc.aweme.music.app.auth.service.MusicAddToDspCoreServiceImpl;
import com.ss.android.ugc.aweme.net.impl.InterceptorProviderImpl;
import com.ss.android.ugc.aweme.notice.NoticeServiceImpl;
import com.ss.android.ugc.aweme.offline.audio.domain.business.OfflineAudioServiceImpl;
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl;
import com.ss.android.ugc.aweme.openplatform.GroupChatOpenPlatformServiceFactory;
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl;
import com.ss.android.ugc.aweme.performance.MediaUploadPerformanceMonitor;
import com.ss.android.ugc.aweme.pns.agegate.PNSAgeFromStoreServiceGoogleImpl;
import com.ss.android.ugc.aweme.pns.consent.collector.PNSConsentCollectorServiceImpl;
import com.ss.android.ugc.aweme.pns.jsbridgekit.init.PnSJSBridgeServiceImpl;
import com.ss.android.ugc.aweme.pns.jsbridgekit.init.impl.JsbBroadcastServiceImpl;
import com.ss.android.ugc.aweme.profile.preload.ProfilePreloadServiceImpl;
import com.ss.android.ugc.aweme.profile.service.DmConfigServiceImpl;
import com.ss.android.ugc.aweme.pspimpl.PSPDataServiceImpl;
import com.ss.android.ugc.aweme.publicgroup.preview.PublicGroupPreviewUtil;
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
import com.ss.android.ugc.aweme.service.IMCustomizeServiceImpl;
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
import com.ss.android.ugc.aweme.service.impl.VideoPreloadServiceImpl;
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
import com.ss.android.ugc.skylight.inbox.lynx.InboxSkylightXElementRegisterService;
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
import java.util.HashSet;
import java.util.Set;

public final class ServiceRegistry4 {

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
          serviceSet.add(new KidsSettingsServiceImpl());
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
          serviceSet.add(new SeriesCommonETServiceImpl());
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
          serviceSet.add(new ChildModeServiceImpl());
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
          serviceSet.add(new RomaAbilityImpl());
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
          serviceSet.add(new MainBusinessServiceImpl());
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
          serviceSet.add(new HomePageShareServiceImpl());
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
          serviceSet.add(new DownloadServiceImpl());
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
          serviceSet.add(new TTKUserCommunicationServiceImplV2());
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
          serviceSet.add(new BPEACertTransmit$Companion$DFIDRegister());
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
          serviceSet.add(new MiniDramaPlaylistServiceImpl());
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
          serviceSet.add(new com.ss.android.ugc.aweme.minilite.network.impl.interceptor.InterceptorProviderImpl());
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
          serviceSet.add(new UltharTrackerImpl());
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
          serviceSet.add(new IncentiveServiceImpl());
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
          serviceSet.add(new FriendsServiceImpl());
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
          serviceSet.add(new TikTokLoginServiceImpl());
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
          serviceSet.add(new CreativeToolImpl());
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
          serviceSet.add(new com.bytedance.touchpoint.IncentiveServiceImpl());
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
          serviceSet.add(new RomaAbilityImpl());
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
          // Consumers of PumbaaFieldDefineProvider receive newly built providers on every call.
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new NetworkFieldDefineProvider());
          serviceSet.add(new App2AppFieldDefineProvider());
          serviceSet.add(new ApiCallingFieldDefineProvider());
          serviceSet.add(new TTPumbaaFieldDefineProvider());
          // Four providers answer this one interface, and the set is returned without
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
          serviceSet.add(new AccountManager());
          putServiceSet("com.ss.android.ugc.aweme.account_api.IAccountService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 682950232: {
        if (service.getName().equals("com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new OfflineModeServiceImpl());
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
          serviceSet.add(new PNSAgeGateManagerV2Impl());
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
          serviceSet.add(new com.ss.android.ugc.aweme.api.FeedServiceImpl());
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
          serviceSet.add(new OpenCCTUtils());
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
          serviceSet.add(new PrivacySettingsDepServiceImpl());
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
          serviceSet.add(new PluginService());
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
          serviceSet.add(new AdCommentServiceImpl());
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
          serviceSet.add(new HybridABEvent());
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
          serviceSet.add(new BanAppealServiceImpl());
          putServiceSet("com.ss.android.ugc.aweme.compliance.api.services.banappeal.IBanAppealService", serviceSet);
          return serviceSet;
        }
        break;
      }
      case 1680440658: {
        if (service.getName().equals("com.ss.android.ugc.aweme.compliance.api.services.business.IComplianceBusinessService")) {
          HashSet<Object> serviceSet = new HashSet<>();
          serviceSet.add(new ComplianceBusinessServiceImpl());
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
          serviceSet.add(new PrivacyService());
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
          serviceSet.add(new PolicyNoticeServiceImpl());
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
          serviceSet.add(new IMServiceImpl());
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
}
