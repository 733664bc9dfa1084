/*
 * Shows a dialog listing saved login accounts, built when the view is created from two sources:
 * repository accounts, when that feature is on, and raw maps from the saved-account provider, when
 * saving is not disabled. Entries are merged, reduced to one per uid and sorted, then followed by
 * add-account and other-login rows in a RecyclerView whose adapter routes deletes and clicks to
 * callbacks. Views are looked up lazily and cached in fields that clearViews resets. Lifecycle
 * callbacks report show, click and dismiss events, and keep a weak activity reference for the
 * dismiss report.
 */
package com.ss.android.ugc.aweme.login.savelogin

import common.ButtonClickListener
import common.ClickableSpanBinder
import common.EventReporter2
import common.ExcludedPlatforms
import common.FirstLaunchTracker
import common.IntentFactory
import common.IntentHelper
import common.IsGoogleOneTapEnabled
import common.IsSaveLoginDisabled
import common.IsSavedAccountEnabled
import common.LaunchState
import common.ListUtils2
import common.LoginStateHolder
import common.NoChangeAnimator
import common.NoOpRunnable
import common.OidcAccountRepository
import common.PageSourceResolver
import common.PendingLoginState
import common.SavedAccountProvider
import common.AccountItem
import common.AccountDeleteCallback
import common.AccountClickHandler
import common.AccountComparator
import common.AddAccountItem
import common.OtherLoginItem
import common.SavedAccountAdapter
import common.StringPicker
import common.TrackerPage
import common.DialogTracker
import common.ViewModelLookup
import common.ViewInflater
import callbacks.ObserverAdapter

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.router.monitor.RouterPageMonitor
import com.bytedance.tux.input.TuxTextView
import com.google.gson.internal.LinkedTreeMap
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.journey.IPreLoginService
import com.ss.android.ugc.aweme.journey.PreLoginService
import com.ss.android.ugc.aweme.login.base.NativeLoginBaseDialog
import com.ss.android.ugc.aweme.login.viewmodel.LoginViewModel
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.tiktok.lite.go.R

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference


/**
 * Login dialog that fills its account list in onViewCreated and reports its own show, dismiss and
 * click events through the base dialog's hooks.
 */
class SaveLoginDialog : NativeLoginBaseDialog() {

	companion object {

		const val INITIAL_STATE = 0
	}

