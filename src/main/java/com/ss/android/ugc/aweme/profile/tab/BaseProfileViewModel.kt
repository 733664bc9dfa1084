/*
 * Holds the list data source and page state for one profile tab, keyed by the uid in userInfo.
 * Subclasses create the data source and map results and errors to page states.
 * getOrCreateDataSource reuses the current source while its uid matches and otherwise swaps in a
 * new one wired to sourceCallback. refreshData either posts a private-account hint to
 * stateLiveData or starts a load, and headerState merges stateLiveData into the state the UI
 * observes. The model registers on EventBus3 when it is constructed and unregisters in onCleared,
 * where it also releases the source.
 */
package com.ss.android.ugc.aweme.profile.tab

import X.ArchiveRunnable
import X.BaseViewModel
import X.ContentClassifier
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AppContextHolder
import X.CurrentUserHolder
import X.ContentClassification
import X.EmptyInfo
import X.ErrorResult
import X.EventBus3
import X.AppLogEventLogger
import X.EventTracker2
import X.ExecutorProvider
import X.ExperimentGate2
import X.HintState
import androidx.lifecycle.MutableLiveData
import X.ListResult
import X.ListUtils2
import X.LiveDataUtil
import X.MessageListener
import X.ObservableValue
import X.PageState2
import X.PageStatus
import X.ProfileDataSource
import X.ProfileIdentity
import X.ProfileSyncCallback
import X.SourceCallback
import X.StoryArchFeature
import X.DefaultStatus
import X.StoryArchiveDataSource
import X.AwemeChangedEvent
import X.HeaderState
import X.TaskExecutor2
import Y.ActivityRunnable
import Y.LoadMoreMismatchCallable
import Y.ObserverAdapter2

import android.content.Context

import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.story.response.StoryArchDetail
import com.tiktok.lite.go.R

/**
 * type is fixed at construction; the value 10 is the only one that allows the story-archive
 * entrance update.
 */
abstract class BaseProfileViewModel<T : Any>(val type: Int) : BaseViewModel(), MessageListener {

    companion object {
        @JvmStatic
        fun isUserBlocked(viewModel: BaseProfileViewModel<*>): Boolean {
            // A missing user counts as not blocked.
            return viewModel.getCurrentUser()?.isBlocked == true
        }

        @JvmStatic
        fun createClassificationInfo(ctx: Context?, user: User?): ContentClassification {
            // A missing user yields viewer mode 0 and an empty uniqueId for the classifier, and
            // the viewer mode is stored in the result next to the code and message.
            val viewerMode = user?.audienceControlViewerMode ?: 0
            val uniqueId = user?.uniqueId ?: ""
            val (code, message) = ContentClassifier.get().classify(ctx, viewerMode, uniqueId)
            return ContentClassification(code, message, viewerMode)
        }
    }

    @JvmField var initialized: Boolean = false
    /**
     * The current source. getOrCreateDataSource replaces it when the uid changes, and
     * releaseDataSource clears it.
     */
    @JvmField var dataSource: ProfileDataSource<*, *, *, T>? = null

    @JvmField var userState: ProfileSyncCallback? = null
    @JvmField val stateLiveData = MutableLiveData<PageState2>()
    val loadStatusLiveData = MutableLiveData<PageStatus>(DefaultStatus)

    @JvmField var keyword: String = ""
    @JvmField var userInfo: ProfileIdentity = ProfileIdentity("", "")

    @JvmField var teenSecUserId: String = ""

    /** Aggregated page state observed by the UI. */
    val headerState = ObservableValue<HeaderState<T>>()
    val accountService: IAccountService = AccountManager.instance()

    val dataSourceLazy = LazyFactory.create { createDataSource() }

    init {
        // headerState follows stateLiveData, so hint and error states posted there reach the
        // observers of headerState.
        headerState.addSource(stateLiveData, ObserverAdapter2(this@BaseProfileViewModel, 87))
        // Paired with unregister in onCleared so the bus stops delivering onMessage once the model
        // is cleared.
        EventBus3.get().register(this)
    }

    abstract fun createDataSource(): ProfileDataSource<*, *, *, T>

    abstract fun createSuccessState(result: ListResult<T>): PageState2

    abstract fun createErrorState(error: ErrorResult): PageState2

    open fun refreshData() {
        if (isPrivateProfile(getCurrentUser())) {
            showPrivateAccountHint()
            return
        }
        getOrCreateDataSource().load()
    }

    fun isPrivateProfile(user: User?): Boolean {
        if (user == null) return false
        if (isSelf()) return false
        // A profile is private only when the user is secret and followStatus is neither 1 nor 2.
        // Example: a secret user with followStatus 0 gets the hint, and the viewer's own profile
        // never does.
        if (!user.isSecret || user.followStatus == 1 || user.followStatus == 2) return false
        return true
    }

