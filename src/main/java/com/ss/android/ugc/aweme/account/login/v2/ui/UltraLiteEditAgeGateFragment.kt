/*
 * Runs an age-gate edit screen and reports the user's actions to analytics. onCreateView inflates
 * the layout and binds the lateinit views. onViewCreated attaches listeners and, when an error
 * message and type are supplied, shows that error and decides whether the date picker and submit
 * button stay usable. bindState later fills the title, links, nav bar, date bounds and age hint
 * from an EditAgeGateState. showFeedbackDialog turns a PNSFeedbackModel into a dialog, a toast or
 * an inline error. Every event goes through logEvent, which merges in the screen's log parameters.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui

import shared.ActionButton
import shared.AgeCalculator
import shared.AgeGateView
import shared.AgeHintTextView
import shared.DatePickerView
import shared.DateFormatHelper
import shared.DialogBuilder
import shared.DialogButtonBinder
import shared.DialogConfigurer
import shared.DialogKeyHandler
import shared.DialogShower
import shared.DisplayMode
import shared.EditAgeGateState
import shared.EditModeInitializer
import shared.ErrorLevel
import shared.FeedbackAction
import shared.LanguageProvider
import androidx.lifecycle.LiveData
import shared.LinkClickSpan
import shared.NavAction
import shared.NavActionBuilder
import shared.NavActionList
import shared.NavActionNone
import shared.NavBar
import shared.NavButtonType
import shared.NavPosition
import shared.NavTitle
import shared.RegionProvider
import shared.StatusType
import shared.StringChecker
import shared.ThemeAttrResolver
import shared.ToastBuilder
import shared.TuxFontSpan
import shared.DialogStyle
import shared.DatePickerListener
import shared.DialogPrimaryListener
import shared.DialogSecondaryListener
import shared.ViewInflater
import shared.ViewModelInitializer

import listeners.DualTargetClickListener
import listeners.SingleTargetClickListener

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.bytedance.tux.input.TuxTextView
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.pns.agegate.data.PNSFeedbackModel
import com.ss.android.ugc.aweme.pns.agegate.data.PNSHyperlink
import com.ss.android.ugc.aweme.pns.agegate.data.PNSNavButton
import com.tiktok.lite.go.R

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * Implements AgeGateView: the three LiveData getters expose viewModel's streams, and the setter
 * overrides push text and state into the bound views.
 */
class UltraLiteEditAgeGateFragment : Fragment(), AgeGateView {

    /**
     * Each lazy value is computed on first read by the delegate object shown. errorTypeLazy is
     * read only in bindState, while errorTypeValue backs getErrorType, so the two are separate
     * values.
     */
    private val errorTypeLazy: Int by lazy(DialogKeyHandler(this, 114))
    private val errorMessageLazy: String by lazy(DialogKeyHandler(this, 117))
    private val errorTypeValue: Int by lazy(DialogKeyHandler(this, 119))
    private val isEditModeLazy: Boolean by lazy(EditModeInitializer(this))
    private val logParamsLazy: Map<String, String> by lazy(DialogKeyHandler(this, 118))
    val viewModelLazy by lazy(ViewModelInitializer(this))

    /**
     * Assigned only in onCreateView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navBar: NavBar
    lateinit var titleView: TuxTextView
    lateinit var subtitleView: TuxTextView
    lateinit var datePicker: DatePickerView
    lateinit var dateInput: EditText
    lateinit var errorView: TuxTextView
    lateinit var hintView: AgeHintTextView
    lateinit var submitButton: ActionButton

    /**
     * The counters start at NO_VALUE (0). logConfirmClick treats 0 as "not edited", and onDestroy
     * logs each counter and their maximum.
     */
    var selectedDay = NO_VALUE
    var selectedMonth = NO_VALUE
    var selectedYear = NO_VALUE
    /**
     * Sent as is_submit ("1" or "0") in the onDestroy event.
     */
    var isSubmitted = false

    /**
     * Supplies errorEvent, popupEvent and dialogEvents to the AgeGateView getters.
     */
    val viewModel: TTKCustomViewModel by lazy(DialogKeyHandler(this, 120))

    override fun getErrorEvents(): LiveData<Unit> = viewModel.errorEvent

    override fun getPopupEvents(): LiveData<Unit> = viewModel.popupEvent

