/*
 * Serves as the app's IM entry point: it reports whether DM features are on, starts IM connections
 * early, and answers bridge requests for the contacts database, the per-user IM database and a
 * websocket channel. Each bridge handler turns its request into a result that holds either an
 * error or data. It sends that result to the callback as a map with a code, then passes timing to
 * a report task on a background executor. The DM permission dialog runs as a short sequence:
 * requestDmPermissionDialog stores a pending page, showDmPermissionDialog later queues a popup
 * bound to that page, and markDmPermissionDialogShown sets the flag that
 * shouldShowDmPermissionDialog checks. Instance state is small: a first-start flag for
 * pre-connecting, a counter checked before error reports, and one lazily built event listener.
 */
package com.ss.android.ugc.aweme.im.service

import android.app.Application
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import android.widget.Toast
import callables.DbMonitorCallable
import callables.UserSyncCallable
import com.bytedance.common.wschannel.model.WsChannelMsg
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.im.api.IIMService
import com.ss.android.ugc.aweme.im.saas.api.imsdk.lite.IMSdkWrapperLiteApi
import com.ss.android.ugc.aweme.minilite.profile.model.User
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import privacy.PrivacySettingsProvider
import shared.AccountHelper
import shared.AppContextHolder
import shared.BackgroundTask
import shared.BridgeCallback
import shared.BridgeCallbackHolder
import shared.BridgeMap
import shared.BridgeParams
import shared.BridgeRejectCallback
import shared.BridgeValueType
import shared.ChannelBridge
import shared.ChannelStateReporter
import shared.ChatEntranceConfig
import shared.ChatEntranceTracker
import shared.ConfigDbHandler
import shared.ContactPermissionManager
import shared.ContactSyncSwitch
import shared.ContactTimestampKey
import shared.ConversationDbHandler
import shared.DbBridgeProvider
import shared.DbCallable
import shared.DbError
import shared.DbQueryCallable
import shared.DbQueryCondition
import shared.DbRequest
import shared.DbResult
import shared.DbResults
import shared.DelayedRequestAction
import shared.DmExperiment
import shared.DmPermissionDialogConfig
import shared.DmPermissionManager
import shared.DmPermissionState
import shared.DmSwitch
import shared.EventReportTask
import shared.ExecutorHelper
import shared.FacebookTimestampKey
import shared.HostPage
import shared.ImConfig
import shared.ImConfigManager
import shared.ImConfigParams
import shared.ImConnectionManager
import shared.ImDbHandler
import shared.ImDbManager
import shared.ImDbReportTask
import shared.ImDebug
import shared.ImEventBus
import shared.ImEventObserver
import shared.ImExecutors
import shared.ImFunction
import shared.ImServiceProxy
import shared.ImSessionCache
import shared.InvalidDbRequestHandler
import shared.MainThreadHelper
import shared.MessageDbHandler
import shared.MessagesGuidanceExperiment
import shared.MessagesRedesignExperiment
import shared.PermissionDialogHost
import shared.PermissionDialogListener
import shared.PermissionType
import shared.PopupCondition
import shared.PopupManager
import shared.PopupPriority
import shared.PopupScene
import shared.PopupShowTask
import shared.PopupTask
import shared.ReportExecutor
import shared.RepostSetting
import shared.ServiceLocator
import shared.SettingsManager
import shared.StatelessLambda
import shared.TimeHelper
import shared.TimestampStores
import shared.UserSyncCompletion
import shared.VideoMessage
import shared.VideoMessageDao
import shared.VideoMessageLookup
import shared.VideoMessageQuery
import shared.VideoShareSender
import shared.VideoShareTask
import shared.WebpConfig
import shared.WsChannelManager
import shared.WsMessageBuilder
import shared.WsMessageDecoder

/**
 * Holds only per-instance state; configuration, permission state and connections live in the
 * shared managers it calls.
 */
class IMServiceImpl : IIMService {

    // Failed db results are only reported while this stays at or below 20.
    @JvmField
    var dbErrorReportCount = 0

    /**
     * True until the first preConnectOnStart call. That call reads the configurable delay and
     * clears the flag, so every later call takes the warm-start path.
     */
    @JvmField
    var firstStart = true

