/*
 * Shows a screen for editing a birthday behind an age gate. onCreate builds the views from an
 * EditAgeGateUiConfig taken from a lazily resolved config, and fills the title, subtitle, date
 * field and age hint with config values or string-resource fallbacks. It also wires up the date
 * picker, the submit button and two coroutines launched from the activity lifecycle. The fields
 * calendar, birthday, the selected counters and isSubmitted are shared state: computeAge,
 * requestSubmit and onDestroy read them. finishWithResult returns either a plain cancel code or an
 * AgeGateActivityResult extra, and every analytics event passes through trackEvent, which merges
 * in the config's event params.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui.v2

import common.ActionButton
import X.ActivityResultHelper
import common.AgeCalculator
import common.AgeEditState
import common.AgeHintTextView
import X.BaseAgeGateActivity
import common.ConfirmCallback
import X.ContextWrapperHelper
import common.CoroutineLauncher
import common.DateFormatHelper
import common.DatePickerView
import X.DebugFlags
import common.DialogBuilder
import common.DialogConfigurer
import common.DialogKeyHandler
import common.DialogShower
import common.EventLogger2
import common.EventParams2
import common.InitialLoadCoroutine
import common.LanguageProvider
import common.LifecycleScopes
import common.MapFactory
import common.NavActionBuilder
import common.NavActionList
import common.NavBar
import common.ObserveStateCoroutine
import common.OnDateChangeListener
import common.RegionProvider
import X.SavedStateHelper
import X.SplitCompatSwitch
import common.SubmitBirthdayRequest
import common.ThemeAttrResolver
import common.ViewInflater

import listeners.ActivityClickListener
import listeners.ConfigClickListener

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.input.TuxTextView
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.compliance.api.AgeGateActivityResult
import com.ss.android.ugc.aweme.compliance.api.EditAgeGateConfig
import com.ss.android.ugc.aweme.compliance.api.EditAgeGateUiConfig
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.pns.agegate.v2.viewmodel.BaseAgeGateViewModel
import com.tiktok.lite.go.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.Pair

class AgeGateEditActivityV2 : BaseAgeGateActivity() {
    /**
     * Lazy config handle; every use casts its value to EditAgeGateConfig, so the UI config and the
     * event params come from the same object.
     */
    val editConfig = lazy(DialogKeyHandler(this, 125))

    /**
     * Lazy view model handle; requestSubmit casts it to BaseAgeGateViewModel before submitting.
     */
    val viewModel = lazy(DialogKeyHandler(this, 127))

    var editState: AgeEditState? = null

    /**
     * When set, computeAge uses this date in preference to the birthday string.
     */
    var calendar: Calendar? = null
    /**
     * onDestroy reports these three counters and their maximum; for example day 2, month 0, year 5
     * gives selected_cnt "5".
     */
    var selectedYear = 0
    var selectedMonth = 0
    var selectedDay = 0

    /**
     * Reported by onDestroy as is_submit, "1" when true and "0" otherwise.
     */
    var isSubmitted = false
    var startTimeMillis = 0L

    lateinit var navBar: NavBar
    lateinit var iconView: ImageView
    lateinit var titleText: TuxTextView
    lateinit var subtitleText: TuxTextView
    lateinit var dateInput: EditText
    lateinit var ageHintView: AgeHintTextView
    lateinit var errorText: TuxTextView
    lateinit var datePicker: DatePickerView
    lateinit var submitButton: ActionButton

    /**
     * Read with the yyyy-MM-dd pattern of parseDate; while it is null, requestSubmit does nothing.
     */
    var birthday: String? = null

    override fun onCreate(bundle: Bundle?) {
        // Saved state is restored before super.onCreate, and only while the debug flag is on.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle)
        }
        // The theme is set before super.onCreate and before inflation so that the inflated views
        // pick it up.
        setTheme(R.style.n5)
        super.onCreate(bundle)

        val rootView = FrameLayout(this).apply {
            fitsSystemWindows = true
        }
        ViewInflater.inflate(R.layout.rd, this, rootView)
        setContentView(rootView)

        navBar = findViewById(R.id.al4)
        iconView = findViewById(R.id.al0)
        titleText = findViewById(R.id.akx)
        subtitleText = findViewById(R.id.akw)
        dateInput = findViewById(R.id.akz)
        ageHintView = findViewById(R.id.al2)
        errorText = findViewById(R.id.al1)
        datePicker = findViewById(R.id.aky)
        submitButton = findViewById(R.id.al3)
        findViewById<View>(R.id.c6i)

        val config: EditAgeGateUiConfig = (editConfig.value as EditAgeGateConfig).uiConfig

        navBar.setNavActions(NavActionList().apply {
            addActions(NavActionBuilder().apply {
                setBack()
                iconTint = 2131100478
                tintEnabled = true
                setAction(DialogKeyHandler(this@AgeGateEditActivityV2, 126))
            })
            showDivider = false
        })

        // A null or blank config title falls back to a resource string; the subtitle below follows
        // the same rule.
        titleText.text = config.title.let {
            if (it.isNullOrBlank()) getString(R.string.af_) else it
        }
        titleText.visibility = View.VISIBLE

        subtitleText.text = config.content.let {
            if (it.isNullOrBlank()) getString(R.string.exe) else it
        }
        subtitleText.visibility = View.VISIBLE

        if (!config.imageUrl.isNullOrEmpty()) {
            iconView.visibility = View.VISIBLE
        }

        submitButton.text = getString(R.string.bza)

        // Uses the config birthdate when it parses, for example "2000-05-03"; when it is null,
        // empty or unparseable, the default is today minus one year.
        val defaultDate = parseDate(config.defaultBirthdate)
            ?: Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time
        // The upper bound stays null when the config has none or it fails to parse, and is
        // otherwise wrapped in a Calendar for the picker.
        val upperBoundDate = parseDate(config.upperBoundDate)?.let { boundDate ->
            Calendar.getInstance().apply { setTime(boundDate) }
        }
        datePicker.setup(defaultDate, upperBoundDate)

        // Long-style date format in the app's language and region; the same instance goes to the
        // picker listener, so the text shown matches the picker.
        val dateFormat = DateFormat.getDateInstance(1, Locale(LanguageProvider.getLanguage(), RegionProvider.getRegion()))

        dateInput.apply {
            // TYPE_NULL together with non-focusable blocks typing in the field, while it stays
            // enabled so it can still take clicks.
            inputType = InputType.TYPE_NULL
            isFocusable = false
            isEnabled = true

            if (config.prefillDate) {
                setText(dateFormat.format(defaultDate))
            } else {
                hint = getString(R.string.a9p)
            }
        }

        ageHintView.visibility = View.VISIBLE
        // Age text is only set when ageSelectDisplay is not -1 and the date is prefilled;
        // otherwise the hint is visible with its layout text.
        if (config.ageSelectDisplay != -1 && config.prefillDate) {
            val age21 = AgeCalculator.getAge(defaultDate)
            ageHintView.apply {
                setTuxFont(41)
                // The age picks the plural form and is also the format argument, so an age of 21
                // fills the number into that form.
                text = this@AgeGateEditActivityV2.resources.getQuantityString(R.plurals.bq, age21, age21)
            }
        }

        datePicker.onDateChangeListener = OnDateChangeListener(this, dateFormat)

        submitButton.setOnClickListener(ActivityClickListener(this, 51))

        val hintText = config.hintContent
        // The ineligible path runs only when hintContent is non-blank and statusType is not -1: it
        // logs the status, shows the hint as an error and hides submit.
        if (!hintText.isNullOrBlank()) {
            val statusType = config.statusType
            if (statusType != -1) {
                trackEvent(
                    "age_edit_inegible_show",
                    MapFactory.mutableMapOf(Pair("error_type", statusType.toString()))
                )
                errorText.text = config.hintContent.orEmpty()
                errorText.visibility = View.VISIBLE
                errorText.setTuxFont(51)
                submitButton.visibility = View.GONE

                if (config.statusType == 2) {
                    // Status 2 takes one theme colour and every other status another; a colour
                    // that fails to resolve becomes 0.
                    errorText.setTextColor(ThemeAttrResolver.resolveColor(this, R.attr.b7)?.toInt() ?: 0)
                } else {
                    errorText.setTextColor(ThemeAttrResolver.resolveColor(this, R.attr.ml)?.toInt() ?: 0)
                }

                dateInput.setOnClickListener(ConfigClickListener(config, this, 11))
                // Only status 0 without a prefilled date shows submit and the picker again; any
                // other status leaves the picker invisible but still taking up layout space.
                if (config.statusType == 0 && !config.prefillDate) {
                    submitButton.visibility = View.VISIBLE
                    datePicker.visibility = View.VISIBLE
                } else {
                    datePicker.visibility = View.INVISIBLE
                }
            }
        }

        CoroutineLauncher.launch(LifecycleScopes.of(lifecycle), null, null, InitialLoadCoroutine(this, null), 3)
        CoroutineLauncher.launch(LifecycleScopes.of(lifecycle), null, null, ObserveStateCoroutine(this, null), 3)

        // The start time is taken after all view setup, just before the page-show event.
        startTimeMillis = System.currentTimeMillis()
        trackEvent("show_age_edit_page", mutableMapOf())
        ContextWrapperHelper.refresh(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val params = mutableMapOf<String, String>()
        params["default_format"] = DateFormatHelper.getPattern(Locale(LanguageProvider.getLanguage(), RegionProvider.getRegion()))
        params["day"] = selectedDay.toString()
        params["month"] = selectedMonth.toString()
        params["year"] = selectedYear.toString()
        params["selected_cnt"] = Math.max(selectedDay, Math.max(selectedMonth, selectedYear)).toString()
        params["is_submit"] = if (isSubmitted) "1" else "0"
        // The event name depends on whether the config's "user" param equals "edit".
        trackEvent(
            if ((editConfig.value as EditAgeGateConfig).eventConfig.params["user"] == "edit") {
                "age_edit_scroll_results"
            } else {
                "age_scroll_result"
            },
            params
        )
    }

    /**
     * If the skip check returns true, the raw context is attached and SplitCompat and the
     * transaction commit are skipped; if the check throws, the normal wrapped path runs.
     */
    override fun attachBaseContext(context: Context) {
        var contextToSplitCompat = context
        try {
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(contextToSplitCompat)
                return
            }
        } catch (err: Throwable) {
        }
        contextToSplitCompat = ContextWrapperHelper.wrap(contextToSplitCompat)
        super.attachBaseContext(contextToSplitCompat)
        // SplitCompat is installed on the activity, after super.attachBaseContext, so the
        // activity's own context is the one set up.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (err: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        // Runs only after the context is attached and SplitCompat is installed.
        Lego.DelayTransaction.INSTANCE.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 goes to the helper; super still receives every result.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A back press reports Cancelled, which finishWithResult turns into result code 0 with no
        // data.
        finishWithResult(AgeGateActivityResult.Cancelled)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // SplitCompat is reinstalled before super handles the new configuration, using the same
        // flag choice as attachBaseContext.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (err: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(configuration)
        ContextWrapperHelper.refresh(this)
    }

    override fun onStop() {
        super.onStop()
        // The pre-draw pass is forced only when the optimizer holds a context, and any error from
        // it is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (err: Throwable) {
            }
        }
    }

    // Known server error codes map to localized messages; others fall back to the server text.
    fun getErrorMessage(errorCode: Int, errorMsg: String): String {
        return when (errorCode) {
            // The listed codes pick plural forms of one resource with quantities 0 to 4, for
            // example 3008026 gives quantity 3; 3008038 uses a fixed string.
            3008010 -> resources.getQuantityString(R.plurals.bs, 0, 0)
            3008012 -> resources.getQuantityString(R.plurals.bs, 1, 1)
            3008008 -> resources.getQuantityString(R.plurals.bs, 2, 2)
            3008026 -> resources.getQuantityString(R.plurals.bs, 3, 3)
            3008020 -> resources.getQuantityString(R.plurals.bs, 4, 4)
            3008038 -> getString(R.string.exg)
            else -> errorMsg.ifEmpty { getString(R.string.efi) }
        }
    }

    /**
     * Cancelled sets code 0 with no intent; any other result sets -1 with the result under
     * "age_gate_result", and the activity then finishes.
     */
    fun finishWithResult(result: AgeGateActivityResult) {
        if (result is AgeGateActivityResult.Cancelled) {
            setResult(0)
        } else {
            setResult(-1, Intent().putExtra("age_gate_result", result))
        }
        finish()
    }

    /**
     * Returns null when neither calendar nor birthday yields a date, or when the computed age is
     * negative.
     */
    fun computeAge(): Int? {
        val date = calendar?.time ?: parseDate(birthday)
        if (date != null) {
            val age = AgeCalculator.getAge(date)
            if (age.toInt() >= 0) {
                return age
            }
        }
        return null
    }

    fun parseDate(dateString: String?): Date? {
        return if (dateString.isNullOrEmpty()) {
            null
        } else {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day such as
                // "2001-02-30" rolls over into March instead of failing.
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(dateString)
            } catch (err: Exception) {
                null
            }
        }
    }

    // The config's tracking params are merged into every event.
    fun trackEvent(eventName: String, params: MutableMap<String, String>) {
        // The config params are added after the caller's, so on a key clash the config value wins;
        // the caller's map is also modified.
        params.putAll((editConfig.value as EditAgeGateConfig).eventConfig.params)
        val paramsBuilder = EventParams2()
        params.entries.forEach { entry -> paramsBuilder.put(entry.key, entry.value) }
        EventLogger2.log(eventName, paramsBuilder.params)
    }

    fun requestSubmit() {
        val dateString = birthday ?: return
        // The button shows loading before the submit call; nothing in this method clears it.
        submitButton.setLoading(true)
        BaseAgeGateViewModel.submit(viewModel.value as BaseAgeGateViewModel, SubmitBirthdayRequest(dateString), false, 0, 14)
    }

    fun showConfirmDialog(age: Int, onConfirm: () -> Unit) {
        // The message shows the date text as displayed in the field, or an empty string when the
        // field has no text.
        val birthdayString = dateInput.text?.toString() ?: ""
        val builder = DialogBuilder(this).apply {
            // The age is applied both as a format argument and as a literal placeholder
            // replacement, so either kind of template in the resource gets the number.
            setTitle(
                String.format(getString(R.string.bze), age).replace(
                    "{s_numericAge}",
                    age.toString(),
                    ignoreCase = false
                )
            )
            setMessage(
                getString(R.string.bzb).replace(
                    "{s_mo/dy/year}",
                    birthdayString,
                    ignoreCase = false
                )
            )
            // The dialog cannot be dismissed by cancelling; onConfirm is wrapped in a
            // ConfirmCallback that is bound to this activity.
            cancelable = false
            DialogConfigurer.setConfirmAction(this@apply, ConfirmCallback(this@AgeGateEditActivityV2, onConfirm, 3))
        }
        DialogShower(builder).show()
    }

    companion object {
        const val UNSET_CODE = 0
    }
}