    override fun getDialogEvents(): LiveData<Unit> = viewModel.dialogEvents

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the view is returned unattached and the fragment
        // machinery adds it to the container.
        val view = ViewInflater.inflate(inflater, R.layout.rd, container, false)
        navBar = view.findViewById(R.id.al4)
        titleView = view.findViewById(R.id.akw)
        subtitleView = view.findViewById(R.id.akx)
        datePicker = view.findViewById(R.id.aky)
        dateInput = view.findViewById(R.id.akz)
        errorView = view.findViewById(R.id.al1)
        hintView = view.findViewById(R.id.al2)
        submitButton = view.findViewById(R.id.al3)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        submitButton.setOnClickListener(SingleTargetClickListener(this, 48))
        datePicker.listener = DatePickerListener(this)
        // The error branch runs only when the message has non-whitespace text and the error type
        // is not -1; otherwise the layout keeps its inflated visibility.
        if (errorMessageLazy.isNotBlank() && getErrorType() != -1) {
            val errorEventName = "age_edit_inegible_show"
            val params = mutableMapOf("error_type" to getErrorType().toString())
            logEvent(errorEventName, params, getLogParams())
            errorView.text = errorMessageLazy
            errorView.visibility = View.VISIBLE
            // Both branches hide the submit button and apply font 51. They differ only in text
            // colour: attribute b7 for the verified status and ml for any other status. A colour
            // that cannot be resolved falls back to 0.
            if (getErrorType() == StatusType.STATUS_TYPE_VERIFIED.value) {
                submitButton.visibility = View.GONE
                errorView.setTuxFont(51)
                errorView.setTextColor(ThemeAttrResolver.resolve(requireContext(), R.attr.b7) ?: 0)
            } else {
                submitButton.visibility = View.GONE
                errorView.setTuxFont(51)
                val view = errorView
                view.setTextColor(ThemeAttrResolver.resolve(requireContext(), R.attr.ml) ?: 0)
            }
            val input = dateInput
            // The date field's click listener is attached only on this error path.
            input.setOnClickListener(DualTargetClickListener(this, input, 10))
            // The picker becomes INVISIBLE, which keeps its layout space, and the method returns
            // with submit hidden, unless the status is unknown and edit mode is off. Only that one
            // case makes both the submit button and the picker visible again.
            if (getErrorType() != StatusType.STATUS_TYPE_UNKNOWN.value || isEditModeLazy) {
                datePicker.visibility = View.INVISIBLE
                return
            }
            submitButton.visibility = View.VISIBLE
            datePicker.visibility = View.VISIBLE
        }
    }

    override fun bindState(state: EditAgeGateState?) {
        // A null state is ignored, leaving every view as it was.
        if (state == null) return
        if (state.subtitleText.isNullOrBlank()) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.text = state.subtitleText
            subtitleView.visibility = View.VISIBLE
        }
        val title = state.titleText
        val links = state.hyperlinks
        // Hyperlinks are applied only when a title is shown; the title text is rebuilt as spans,
        // and LinkMovementMethod makes those spans respond to taps.
        if (title.isNullOrBlank()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
            val c = ThemeAttrResolver.resolve(requireContext(), R.attr.ml) ?: 0
            titleView.setTextColor(c)
            val h = ThemeAttrResolver.resolve(requireContext(), R.attr.bf) ?: 0
            titleView.setHighlightColor(h)
            if (!links.isNullOrEmpty()) {
                titleView.text = buildHyperlinkText(titleView.text.toString(), links)
                titleView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        val buttons = state.buttons
        val navTitle = state.navTitle
        var left: PNSNavButton? = null
        var right: PNSNavButton? = null
        // Each button is sorted by position. If two buttons share a side the later one wins, and a
        // button with any other position is ignored.
        if (buttons != null) {
            for (btn in buttons) {
                if (btn.position == NavPosition.LEFT) left = btn
                else if (btn.position == NavPosition.RIGHT) right = btn
            }
        }
        navBar.visibility = View.VISIBLE
        // A side with no button gets NavActionNone from buildNavAction; a null navTitle becomes an
        // empty title.
        val actions = NavActionList().apply {
            setLeft(buildNavAction(left))
            this.title = NavTitle().apply { text = navTitle ?: "" }
            setRight(buildNavAction(right))
            titleCentered = false
        }
        navBar.setNavActions(actions)
        submitButton.text = state.actionText
        dateInput.hint = state.hint
        // inputType 0 accepts no typed text, so the field's content comes through setDateText
        // rather than the keyboard.
        dateInput.inputType = 0
        dateInput.typeface = Typeface.DEFAULT
        dateInput.isEnabled = true
        // A null selectedDate shows today, and a null maxDate makes today the latest date the
        // picker allows.
        datePicker.setDate(state.selectedDate ?: Date(), null)
        datePicker.setUpperBoundDate(Calendar.getInstance().apply { time = state.maxDate ?: Date() })
        // The age hint is visible only in DISPLAY mode.
        hintView.visibility = if (state.displayMode == DisplayMode.DISPLAY) View.VISIBLE else View.GONE
        // Age is computed from selectedDate and used as both the plural quantity and the format
        // argument. For example, age 17 becomes getQuantityString(bq, 17, 17). Without an activity
        // the hint is set to an empty string.
        if (errorTypeLazy != -1 && isEditModeLazy) {
            hintView.setTuxFont(41)
            val act = activity?.applicationContext?.resources
            val age = AgeCalculator.calculate(state.selectedDate)
            setHint(act?.getQuantityString(R.plurals.bq, age, age) ?: "")
        }
    }

    /**
     * Turns plain text into styled, clickable text. Newlines become <br>, and each link's text is
     * wrapped in an anchor. For example, "Read Terms\nnow" with link text "Terms" and action "x"
     * becomes Read <a href="x">Terms</a><br>now. The result is parsed as HTML, and each URLSpan
     * range then gets a LinkClickSpan, a Tux font span and a themed colour span. The URLSpan
     * itself is left in place, and any failure from setSpan is swallowed.
     */
    fun buildHyperlinkText(text: String?, hyperlinks: List<PNSHyperlink>?): SpannableStringBuilder {
        var htmlText = text?.replace("\n", "<br>")
        // Every occurrence of a link's text, matched as plain text, is wrapped in an
        // anchor whose href is the link action. Links are applied in list order, each on the
        // already rewritten text.
        hyperlinks?.forEach { hyperlink ->
            htmlText = htmlText?.replace(
                (hyperlink.ageGateHyperlinkText ?: ""),
                "<a href=\"${hyperlink.ageGateHyperlinkAction}\">${hyperlink.ageGateHyperlinkText}</a>"
            )
        }
        // The two-argument fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        val builder = SpannableStringBuilder.valueOf(
            if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(htmlText, 63)
            else Html.fromHtml(htmlText)
        )
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            val clickSpan = LinkClickSpan()
            try { builder.setSpan(clickSpan, builder.getSpanStart(span), builder.getSpanEnd(span), 17) } catch (e: Throwable) {}
            val fontSpan = TuxFontSpan(42, false)
            try { builder.setSpan(fontSpan, builder.getSpanStart(span), builder.getSpanEnd(span), 18) } catch (e: Throwable) {}
            val colorSpan = ForegroundColorSpan(ThemeAttrResolver.resolve(requireContext(), R.attr.mf) ?: 0)
            try { builder.setSpan(colorSpan, builder.getSpanStart(span), builder.getSpanEnd(span), 18) } catch (e: Throwable) {}
        }
        return builder
    }

    /**
     * Only BACK and CLOSE produce a visible icon with a click listener, each built from a
     * different key (115 or 116). Any other type, including a null button, yields NavActionNone.
     */
    fun buildNavAction(button: PNSNavButton?): NavAction = when (button?.type) {
        NavButtonType.BACK -> NavActionBuilder().apply {
            applyDefaults()
            iconRes = R.drawable.ic_iconmonstr_arrow_left_line_24
            iconVisible = true
            setClickListener(DialogKeyHandler(DialogKeyHandler(this@UltraLiteEditAgeGateFragment, 115), 237))
        }
        NavButtonType.CLOSE -> NavActionBuilder().apply {
            applyDefaults()
            iconRes = R.drawable.tt_ic_icon_timelineedittool_close_24
            iconVisible = true
            setClickListener(DialogKeyHandler(DialogKeyHandler(this@UltraLiteEditAgeGateFragment, 116), 237))
        }
        else -> NavActionNone()
    }

    /**
     * A null text leaves the field unchanged.
     */
    override fun setDateText(text: String?) { text?.let { dateInput.setText(it) } }
    override fun setHint(hint: String?) { hintView.text = hint }
    override fun setSubmitEnabled(enabled: Boolean) { submitButton.isEnabled = enabled }
    override fun setLoading(loading: Boolean) { submitButton.setLoading(loading) }

    fun getLogParams(): Map<String, String> = logParamsLazy

    fun getErrorType(): Int = errorTypeValue

    /**
     * result is "1" when the user responded and "2" otherwise; user_type and type are fixed
     * values.
     */
    fun logPopupResponse(responded: Boolean) {
        logEvent("age_gate_popup_response", mutableMapOf(
            "result" to (if (responded) "1" else "2"),
            "user_type" to "edit",
            "type" to "-1007"
        ), getLogParams())
    }

    /**
     * Each edit flag is "0" only while its counter is still 0. verification_required is "1" when
     * url is empty or null. For example, year 0, month 3, day 0 and no url give edit_year "0",
     * edit_month "1", edit_day "0" and verification_required "1".
     */
    fun logConfirmClick(errorCode: Int?, url: String?) {
        val params = mutableMapOf(
            "edit_year" to (if (selectedYear == 0) "0" else "1"),
            "edit_month" to (if (selectedMonth == 0) "0" else "1"),
            "edit_day" to (if (selectedDay == 0) "0" else "1"),
            "verification_required" to (if (!StringChecker.isNotEmpty(url)) "1" else "0")
        )
        if (errorCode != null) params["verification_reason"] = errorCode.toString()
        logEvent("age_edit_confirm_click", params, getLogParams())
    }

    /**
     * With no dialog model, callback receives CONTINUE at once and no dialog is shown. Otherwise
     * callback is handed to the dialog listeners and is not called here. The error handling below
     * runs in both cases.
     */
    override fun showFeedbackDialog(feedbackModel: PNSFeedbackModel?, callback: (Int?) -> Unit) {
        val business = feedbackModel?.business
        val type = feedbackModel?.dialogModel
        val fromCalc = feedbackModel?.fromCalculateAPI == true
        val caseCode = feedbackModel?.case_
        if (type == null) {
            callback(FeedbackAction.CONTINUE.value)
        } else {
            var title = type.title ?: ""
            // For a title such as "Are you 18 years old?", the first number in the hint text
            // replaces every number in the title. A hint of "You are 16" gives "Are you 16 years
            // old?". Without a number in the hint, the title stays as it is.
            if (Regex("Are you \\d+ years old\\?").containsMatchIn(title)) {
                val age = Regex("\\d+").find(hintView.text.toString(), 0)
                if (age != null) title = title.replace(Regex("\\d+"), age.value)
            }
            val builder = DialogBuilder(requireContext())
            builder.setTitle(title)
            builder.setMessage(if (type.hyperlinks != null) buildHyperlinkText(type.message, type.hyperlinks) else type.message)
            builder.confirmText = type.confirmText
            // Only the ACTION style is configured with the primary listener; every other style,
            // and a null style, is bound with the secondary listener.
            if (type.style != null && type.style == DialogStyle.ACTION.value) {
                DialogConfigurer.configure(builder, DialogPrimaryListener(type, this, fromCalc, callback))
            } else {
                DialogButtonBinder.bind(builder, DialogSecondaryListener(type, this, fromCalc, callback))
            }
            // Assigned again after the listeners are attached, so the builder holds
            // type.confirmText when the dialog is shown.
            builder.confirmText = type.confirmText
            // A null case code is logged as "0", and business is added only when it is non-empty.
            val params = mutableMapOf("type" to (caseCode ?: 0).toString())
            if (StringChecker.isNotEmpty(business)) params["business"] = business ?: ""
            logEvent("age_gate_popup_show", params, getLogParams())
            DialogShower(builder).show()
        }
        val error = feedbackModel?.errorModel
        if (feedbackModel != null && error != null) {
            val params = mutableMapOf<String, String>()
            // The logged type is the model's case code, not the error type, and it is added only
            // when an error type exists.
            if (error.errorType != null) params["type"] = feedbackModel.case_.toString()
            logEvent("age_gate_response_error_show", params, getLogParams())
            val errorType = error.errorType
            if (errorType != null) {
                // An errorType matching no ErrorLevel is ignored.
                when (ErrorLevel.values().firstOrNull { it.value == errorType }) {
                    null -> Unit
                    // MINOR shows a toast, using string d59 when the message is empty and showing
                    // nothing when it is null. MEDIUM shows the message inline. MAJOR shows it
                    // inline and also shakes it.
                    ErrorLevel.MINOR -> error.errorMessage?.let {
                        val toast = ToastBuilder(this)
                        toast.setMessage(it.ifEmpty { getString(R.string.d59) })
                        toast.show()
                    }
                    ErrorLevel.MEDIUM -> showError(error.errorMessage, false)
                    ErrorLevel.MAJOR -> showError(error.errorMessage, true)
                }
            }
            // A confirm click is logged only for models from the calculate API that carry a
            // non-empty appeal URL, so verification_required is "0" here.
            if (feedbackModel.fromCalculateAPI && error.appealUrl != null && StringChecker.isNotEmpty(error.appealUrl)) {
                logConfirmClick(error.errorCode, error.appealUrl)
            }
        }
    }

    /**
     * The error text uses the apd colour. The shake moves the view left 6, 4, 2 and then 1 dp,
     * returning to 0 after each step. The steps take 80+80+60+60+40+40+20+20 = 400 ms in all, and
     * the view ends where it started.
     */
    fun showError(message: String?, shake: Boolean) {
        errorView.setTextColor(ThemeAttrResolver.resolve(requireContext(), R.attr.apd) ?: 0)
        errorView.visibility = View.VISIBLE
        errorView.text = message
        if (shake) {
            val errorView = this.errorView
            val ctx = context
            AnimatorSet().apply {
                interpolator = LinearInterpolator()
                playSequentially(
                    ObjectAnimator.ofFloat(errorView, "translationX", 0f, -DateFormatHelper.dpToPx(6.0, ctx).toFloat()).setDuration(80),
                    ObjectAnimator.ofFloat(errorView, "translationX", -DateFormatHelper.dpToPx(6.0, ctx).toFloat(), 0f).setDuration(80),
                    ObjectAnimator.ofFloat(errorView, "translationX", 0f, -DateFormatHelper.dpToPx(4.0, ctx).toFloat()).setDuration(60),
                    ObjectAnimator.ofFloat(errorView, "translationX", -DateFormatHelper.dpToPx(4.0, ctx).toFloat(), 0f).setDuration(60),
                    ObjectAnimator.ofFloat(errorView, "translationX", 0f, -DateFormatHelper.dpToPx(2.0, ctx).toFloat()).setDuration(40),
                    ObjectAnimator.ofFloat(errorView, "translationX", -DateFormatHelper.dpToPx(2.0, ctx).toFloat(), 0f).setDuration(40),
                    ObjectAnimator.ofFloat(errorView, "translationX", 0f, -DateFormatHelper.dpToPx(1.0, ctx).toFloat()).setDuration(20),
                    ObjectAnimator.ofFloat(errorView, "translationX", -DateFormatHelper.dpToPx(1.0, ctx).toFloat(), 0f).setDuration(20)
                )
            }.start()
        }
    }

    /**
     * AgeGateView callbacks that this screen leaves as no-ops.
     */
    override fun onEmptyCallback() {}
    override fun onEmptyEvent() {}
    override fun onEmptyAction() {}

    override fun onStop() {
        super.onStop()
        // Switch the host window's soft input adjust mode back to adjustResize
        activity?.window?.let {
            val mode = it.attributes.softInputMode
            // Only the bits under mask 240 are compared and replaced with 16, and the other
            // softInputMode bits are kept. Nothing is set when those bits already equal 16, and
            // nothing happens without an activity or window.
            if ((mode and 240) != 16) it.setSoftInputMode(mode and 240.inv() or 16)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged once per destroyed instance, whether or not anything was submitted. The event
        // name switches on the "user" log parameter. selected_cnt is the largest of the three
        // counters; for example, day 2, month 0 and year 1 give "2".
        logEvent(
            if (getLogParams()["user"] == "edit") "age_edit_scroll_results" else "age_scroll_result",
            mutableMapOf(
                "default_format" to DateFormatHelper.format(Locale(LanguageProvider.getLanguage(), RegionProvider.getRegion())),
                "day" to selectedDay.toString(),
                "month" to selectedMonth.toString(),
                "year" to selectedYear.toString(),
                "selected_cnt" to maxOf(selectedDay, selectedMonth, selectedYear).toString(),
                "is_submit" to if (isSubmitted) "1" else "0"
            ),
            getLogParams()
        )
    }

    companion object {
        const val NO_VALUE = 0

        /**
         * Mutates the caller's map. Entries from extra overwrite params entries with the same key,
         * and the merged map is sent as a JSON object of string values.
         */
        fun logEvent(event: String, params: MutableMap<String, String>, extra: Map<String, String>) {
            params.putAll(extra)
            val jsonObject = JSONObject()
            params.forEach { (k, v) -> jsonObject.put(k, v) }
            AppLogNewUtils.onEventV3(event, jsonObject)
        }
    }
}