    /**
     * Built on the first read of value. onBootFinish casts it to ImEventObserver and registers
     * this one instance for five event names, so it is created once and shared by all of them.
     */
    @JvmField
    val eventListener: Lazy<Any?> = lazy(ImFunction(this, 311))

    companion object {
        // Prefers a service registered with ServiceLocator. Otherwise it creates one IMServiceImpl
        // under a lock on the interface class and checks again inside the lock, so two concurrent
        // first callers do not each create an instance.
        @JvmStatic
        fun getInstance(): IIMService {
            val service = ServiceLocator.getService(IIMService::class.java, false)
            if (service != null) {
                return service as IIMService
            }
            if (ServiceLocator.imService == null) {
                synchronized(IIMService::class.java) {
                    if (ServiceLocator.imService == null) {
                        ServiceLocator.imService = IMServiceImpl()
                    }
                }
            }
            return ServiceLocator.imService
        }

        @JvmStatic
        fun postEvent(event: Int, triggerType: String?, errorMsg: String?) {
            // An empty uid ends the call with nothing reported. Otherwise the report task runs on
            // the proxy's executor, so the caller is never blocked.
            val fromGroupId = AccountHelper.currentUid()
            if (fromGroupId.isEmpty()) {
                return
            }

            val bizEvent = EventReportTask(fromGroupId, triggerType, errorMsg, event)
            BackgroundTask.call(bizEvent, ImServiceProxy.executor, null)
        }
    }

    /**
     * Reads the same switch as isDmEnabled, so the two always agree.
     */
    override fun isImEnabled(): Boolean {
        return DmSwitch.isEnabled()
    }

    override fun enablePullVideoMessageFromNet(): Boolean {
        return SettingsManager.getInstance().getBoolean(31744, "dm_enable_pull_video_message_from_net", false, false)
    }

    /**
     * Parameters depend only on the page name, and a null builder adds nothing. For example,
     * dm_messages with webp on gets enable_webp=1 plus both experiment groups, push_notifications
     * gets only enable_repost, and any other page is left unchanged.
     */
    override fun appendPageQueryParameters(page: String?, uri: Uri?, builder: Uri.Builder?) {
        when (page) {
            "dm_im_sdk", "dm_conversations", "dm_messages" ->
                builder?.appendQueryParameter("enable_webp", if (WebpConfig.enabled.value) "1" else "0")
        }
        // This is a separate check from the when above so that dm_messages gets the webp flag as
        // well as the experiment parameters.
        if (page == "dm_messages") {
            builder?.appendQueryParameter("dm_messages_redesign", MessagesRedesignExperiment.group.value.toString())
                ?.appendQueryParameter("dm_messages_guidance", MessagesGuidanceExperiment.group.value.toString())
        } else if (page == "push_notifications") {
            builder?.appendQueryParameter("enable_repost", RepostSetting.current().toString())
        }
    }

    override fun isDmEnabled(): Boolean {
        return DmSwitch.isEnabled()
    }