	/**
	 * Cached view, filled on first getTipView call and reset to null in clearViews.
	 */
	var tipView: TuxTextView?=null
	/**
	 * Cached list view, filled on first getAccountList call and reset to null in clearViews.
	 */
	var accountList: RecyclerView?=null
	val preLoginService: IPreLoginService = PreLoginService.get()
	/**
	 * Held weakly so the dialog does not keep the activity alive; onDismiss reports only if it is
	 * still reachable.
	 */
	var activityRef: WeakReference<FragmentActivity>?=null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ViewInflater.inflate(inflater, R.layout.qj, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.findViewById<TextView>(R.id.title)?.text =
			StringPicker.pick(R.string.d2z, R.string.d30)

		val context = getContext()
		val hostActivity = context as? FragmentActivity


// Bind string resources to TuxTextView via ClickableSpanBinder
		ClickableSpanBinder.bind(getTipView(), hostActivity, R.string.yh, R.string.yi)
		getTipView()?.setOnClickListener(ButtonClickListener.INSTANCE)


		// Collects repository accounts first, then provider accounts, so both sources can share a
		// uid before deduplication.
		val result = ArrayList<AccountItem>()
		if (IsSavedAccountEnabled.check()) {
			val accounts = OidcAccountRepository.accounts()
			for (info in accounts) {
				val savedAccount = SavedAccount()
				savedAccount.secUid = info.secUid
				savedAccount.bindPhone = info.bindPhone
				savedAccount.email = info.email
				savedAccount.nickname = info.nickname
				savedAccount.platform = info.platform
				savedAccount.uid = info.uid
				savedAccount.dTicket = ""
				savedAccount.lastActive = null
				savedAccount.avatar = info.avatar
				savedAccount.logoutTime = 0L
				// Integer division drops the last three digits, so 1700000123456 becomes
				// 1700000123.
				savedAccount.last_login_time = info.lastLoginTime / 1000L
				savedAccount.isOidcAccount = true
				result.add(savedAccount)
			}
		}
		var someList: ArrayList<LinkedTreeMap<String, Any>>?=null
		if (!IsSaveLoginDisabled.check()) {
			val list = SavedAccountProvider.get()
			// Any non-ArrayList result leaves someList null, which skips the map loop and is
			// passed to the click handler as null.
			someList = if (list is ArrayList<*>) list as ArrayList<LinkedTreeMap<String, Any>> else null
		}


		if (someList != null) {
			for (rawMap in someList) {
				val savedAccount = SavedAccount()
				savedAccount.lastActive  = rawMap["lastActive"] as? String
				savedAccount.avatar  = rawMap["avatar"] as? String
				savedAccount.secUid = rawMap["secUid"] as? String
				savedAccount.bindPhone = rawMap["bindPhone"] as? String
				savedAccount.email = rawMap["email"] as? String
				savedAccount.nickname = rawMap["nickname"] as? String
				// Gson parses JSON numbers into LinkedTreeMap as Double, so the value is read as
				// Double and truncated; a missing or non-numeric value gives 0.
				savedAccount.logoutTime = (rawMap["logoutTime"] as? Double)?.toLong() ?: 0L
				savedAccount.platform = rawMap["platform"] as? String ?: ""
				savedAccount.uid = rawMap["uid"] as? String ?: ""
				savedAccount.dTicket = rawMap["dTicket"] as? String ?: ""
				// Stored as a string; a missing or unparsable value gives 0.
				savedAccount.last_login_time = (rawMap["last_login_time"] as? String)?.toLongOrNull() ?: 0L


				// With one-tap enabled, only known platforms and Google one-tap accounts are listed
				if (IsGoogleOneTapEnabled.check()) {
					val platform = savedAccount.platform
					// Accounts whose platform matches neither this set nor google_onetap are
					// dropped from the list.
					if (platform == "sms_verification" ||
						platform == "email" ||
						platform == "username" ||
						platform == "tiktok" ||
						platform in ExcludedPlatforms.check()
					) {
						result.add(savedAccount)
					} else if (platform == "google_onetap") {
						result.add(savedAccount)
					} else {
						continue
					}
				} else {
					result.add(savedAccount)
				}
			}
		}






		// Non-SavedAccount items all fall under the null key. If uid 42 has a repository entry and
		// a provider entry, the repository one is kept because isOidcAccount is true; otherwise
		// ListUtils2 picks from the group.
		val groupedByUid = result.groupBy { (it as? SavedAccount)?.uid }.values.map { items ->
			items.firstOrNull { it is SavedAccount && it.isOidcAccount } ?: ListUtils2.pickDefault(items)
		}.let { deduped ->
			ListUtils2.sort(deduped, AccountComparator(16))
		}

		// These two rows are appended after sorting, so they always follow every account.
		val allItems = ArrayList<AccountItem>(groupedByUid).apply {
			add(AddAccountItem())
			add(OtherLoginItem())
		}

		val list = getAccountList()
		val animator = list?.itemAnimator
		// Turns off change animations only when the list uses this animator type.
		if (animator is NoChangeAnimator) {
			animator.animateChanges = false
		}

		// Orientation 1 is vertical, not reversed.
		getAccountList()?.layoutManager = LinearLayoutManager(view.context, 1, false)

		val list2 = getAccountList()

		val deleteCallback = AccountDeleteCallback(this, 309)
		// The handler sees the same list the adapter shows, including the two trailing rows, plus
		// the raw maps, which may be null.
		val clickHandler = AccountClickHandler(allItems, this, someList)
		val adapter = SavedAccountAdapter(allItems, deleteCallback, clickHandler)
		list2?.adapter = adapter
		DialogTracker.start(TrackerPage.NATIVE_SAVE_LOGIN_DIALOG)
		// Taken after tracking starts so onDismiss can report the same page against this activity.
		activityRef = WeakReference(DialogTracker.currentActivity())
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViews()
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		handler.post(NoOpRunnable.INSTANCE)
		val accountService: IAccountService? = AccountManager.getService()
		// The dismiss event is sent only when there is no account service or no logged-in user.
		if (accountService == null || !accountService.isLogin()) {
			val loginViewModel = getLoginViewModel()
			val state = loginViewModel?.showEmptyState
			EventReporter2.reportDismiss(
				state,
				false,
				this,
				mapOf("dialog_type" to getDialogTypePair().dialogType)
			)
		}

		val activity = activityRef?.get()
		if (activity != null) {
			DialogTracker.report(TrackerPage.NATIVE_SAVE_LOGIN_DIALOG, activity)
		}
	}