    fun buildEmptyInfo(user: User?): EmptyInfo {
        val ctx = safeContext
        val uniqueId = user?.uniqueId ?: ""
        // Turns the {0} placeholder into %s for String.format, then fills it with uniqueId, which
        // is empty when the user is null.
        val tpl = ctx.getString(R.string.ds_).replace("{0}", "%s", ignoreCase = false)
        val hintText = java.lang.String.format(tpl, uniqueId)
        val buttonText = ctx.getString(R.string.ds9)
        return EmptyInfo(buttonText, hintText)
    }

    val currentList: List<T>?
        get() = headerState.getValue()?.result?.list

    fun getOrCreateDataSource(): ProfileDataSource<*, *, *, T> {
        val existing = dataSource
        if (existing != null) {
            // The same uid reuses the source. For a different uid the callback is removed from the
            // old source, so its results stop reaching this model. Example: a source for uid A
            // while userInfo.uid is B leads to a new source.
            if (existing.uid == userInfo.uid) return existing
            existing.removeListener(sourceCallback)
        }
        val ds: ProfileDataSource<*, *, *, T> = createDataSource()
        dataSource = ds
        ds.addListener(sourceCallback)
        return ds
    }

    fun isSelf(): Boolean =
        userInfo.uid.isNotEmpty() && userInfo.uid == accountService.uid

    fun getCurrentUser(): User? {
        // On the viewer's own profile, the global current user is used when userState has none;
        // other profiles use userState only.
        return if (isSelf()) {
            (userState?.user ?: CurrentUserHolder.holder.user)
        } else {
            userState?.user
        }
    }

    fun runOnActivity(code: Int) {
        // Does nothing when no activity is on the stack.
        val activity = ActivityStack.getTopActivity()
        if (activity != null) {
            activity.runOnUiThread(ActivityRunnable(code, activity, 3))
        }
    }

    fun reportSourceMismatch() {
        // The state is reported whenever a source exists, but the mismatch event is logged only
        // when the source is missing or its uid differs.
        dataSource?.reportState(2)
        val reason = when {
            dataSource == null -> "source_null"
            dataSource!!.uid != userInfo.uid -> "source_uid_error"
            else -> return
        }
        val category = if (isSelf()) "personal_homepage" else "others_homepage"
        TaskExecutor2.submit(LoadMoreMismatchCallable("load_more_source_not_match", reason, category, 1), AppLogEventLogger.executor(), null)
    }

    fun showPrivateAccountHint() {
        val ctx = safeContext
        val title = ctx.getString(R.string.emb)
        val subtitle = ctx.getString(R.string.drq)
        LiveDataUtil.post(stateLiveData, HintState(title, subtitle))
    }

    val sourceCallback = SourceCallback(this)

    /**
     * Prefers the top activity and falls back to the application context.
     */
    val safeContext: Context
        get() = ActivityStack.getTopActivity() ?: AppContextHolder.appContext

    override fun onMessage(event: AwemeChangedEvent) {
        if (event.key == "update_story_archive_entrance") {
            val aid: String = event.value as? String ?: ""
            updateStoryArchiveEntrance(aid)
        }
    }

    override fun onCleared() {
        super.onCleared()
        releaseDataSource()
        EventBus3.get().unregister(this)
    }

    fun releaseDataSource() {
        dataSource?.let {
            it.removeListener(sourceCallback)
            dataSource = null
        }
    }

    fun updateStoryArchiveEntrance(aid: String) {
        // Runs only on the viewer's own profile, for type 10, with the story-archive feature
        // enabled.
        if (!isSelf() || type != 10 || !StoryArchFeature.isEnabled()) return
        val ds = getOrCreateDataSource()
        if (ds !is StoryArchiveDataSource<*, *, *, *>) return
        val archDetail: StoryArchDetail? = ds.storyArchDetail
        // dsAid is the aid of the first archived item, or null when there are no items.
        val dsAid: String? = archDetail?.items?.let { list ->
            (ListUtils2.getOrNull(0, list) as Aweme?)?.aid
        }
        val shouldCheck = ds.shouldCheck
        var enabled = false
        // An aid equal to the first archived item's aid means the entrance needs no update.
        if (aid == dsAid) return
        if (shouldCheck) {
            enabled = ExperimentGate2.check(2, 3)
            // When a check is required, the gate result decides whether to claim the loading flag;
            // if another run already holds the flag, this call stops.
            if (enabled && ds.loading.compareAndSet(false, true).not()) return
        }
        EventTracker2.submit(ExecutorProvider.executor(), ArchiveRunnable(ds, enabled, 2))
    }

}