    /**
     * Returns a conversation's video messages from one of two sources: the native IM SDK when that
     * mode is on, or otherwise the current user's local database, where each stored row is
     * searched for a video id. Cost and result size are printed for both paths.
     */
    override fun getVideoMessage(conversationId: String, extra: String?): List<VideoMessage> {
        val startTime = SystemClock.elapsedRealtime()
        val list: List<VideoMessage>
        if (ImConnectionManager.useNativeImSdk()) {
            val api = IMSdkWrapperLiteApi.getInstance()
            val infos = api?.getVideoMessages(conversationId)
            // A null SDK instance or a null result gives an empty list, not an error.
            list = infos?.map { VideoMessage(it.messageId, it.conversationId, it.awemeId) } ?: ArrayList()
        } else {
            val dao = ImDbManager.forUser(AccountHelper.currentUid()).videoMessageDao.value
            // An empty conversation id returns an empty list without running the query.
            if (conversationId.isEmpty()) {
                list = emptyList()
            } else {
                val rows: LinkedList<Pair<String?, String?>>? =
                    dao.database.runQuery(null, VideoMessageQuery(extra, conversationId))
                if (rows == null) {
                    list = emptyList()
                } else {
                    val result = LinkedList<VideoMessage>()
                    list = result
                    for (pair in rows) {
                        // Rows are handled one at a time. A row with no usable id is skipped, and
                        // the empty catch drops any row whose parsing throws, so one bad row never
                        // empties the whole list.
                        try {
                            // The video id sits either in contentPb or in content, which may itself be a JSON string.
                            val videoId: String? = run findVideoId@{
                                val content = pair.second
                                if (content.isNullOrEmpty()) {
                                    return@findVideoId null
                                }
                                // Content that fails to parse, or parses to something other than a
                                // JSON object, yields no id.
                                val json = runCatching {
                                    val element = JsonParser.parseString(content)
                                    (if (element is JsonObject) element else null)?.asJsonObject
                                }.getOrNull() ?: return@findVideoId null
                                // First choice is contentPb.video_card.video.video_id. An empty
                                // string counts as missing, so the search moves on.
                                val pbVideoId = VideoMessageDao.getJsonObject("contentPb", json)
                                    ?.let { VideoMessageDao.getJsonObject("video_card", it) }
                                    ?.let { VideoMessageDao.getJsonObject("video", it) }
                                    ?.let { VideoMessageDao.getString("video_id", it) }
                                    ?.takeIf { it.isNotEmpty() }
                                if (pbVideoId != null) {
                                    return@findVideoId pbVideoId
                                }
                                // Next comes the content field, which may be an object or a string
                                // holding JSON. Arrays, numbers, booleans and empty strings yield
                                // no id.
                                val contentElement = json.get("content") ?: return@findVideoId null
                                val contentJson: JsonObject = if (contentElement is JsonObject) {
                                    contentElement.asJsonObject
                                } else {
                                    if (contentElement !is JsonPrimitive || !contentElement.asJsonPrimitive.isString) {
                                        return@findVideoId null
                                    }
                                    val contentText = contentElement.asString
                                    if (contentText.isEmpty()) {
                                        return@findVideoId null
                                    }
                                    runCatching {
                                        val element = JsonParser.parseString(contentText)
                                        (if (element is JsonObject) element else null)?.asJsonObject
                                    }.getOrNull() ?: return@findVideoId null
                                }
                                // Inside content, video_card.video.video_id wins, with itemId as
                                // the fallback. For example, {"content":"{\"itemId\":\"42\"}"} has
                                // no contentPb and no video_card, so it resolves to id 42.
                                val cardVideoId = VideoMessageDao.getJsonObject("video_card", contentJson)
                                    ?.let { VideoMessageDao.getJsonObject("video", it) }
                                    ?.let { VideoMessageDao.getString("video_id", it) }
                                    ?.takeIf { it.isNotEmpty() }
                                if (cardVideoId != null) {
                                    return@findVideoId cardVideoId
                                }
                                VideoMessageDao.getString("itemId", contentJson)?.takeIf { it.isNotEmpty() }
                            }
                            // Only non-empty ids add an entry, tagged with the requested
                            // conversation id.
                            if (!videoId.isNullOrEmpty()) {
                                result.add(VideoMessage(pair.first, conversationId, videoId))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        // Measured from the top of the method, so the time covers whichever path ran, including
        // row parsing.
        val message = "imdb, getVideoMessage cost: " + (SystemClock.elapsedRealtime() - startTime) +
                "ms, useNativeImSdk: " + ImConnectionManager.useNativeImSdk() + ", data size: " + list.size
        println(message)
        return list
    }

    override fun onBootFinish(appContext: Application) {
        // Pre-connects with no delay, then subscribes the shared listener to report, follow and
        // block events.
        ImConnectionManager.preConnect(0L, "boot_finish", false)

        ImEventBus.register("really_chat_report_submit", eventListener.value as ImEventObserver)
        ImEventBus.register("follow_profile", eventListener.value as ImEventObserver)
        ImEventBus.register("update_follow", eventListener.value as ImEventObserver)
        ImEventBus.register("user_block", eventListener.value as ImEventObserver)
        ImEventBus.register("user_block_status_changed", eventListener.value as ImEventObserver)
    }

    override fun sendVideoShare(users: MutableList<User?>?, cuid: String?, cmid: String?, aweme: Aweme?, extra: String?, trigger: String?) {
        // The share is dropped without notice when DM is off or when the holder yields no sender.
        if (!isDmEnabled()) {
            return
        }

        val holder = VideoShareSender.holder
        // Initialization runs before instance is read, so the holder has a chance to create the
        // sender first.
        holder.ensureInitialized()
        val sender = holder.instance as VideoShareSender?
        if (sender != null) {
            val task = VideoShareTask(aweme, extra, cuid, cmid, users)
            // Tasks wait in the queue until the IM connection is initialized.
            if (!ImConnectionManager.initialized) {
                sender.pendingTasks.offer(task)
                return
            }
            // After initialization the task runs on the IO executor rather than on the caller's
            // thread.
            val action = ImFunction(task, 728)
            ExecutorHelper.execute(ImExecutors.io(), action)
        }
    }

    override fun queryVideoMessageField(key: String): String? {
        val dao = ImDbManager.forUser(AccountHelper.currentUid()).videoMessageDao.value
        // An empty key returns null without querying. Otherwise the lookup writes its answer into
        // the Ref holder, whose element stays null if nothing is written.
        if (key.isEmpty()) {
            return null
        }
        val result = Ref.ObjectRef<String?>()
        dao.database.execute(VideoMessageLookup(result, key, 16))
        return result.element
    }

    override fun refreshImConfig(enabled: Boolean) {
        ImConfigManager.refreshConfig()
    }

    override fun preConnectOnStart() {
        // The first call schedules message 1 on the connection handler after im_pre_connect_delay
        // seconds (5 becomes 5000 ms), or schedules nothing if the setting is 0 or negative. Every
        // later call pre-connects after 3000 ms, tagged warm_start.
        if (!firstStart) {
            ImConnectionManager.preConnect(3000L, "warm_start", false)
        } else {
            val delay = SettingsManager.getInstance().getInt(31744, "im_pre_connect_delay", true, 0)
            if (delay > 0) {
                ImConnectionManager.handler.sendEmptyMessageDelayed(1, delay * 1000L)
            }
        }
        // Cleared on every call, so the delay setting is read only once per instance.
        firstStart = false
    }

    override fun appendImConfigParams(map: MutableMap<String, String>) {
        val config = ImConfigManager.cachedConfig
        // With no cached config, a freshly created one is used but not stored, unlike in
        // getImConfig. Keys that already exist in map are overwritten.
        map.putAll(ImConfigParams.toMap(config ?: ImConfigManager.createConfig()))
    }

    override fun preConnect(event: String?) {
        // A null event becomes an empty tag.
        ImConnectionManager.preConnect(0L, event ?: "", false)
    }

    override fun isDmOptionEnabled(): Boolean {
        return DmExperiment.isOptionEnabled()
    }

    override fun markChatEntranceTriggered(event: String?) {
        val tracker = ChatEntranceTracker.current
        // The flag is set only when a tracker exists and the feature is enabled. Otherwise the
        // call has no effect.
        if (tracker != null && ChatEntranceConfig.enabled.value) {
            tracker.triggered = true
        }
    }

    override fun clearSessionCache() {
        ImSessionCache.cached = null
    }

    override fun getSdkConfig(params: BridgeMap): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // True only when the caller asks for it and the dm_bytearray setting also allows it. A
        // caller that does not ask gets false, and the setting is not read.
        val useByteBuffer = if (BridgeParams.getBoolean(params, "useByteBuffer", false)) {
            SettingsManager.getInstance().getBoolean(31744, "dm_bytearray", true, true)
        } else {
            false
        }
        map["useByteBuffer"] = useByteBuffer
        map["enableDm"] = isDmEnabled()
        map["enableIMSdkMonitor"] = SettingsManager.getInstance().getBoolean(31744, "enableIMSdkMonitor", true, false)
        return map
    }

    override fun requestDmPermissionDialog(event: String?, page: HostPage) {
        // While a request is pending, only the page is updated, so repeated calls do not post more
        // delayed actions. The first call marks the request pending, posts the action on the main
        // thread after 500 ms, and stores the page that showDmPermissionDialog reads.
        val conf = DmPermissionManager.getState()
        if (conf.requesting) {
            DmPermissionManager.updatePage(page)
            return
        }
        conf.requesting = true
        MainThreadHelper.postDelayed(500L, DelayedRequestAction(event, 8))
        DmPermissionState.pendingPage = page
    }

    override fun getImConfig(): ImConfig {
        // Loads the config first. If nothing was loaded, a new config is created and cached, so
        // later calls and appendImConfigParams reuse it.
        ImConfigManager.loadConfig()
        var config = ImConfigManager.cachedConfig
        if (config == null) {
            config = ImConfigManager.createConfig()
            ImConfigManager.cachedConfig = config
        }
        return config
    }

    /**
     * Only the contacts table supports query and upsert. Other tables or actions fail with code
     * -3, and a null database result becomes -403 "db exception". The callback receives {code,
     * msg} on error, or {code: 1, data: {data, cursor, hasMore}} on success.
     */
    override fun handleDbRequest(request: DbRequest, callback: BridgeCallback) {
        val bridge = DbBridgeProvider.get()
        val callbackHolder = BridgeCallbackHolder(callback)
        val startTime = SystemClock.elapsedRealtime()
        val source = bridge.source
        val action = request.action
        val result: DbResult
        if (action == "query") {
            if (request.params?.table == "contacts") {
                val contactDao = source.openDatabase().contactDao()
                val params = request.params
                val columns: List<*>?
                val condition: DbQueryCondition?
                if (params != null) {
                    columns = params.columns
                    condition = params.condition
                } else {
                    columns = null
                    condition = null
                }
                // A count condition uses its own callable. Missing params or condition fall
                // through to the column query with null columns and condition.
                val queryResult = if (condition?.operation == "count") {
                    contactDao.database.runQuery(null, DbCallable(contactDao, condition, 80))
                } else {
                    contactDao.database.runQuery(null, DbQueryCallable(condition, contactDao, columns, 11))
                }
                result = queryResult ?: DbResults.failure(DbError(-403, "db exception"))
            } else {
                result = DbResults.failure(DbError(-3, "unsupported db params"))
            }
        } else if (action == "upsert") {
            if (request.params?.table == "contacts") {
                val contactDao = source.openDatabase().contactDao()
                val params = request.params
                val values = params?.values
                // Missing or empty values fail with -3 and an empty message before the database is
                // touched.
                if (values != null && values.size() != 0) {
                    val upsertResult = contactDao.database.runQuery(null, DbCallable(values, contactDao, 81))
                    result = upsertResult ?: DbResults.failure(DbError(-403, "db exception"))
                } else {
                    result = DbResults.failure(DbError(-3, ""))
                }
            } else {
                result = DbResults.failure(DbError(-3, "unsupported db params"))
            }
        } else {
            result = DbResults.failure(DbError(-3, "unsupported db action"))
        }
        val error = result.error
        if (error != null) {
            val resultCallback = callbackHolder.callback
            val map = LinkedHashMap<String, Any>()
            map["code"] = error.code
            val msg = error.message
            map["msg"] = msg ?: ""
            resultCallback.onResult(map)
        } else {
            val resultCallback = callbackHolder.callback
            val map = LinkedHashMap<String, Any>()
            map["code"] = 1
            val data = LinkedHashMap<String, Any>()
            // Null data becomes an empty list and a null cursor becomes an empty string, so the
            // map never holds null values.
            data["data"] = result.data ?: ArrayList<Any>()
            val cursor = result.cursor
            data["cursor"] = cursor ?: ""
            data["hasMore"] = result.hasMore
            map["data"] = data
            resultCallback.onResult(map)
        }
        val duration = SystemClock.elapsedRealtime() - startTime
        // Runs on every call, failures included, and the duration covers the callback as well as
        // the query.
        BackgroundTask.call(DbMonitorCallable(request, startTime, result, duration, 1), ReportExecutor.get(), null)
    }

    override fun getRouterService(): IIMRouterService {
        // Uses the same lookup-then-locked-creation pattern as getInstance, so at most one
        // IMRouterServiceImpl is created here.
        val service = ServiceLocator.getService(IIMRouterService::class.java, false)
        if (service != null) {
            return service as IIMRouterService
        }
        if (ServiceLocator.imRouterService == null) {
            synchronized(IIMRouterService::class.java) {
                if (ServiceLocator.imRouterService == null) {
                    ServiceLocator.imRouterService = IMRouterServiceImpl()
                }
            }
        }
        return ServiceLocator.imRouterService
    }

    override fun handleChannelRequest(action: Int, params: BridgeMap, callback: BridgeCallback, rejectCallback: BridgeRejectCallback) {
        // Action 1 opens the channel, 2 closes it and 3 sends a message. Any other value matches
        // no branch, so neither callback is called.
        when (action) {
            1 -> {
                val error = ChannelBridge.openChannel().error
                if (error != null) {
                    ChannelBridge.callbackError(callback, error.code, error.message)
                } else {
                    ChannelBridge.callbackSuccess(callback, "", LinkedHashMap<String, Any>())
                }
                // State is reported after the open attempt, whether it succeeded or failed.
                ChannelStateReporter.report(WsChannelManager.getState(ChannelBridge.channelConfig().channelId))
            }
            2 -> {
                ChannelBridge.closeChannel()
                // Close always answers success; nothing returned by closeChannel is checked here.
                ChannelBridge.callbackSuccess(callback, "close channel success", LinkedHashMap<String, Any>())
            }
            3 -> {
                // Sending needs an established connection. Without one the call fails with -100
                // before the payload is read.
                if (!WsChannelManager.isConnected(ChannelBridge.channelConfig())) {
                    ChannelBridge.callbackError(callback, -100, "no connection established")
                    return
                }
                // The payload is taken as raw bytes only when the bridge value is a byte array. A
                // string payload leaves this empty and goes to the builder path below, which reads
                // it as text.
                var payload = ByteArray(0)
                if (params.hasKey("payload")) {
                    val value = params.get("payload")
                    if (value.type == BridgeValueType.ByteArray) {
                        payload = value.asByteArray()
                    }
                }
                val msg: WsChannelMsg?
                if (payload.isNotEmpty()) {
                    // A raw payload is an already encoded channel message.
                    msg = try {
                        val decoded = WsMessageDecoder.decode(payload)
                        // The decoded message is set to the same 1340 that the builder path and
                        // the send call use.
                        decoded.LIIZ = 1340
                        decoded
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    val builder = WsMessageBuilder(1340)
                    val extra = BridgeParams.getMap(params, "extra", null)
                    if (extra != null) {
                        builder.service = BridgeParams.getInt(extra, "service", 0)
                        builder.method = BridgeParams.getInt(extra, "method", 0)
                        // logid and seqid arrive as strings. Empty or non-numeric values such as
                        // "abc" throw on toLong, the throw is caught, and the builder keeps its
                        // own defaults.
                        try {
                            builder.logId = BridgeParams.getString(extra, "logid", "").toLong()
                        } catch (e: Exception) {
                        }
                        try {
                            builder.seqId = BridgeParams.getString(extra, "seqid", "").toLong()
                        } catch (e: Exception) {
                        }
                        builder.payloadEncoding = "pb"
                        builder.payloadType = "pb"
                        // Each header value is converted with toString, and null values are left
                        // out.
                        val headers = BridgeParams.getMap(extra, "headers", null)
                        if (headers != null) {
                            val headerMap = headers.toHashMap()
                            if (headerMap != null) {
                                for ((key, value) in headerMap) {
                                    if (value != null) {
                                        builder.headers[key] = value.toString()
                                    }
                                }
                            }
                        }
                    }
                    val payloadText = BridgeParams.getString(params, "payload", "")
                    // When dataType is base64, the text is decoded with flag 0, which is
                    // Base64.DEFAULT, and invalid input ends with -3. Any other dataType sends the
                    // text as UTF-8 bytes.
                    val bytes: ByteArray? = if (BridgeParams.getString(params, "dataType", "") == "base64") {
                        try {
                            Base64.decode(payloadText, 0)
                        } catch (e: Exception) {
                            ChannelBridge.callbackError(callback, -3, "")
                            return
                        }
                    } else {
                        payloadText.toByteArray(Charsets.UTF_8)
                    }
                    if (bytes == null) {
                        ChannelBridge.callbackError(callback, -3, "")
                        return
                    }
                    builder.payload = bytes
                    msg = try {
                        builder.build()
                    } catch (e: Exception) {
                        null
                    }
                }
                // A failure to decode or build the message ends here with -3.
                if (msg == null) {
                    ChannelBridge.callbackError(callback, -3, "")
                    return
                }
                // When msg.L().size is over 600, the monitor is notified if one is set. The
                // message is sent in either case.
                if (msg.L().size > 600) {
                    ChannelBridge.monitor?.onLargeMessage()
                }
                // Send errors return their own code and message. Success answers with an empty
                // message and an empty map.
                val error = WsChannelManager.send(msg, 1340).error
                if (error != null) {
                    ChannelBridge.callbackError(callback, error.code, error.message)
                    return
                }
                ChannelBridge.callbackSuccess(callback, "", LinkedHashMap<String, Any>())
            }
        }
    }

    override fun showDmPermissionDialog(host: PermissionDialogHost, data: PermissionDialogListener) {
        // Builds a high-priority popup for the recommend-friends scene. The state keeps only a
        // weak reference to it, so that reference alone does not keep the popup alive.
        val popup = PopupTask()
        val config = popup.config
        config.name = "DMPermissionDialog"
        config.scene = PopupScene.RECOMMEND_FRIENDS
        config.priority = PopupPriority.HIGH
        popup.callback = ImFunction(data, 657)
        val condition = StatelessLambda.get(224)
        popup.addCondition(PopupCondition(condition))
        DmPermissionState.dialogRef = WeakReference(popup)
        val page = DmPermissionState.pendingPage
        // A page stored by requestDmPermissionDialog binds the popup to that page and attaches the
        // contact permission manager. Without one, the popup is queued with no page.
        if (page != null) {
            PopupManager.enqueue(PopupShowTask(popup, page, 150))
            ContactPermissionManager.attach(page)
            return
        }
        PopupManager.enqueue(PopupShowTask(popup, null, 150))
    }

    override fun isDmVariantEnabled(): Boolean {
        return DmExperiment.isVariantEnabled()
    }

    override fun loadImConfig() {
        ImConfigManager.loadConfig()
    }

    override fun shouldShowDmPermissionDialog(enterFrom: String?): Boolean {
        // Returns true only if every gate passes, checked in this order: the dialog config is on,
        // DM is on, the DM option is off, contact sync is on, and contact or Facebook permission
        // is granted. Further gates follow: the dialog is not marked shown, chatsets offers both
        // values 1 and 4 with showType 0, the show count is below the maximum, direct_message is
        // not already 1 or 4, and the timing and page checks below pass.
        val state = DmPermissionManager.getState()
        if (DmPermissionDialogConfig.enabled.value) {
            if (ImServiceProxy.isDmEnabled() && !ImServiceProxy.isDmOptionEnabled() && ContactSyncSwitch.isEnabled()) {
                if ((ContactPermissionManager.isGranted(PermissionType.CONTACT) ||
                            ContactPermissionManager.isGranted(PermissionType.FACEBOOK)) &&
                    !state.preferences().getBoolean(state.shownKey, false)
                ) {
                    val item = PrivacySettingsProvider.getInstance().getRestrictionItem(0, "chatsets")
                    if (item != null) {
                        val values = item.values
                        if (values != null) {
                            if (values.firstOrNull { it.value == 1 && it.showType == 0 } != null &&
                                values.firstOrNull { it.value == 4 && it.showType == 0 } != null &&
                                state.preferences().getInt(state.countKey, 0) < state.maxShowCount
                            ) {
                                val setting = PrivacySettingsProvider.getInstance().getSettingValue("direct_message")
                                if (setting != null) {
                                    // A null setting passes this gate. Only the values 1 and 4
                                    // block the dialog.
                                    if (setting == 1) {
                                        return false
                                    }
                                    if (setting == 4) {
                                        return false
                                    }
                                }
                                val timestamps = TimestampStores.get()
                                val max = Math.max(
                                    timestamps.getTimestamp(ContactTimestampKey.KEY),
                                    timestamps.getTimestamp(FacebookTimestampKey.KEY)
                                )
                                // At least one day since the latest timestamp and three days since the last show.
                                if (TimeHelper.now() - 86400000L > max) {
                                    val count = state.preferences().getInt(state.countKey, 0)
                                    // The stored count decides which entry page qualifies. With
                                    // count 0 or 2 only notification_page counts; with count 1 or
                                    // 3, for example, only personal_homepage does.
                                    val matchesPage = if (count != 0 && count != 2) {
                                        enterFrom == "personal_homepage"
                                    } else {
                                        enterFrom == "notification_page"
                                    }
                                    if (matchesPage) {
                                        val lastShowTime = state.preferences().getLong(state.lastShowKey, 0L)
                                        if (TimeHelper.now() - lastShowTime > 259200000L) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    override fun handleImDbRequest(params: BridgeMap, callback: BridgeCallback) {
        // Picks a handler from the action name, runs it on the caller's thread, answers the
        // callback, and then may queue a report.
        val startTime = SystemClock.elapsedRealtime()
        val empty: Any = ""
        val uid = BridgeParams.getString(params, "uid", "")
        val handler: ImDbHandler
        // An empty uid skips action routing entirely and produces an invalid-request result with
        // an empty action.
        if (uid.length == 0) {
            handler = InvalidDbRequestHandler(uid, "", "uid is empty", params)
        } else {
            val action = BridgeParams.getString(params, "action", "")
            handler = when (action) {
                "upsertConfig", "upsertCursor", "getConfig", "getCursor", "clearAll" ->
                    ConfigDbHandler(params, uid, action)
                "upsertConversation", "getAllConversations", "deleteConversation",
                "deleteConversationAndMessages", "updateUnreadCount" ->
                    ConversationDbHandler(params, uid, action)
                "deleteMessage", "upsertMessage", "getMessages", "getAllLatestMessages" ->
                    MessageDbHandler(params, uid, action)
                else -> InvalidDbRequestHandler(uid, action, "action is unsupported", params)
            }
        }
        val result = handler.execute()
        val error = result.error
        if (error != null) {
            val map = LinkedHashMap<String, Any>()
            map["code"] = error.code
            val msg = error.message
            map["msg"] = msg ?: empty
            callback.onResult(map)
            // When ImDebug is enabled, errors are also shown as a long toast with their code and
            // message.
            if (ImDebug.isEnabled()) {
                Toast.makeText(AppContextHolder.context, "IMDB ERROR:" + error.code + " , " + error.message, Toast.LENGTH_LONG).show()
            }
        } else {
            val map = LinkedHashMap<String, Any>()
            map["code"] = 1
            val data = LinkedHashMap<String, Any>()
            val rawData = result.rawData
            // When present, rawData replaces the whole payload, so neither cursor nor hasMore is
            // sent.
            if (rawData != null) {
                data["data"] = rawData
            } else {
                data["data"] = result.data ?: ArrayList<Any>()
                val cursor = result.cursor
                data["cursor"] = cursor ?: empty
                data["hasMore"] = result.hasMore
            }
            map["data"] = data
            callback.onResult(map)
        }
        val duration = SystemClock.elapsedRealtime() - startTime
        val reportError = result.error
        // No report is made when the result opts out. Successful results are still reported
        // however high dbErrorReportCount is: at 21, a failure is skipped but a success is
        // reported.
        if (!result.needReport) {
            return
        }
        if (reportError != null && dbErrorReportCount > 20) {
            return
        }
        // The report runs on the report executor with this service passed in, and the measured
        // duration covers both the handler and the callback.
        BackgroundTask.call(ImDbReportTask(handler, result, duration, this), ReportExecutor.get(), null)
    }

    override fun syncUserInfo(event: String?, user: User?) {
        // The sync runs on the IO executor, and the shared completion then runs on the callback
        // executor. The caller is not blocked and receives no result.
        BackgroundTask.call(UserSyncCallable(user, event, 14), ImExecutors.io(), null)
            .continueWith(UserSyncCompletion.shared, BackgroundTask.callbackExecutor, null)
    }

    override fun markDmPermissionDialogShown() {
        val state = DmPermissionManager.getState()
        // Sets the flag that shouldShowDmPermissionDialog checks, so after this call that method
        // returns false.
        state.preferences().storeBoolean(state.shownKey, true)
    }
}