	/**
	 * This value also fills the dialog_type field of every event this class reports.
	 */
	override fun getDialogType(): String {
		return "save_login_dialog"
	}

	/**
	 * Observes login state and events with the dialog as lifecycle owner; each block runs only if
	 * the view model and that LiveData are present.
	 */
	override fun setupViewModel() {
		val vm = ViewModelLookup.of(this, null).get(LoginViewModel::class.java)
		loginViewModel = vm
		if (vm != null) {
			val state = vm.loginState
			if (state != null) {
				state.observe(this, ObserverAdapter(this,  99))
			}
		}
		val vm2 = loginViewModel
		if (vm2 != null) {
			val event = vm2.loginEvent
			if (event != null) {
				event.observe(this, ObserverAdapter(this,  100))
			}
		}
	}

	/**
	 * Starts the activity from IntentFactory, then reports a click if a pager exists; returns
	 * early with no activity.
	 */
	override fun onUnsupportedPlatform() {
		val activity = getActivity() ?: return
		val intent = IntentFactory.create(activity, Bundle())
		RouterPageMonitor.getDispatcher().dispatchActivityOpReached(activity, intent, "Context_startActivity_1")
		IntentHelper.prepare(intent, activity)

		// The activity launch goes through the Helios API hook, which may intercept it
		val hook = HeliosApiHook()
		val args = arrayOf<Any>(intent)
		val info = ExtraInfo(false, "(Landroid/content/Intent;)V",
			"dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOanZJbAkiHxgUK5zn6/LjUFyqHO183huCcXSDFYd34=")
		// When the hook intercepts, startActivity is skipped and postInvoke is told so with false.
		if (hook.preInvoke(11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args, "void", info).intercept) {
			hook.postInvoke(null, 11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args, info,
				false)
		} else {
			activity.startActivity(intent)
			hook.postInvoke(null, 11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args, info,
				true)
		}

		val pager = getPager()

		if (pager != null) {
			val item = pager.getCurrentItem()
			val viewModel = getLoginViewModel()
			val state = viewModel?.showEmptyState
			val fieldName: Map<String, String> = mapOf("dialog_type" to getDialogTypePair().dialogType)
			// The second argument is true only when the pager's current page is the first one.
			EventReporter2.reportClick(state, item == 0, this, fieldName)
		}
	}

	override fun clearViews() {
		super.clearViews()
		tipView = null
		accountList = null
	}

	/**
	 * Looks the list up in mView once and caches it, so after clearViews the next call searches
	 * the view again.
	 */
	fun getAccountList(): RecyclerView? {
		if (accountList == null) {
			accountList = mView?.findViewById<RecyclerView>(R.id.cku) as RecyclerView?
		}
		return accountList
	}

	/**
	 * Same lazy lookup and caching as getAccountList, for the tip text.
	 */
	fun getTipView(): TuxTextView? {
		if (tipView == null) {
			tipView = mView?.findViewById<TuxTextView>(R.id.d6z) as TuxTextView?
		}
		return tipView
	}

	override fun initLoginPanel() {
		super.initLoginPanel()
		val loginViewModel = getLoginViewModel()
		val state = loginViewModel?.showEmptyState
		val fieldName: Map<String, String> = mapOf("dialog_type" to getDialogTypePair().dialogType)
		EventReporter2.reportShow(
			state,
			false,
			PageSourceResolver.resolve(this),
			this,
			fieldName
		)
		// Compares case-sensitively with first_launch.
		val upperCase = LaunchState.launchSource.equals("first_launch")

		// Passes 1 when the launch source is not first_launch and 0 when it is.
		val firstLaunch = if (!upperCase) 1 else 0
		FirstLaunchTracker.track(firstLaunch)
	}

	override fun onResume() {
		super.onResume()
		// Clears the pending flag and unregisters the stored login listener, nulling it so it is
		// removed only once.
		PendingLoginState.pending = false

		val cb = PendingLoginState.callback
		if (cb != null) {
			LoginStateHolder.instance.removeLoginListener(cb)
			PendingLoginState.callback = null
		}
	}
}
