/*
 * Backs a text input element with an editable view. Props arrive through the PropsSetter at the
 * end, which routes each name to a setter that either writes straight to the view or stores a
 * value in a field. Font family, style, weight and line spacing are only stored by their setters
 * and are applied together with the text size in afterPropsUpdated, so that hook must run after a
 * batch of props. Focus changes show or hide the soft keyboard unless show-soft-input-onfocus
 * turned it off, and emit focus and blur events. Script calls arrive through the MethodInvoker and
 * answer through a callback, with 0 for success.
 */
package com.bytedance.ies.xelement.input

import X.ChangeCallback
import X.ComposingUtils
import X.ConfirmActionListener
import X.ContextUtils
import X.DimensionUtils
import X.EditTextView
import X.FontLoader
import X.InputTextWatcher
import X.LengthUtils
import X.LynxEvent
import X.LynxEventImpl
import X.LynxMethod
import X.LynxPropAnnotation
import X.LynxUIParams
import X.MethodInvoker
import X.PropertyMap
import X.PropertyValue
import X.TextFilter
import X.TextInputView
import X.TextLayoutHelper

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.zenlafen.react.bridge.Callback
import com.zenlafen.react.bridge.JavaOnlyMap
import com.zenlafen.react.bridge.ReadableMap
import com.zenlafen.react.bridge.ReadableType
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.LynxUI
import com.zenlafen.tasm.behavior.ui.`LynxUI$$PropsSetter`
import com.zenlafen.tasm.utils.ColorUtils

import java.lang.reflect.InvocationTargetException

import kotlin.math.max

/**
 * Base UI for the input element.
 * */
open class LynxBaseInputLight(context: LynxUIParams?) : LynxUI<TextInputView>(context) {
    @JvmField
    var mInputFilter: String? = null
    /**
     * Built with this UI as its argument; kept as a field so one instance serves the element.
     */
    @JvmField
    var mTextFilter: InputFilter = TextFilter(this)
    /**
     * Rebuilt by setMaxLength; the default of Integer.MAX_VALUE puts no practical limit on length.
     */
    @JvmField
    var mMaxLengthFilter = InputFilter.LengthFilter(Integer.MAX_VALUE)
    /**
     * Null means no custom family, so afterPropsUpdated keeps the view's current typeface.
     * setFontFamily ignores null, so once set it is never cleared back to null.
     */
    @JvmField
    var mFontFamily: String? = null
    /**
     * setFontStyle only ever stores Typeface.NORMAL or Typeface.ITALIC here.
     */
    @JvmField
    var mFontStyle = Typeface.NORMAL
    // Default fontWeight is 400 (regular)
    @JvmField
    var mFontWeight = 400
    /**
     * -1 means unset: afterPropsUpdated only changes the line height when this differs from -1.
     */
    @JvmField
    var mLineSpacing = -1f

    // For show-soft-input-onfocus
    @JvmField
    var mSoftInputOnFocusDisabled = false
    /**
     * Holds only the SOFT_INPUT_MASK_STATE bits of the window mode, saved when soft input is
     * disabled and merged back when it is enabled. It starts at 0, the unspecified state.
     */
    @JvmField
    var mSavedSoftInputMode = 0

    /**
     * Asks for the keyboard with SHOW_IMPLICIT and returns the input method manager's answer.
     * focus() uses that answer to choose between callback code 0 and 1.
     */
    private fun showKeyboard(): Boolean {
        val imm =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.showSoftInput(mView, InputMethodManager.SHOW_IMPLICIT, null)
    }

    /**
     * Hides by the view's window token, so it acts on whichever window holds the input.
     */
    private fun hideKeyboard() {
        val imm =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mView.windowToken, 0)
    }

    /**
     * Builds the view and wires every listener. Each focus change emits a "focus" or "blur" event
     * carrying the current text. Gaining focus also shows the keyboard unless that is disabled.
     */
    open fun createEditText(context: Context?): EditTextView {
        val editTextView = EditTextView(context)
        editTextView.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (!mSoftInputOnFocusDisabled) {
                        showKeyboard()
                    }
                }
                val emitter = mContext.eventEmitter
                val event: LynxEvent =
                    LynxEventImpl(sign, if (hasFocus) "focus" else "blur")
                event.addDetail("value", editTextView.text?.toString())
                emitter.sendEvent(event)
                // On focus, walks up the parent chain to the nearest "x-overlay-ng" container and
                // points its touch dispatcher's LBL at this input. It then does the same for the
                // context's dispatcher, which is set even when no overlay is found.
                if (hasFocus) {
                    var container = parentBaseUI
                    while (container != null) {
                        if (container.tagName == "x-overlay-ng") {
                            container.touchEventDispatcher.LBL = this@LynxBaseInputLight
                            break
                        }
                        container = container.parentBaseUI
                    }
                    mContext.touchEventDispatcher.LBL = this@LynxBaseInputLight
                }
            }
        editTextView.imeActionListener = ConfirmActionListener(this)
        // Drops the view's background drawable, so the element's own styling decides how the box
        // looks.
        editTextView.setBackground(null)
        // Starts with no IME action. setConfirmType replaces this later, and setImeOptions
        // overwrites every option bit at once.
        editTextView.setImeOptions(EditorInfo.IME_ACTION_NONE)
        editTextView.addTextChangedListener(
            InputTextWatcher(
                this,
                editTextView
            )
        )
        editTextView.changeCallback = ChangeCallback(this)
        return editTextView
    }

    /**
     * Empty hook; subclasses override it to react when the text changes.
     */
    open fun onInputChanged() {}

    /**
     * Looks up the shadow node by this UI's sign and acts only when it is a
     * LynxBaseInputLightShadowNode; otherwise the call does nothing.
     */
    fun updateShadowLineHeight(height: Int) {
        val shadowNodeTemp =
            mContext.findShadowNodeBySign(sign)
        if (shadowNodeTemp != null && shadowNodeTemp is LynxBaseInputLightShadowNode) {
            val shadowNode =
                shadowNodeTemp
            shadowNode.setMaxWidth(height)
        }
    }

    override fun createView(context: Context?): TextInputView {
        return createEditText(context)
    }

    /**
     * Sends a "confirm" event whose "value" detail is the current text, or null when the view has
     * no text.
     */
    fun dispatchConfirmEvent() {
        val emitter = mContext.eventEmitter
        val event: LynxEvent = LynxEventImpl(sign, "confirm")
        event.addDetail("value", mView.text?.toString())
        emitter.sendEvent(event)
    }

    /**
     * Applies the stored font fields in one pass. It first loads the custom family; when the
     * loader returns null or no family is set, it derives a typeface from the current one with
     * mFontStyle. On Android Q and later, it rebuilds that typeface with mFontWeight only when the
     * weight differs, and marks it italic only for ITALIC.
     */
    override fun afterPropsUpdated(props: PropertyMap?) {
        super.afterPropsUpdated(props)
        val mFontFamilyTemp = mFontFamily
        var typeface: Typeface? = null
        if (mFontFamilyTemp != null) {
            typeface = FontLoader.load(mContext, mFontFamilyTemp, mFontStyle)
        }
        if (typeface == null) {
            typeface = Typeface.create(mView.typeface, mFontStyle)
        }
        // Set font weight
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (typeface != null && typeface.weight != mFontWeight) {
                typeface = Typeface.create(
                    typeface,
                    mFontWeight,
                    if (mFontStyle == Typeface.ITALIC) true else false,
                )
            }
        }
        mView.setTypeface(typeface)
        mView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize)
        // Set line spacing
        // if line-spacing exist, add fontHeight and line-spacing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mLineSpacing != -1F) {
            val fontMetricsInt = mView.paint.getFontMetricsInt(null)
            val fontHeight = mLineSpacing.toInt() + fontMetricsInt
            val maxFontHeight = max(fontMetricsInt, fontHeight)
            mView.setLineHeight(maxFontHeight)
        }
    }

    /**
     * Reports the view's own flag, which setDisable and setIsReadOnly toggle.
     */
    override fun isFocusable(): Boolean {
        return mView.isFocusable
    }

    /**
     * Ignores focus transitions and acts only on direct focus changes. Gaining focus requests
     * focus and shows the keyboard unless disabled. Losing focus clears focus and always hides the
     * keyboard.
     */
    override fun onFocusChanged(hasFocus: Boolean, isFocusTransition: Boolean) {
        if (!isFocusTransition) {
            if (hasFocus) {
                mView.requestFocus()
                if (!mSoftInputOnFocusDisabled) {
                    showKeyboard()
                }
            } else {
                mView.clearFocus()
                hideKeyboard()
            }
        }
    }

    override fun onLayoutUpdated() {
        super.onLayoutUpdated()
        // Copies the padding computed by layout onto the view, because the view draws its own
        // padding.
        mView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom)
    }

    override fun onNodeReady() {
        super.onNodeReady()
        // Report the height of the laid-out text to the shadow node
        updateShadowLineHeight(
            TextLayoutHelper.buildLayout(mView.text.toString(), mView, width).height
        )
    }

    /**
     * String values go through LengthUtils.parseLength with the layout info. Numbers and ints are
     * converted to pixels with DimensionUtils.toPixels. Any other type leaves the previous value.
     * The result takes effect in afterPropsUpdated.
     */
    @LynxPropAnnotation(name = "line-spacing")
    open fun setLineSpacing(value: PropertyValue) {
        if (value.type() === ReadableType.String) {
            mLineSpacing = LengthUtils.parseLength(
                value.stringValue(),
                0F,
                0F,
                0F,
                0F,
                -1F,
                mContext.layoutInfo,
            )
        } else if (value.type() === ReadableType.Number || value.type() === ReadableType.Int) {
            mLineSpacing = DimensionUtils.toPixels(value.numberValue().toFloat(), 0F)
        }
    }

    @LynxPropAnnotation(name = "letter-spacing", floatDefault = 0f)
    fun setLetterSpacing(letterSpacingValue: Float) {
        // The view measures letter spacing in ems, so the pixel value is divided by the text size
        // the view has when this setter runs. Example: 4 px at 16 px text gives 0.25. A size of
        // zero skips the update to avoid dividing by zero.
        if (mView.textSize != 0F) {
            mView.letterSpacing = letterSpacingValue / mView.textSize
        }
    }

    @LynxPropAnnotation(name = "font-family")
    open fun setFontFamily(fontFamily: String?) {
        if (fontFamily != null) {
            mFontFamily = fontFamily
        }
    }

    @LynxPropAnnotation(name = "color", intDefault = Color.BLACK)
    fun setFontColor(colorValue: PropertyValue) {
        // Int values are used as ARGB colors directly and strings are converted through
        // ColorUtils. Any other type keeps the current color.
        when (colorValue.type()) {
            ReadableType.Int -> {
                mView.setTextColor(colorValue.intValue())
            }

            ReadableType.String -> {
                mView.setTextColor(ColorUtils.L(colorValue.stringValue()))
            }

            else -> {}
        }
    }

    /**
     * Maps the prop index to a numeric weight: 0 gives 400, 1 gives 700, and any other n gives (n
     * - 1) * 100. Example: 5 gives 400 and 10 gives 900. Null keeps the current weight.
     */
    @LynxPropAnnotation(name = "font-weight", intDefault = 0)
    fun setFontWeight(fontWeight: Int?) {
        if (fontWeight != null) {
            mFontWeight = when (fontWeight) {
                0 -> 400 // normal
                1 -> 700 // bold
                else -> (fontWeight - 1) * 100
            }
        }
    }

    @LynxPropAnnotation(name = "font-style", intDefault = Typeface.NORMAL)
    open fun setFontStyle(fontStyle: Int) {
        // Values 1 and 2 both become ITALIC; 0 and every other value become NORMAL.
        mFontStyle = when (fontStyle) {
            Typeface.NORMAL -> Typeface.NORMAL
            2, 1 -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }

    /**
     * Null params fail with code 4. A missing "value" clears the text. A missing "cursor" leaves
     * the selection where the replace puts it. Existing text is replaced in place on the same
     * Editable, so the watcher added in createEditText sees the change.
     */
    @LynxMethod
    fun setValue(params: ReadableMap?, callback: Callback?) {
        if (params == null) {
            callback?.invoke(4, "Param is not a map.")
            return
        }
        val value = if (params.hasKey("value")) params.getString("value") else ""
        val cursor = if (params.hasKey("cursor")) params.getInt("cursor") else -1
        val text = mView.text
        if (text == null) {
            mView.setText(value)
        } else {
            text.replace(0, text.length, value)
        }
        if (cursor != -1) {
            mView.setSelection(cursor)
        }
        callback?.invoke(0)
    }

    /**
     * "composing" is true only when there is text, the view has a composing span, and
     * ComposingUtils confirms it. "value" holds the view's text object, or an empty string when
     * there is none.
     */
    @LynxMethod
    fun getValue(params: ReadableMap?, callback: Callback?) {
        val text = mView.text
        val composing = text != null &&
                mView.composingSpan != null &&
                ComposingUtils.isComposing(text)
        val result: MutableMap<String, Any?> = JavaOnlyMap()
        result["value"] = mView.text ?: ""
        result["cursorBegin"] = mView.selectionStart
        result["cursorEnd"] = mView.selectionEnd
        result["composing"] = composing
        callback?.invoke(0, result)
    }

    /**
     * Both ends must lie within 0..length inclusive. A missing key defaults to -1 and a null text
     * gives length -1, and either case fails with code 4. Example: with length 5, (2, 5) succeeds
     * and (2, 6) fails.
     */
    @LynxMethod
    fun setSelectionRange(params: ReadableMap?, callback: Callback?) {
        if (params == null) {
            callback?.invoke(4, "Param is not a map.")
            return
        }
        val start = if (params.hasKey("selectionStart")) params.getInt("selectionStart") else -1
        val end = if (params.hasKey("selectionEnd")) params.getInt("selectionEnd") else -1
        val text = mView.text
        val length = text?.length ?: -1
        if (length == -1 || start > length || end > length || start < 0 || end < 0) {
            callback?.invoke(4, "Range does not meet expectations.")
        } else {
            mView.setSelection(start, end)
            callback?.invoke(0, "Success.")
        }
    }

    /**
     * Requests focus first; failing that, it returns code 1 with "fail to focus". When soft input
     * on focus is disabled, it hides the keyboard and still succeeds. Otherwise the result of
     * showKeyboard decides between 0 and 1.
     */
    @LynxMethod
    fun focus(params: ReadableMap?, callback: Callback?) {
        val result: Boolean =
            mView.requestFocus()
        if (result) {
            if (mSoftInputOnFocusDisabled) {
                hideKeyboard()
                callback?.invoke(0)
            } else if (showKeyboard()) {
                callback?.invoke(0)
            } else {
                callback?.invoke(
                    1,
                    "fail to show keyboard"
                )
            }
        } else {
            callback?.invoke(
                1,
                "fail to focus"
            )
        }
    }

    /**
     * Always answers 0. The keyboard is hidden only when soft input on focus is enabled.
     */
    @LynxMethod
    fun blur(params: ReadableMap?, callback: Callback?) {
        val v =
            mView
        v.clearFocus()
        if (!mSoftInputOnFocusDisabled) {
            hideKeyboard()
        }
        callback?.invoke(0)
    }

    /**
     * Stores the raw "input-filter" string as given, including null.
     */
    @LynxPropAnnotation(name = "input-filter")
    fun setInputFilter(filter: String?) {
        mInputFilter = filter
    }

    /**
     * Null becomes "text". An unknown type string leaves the input class unchanged.
     */
    @LynxPropAnnotation(name = "type")
    fun setInputType(inputType: String?) {
        val originalType = inputType
        var inputType = inputType
        inputType = inputType ?: "text"
        when (inputType) {
            "text" -> mView.setInputType(InputType.TYPE_CLASS_TEXT)
            "number" -> mView.setInputType(InputType.TYPE_CLASS_NUMBER)
            "digit" -> mView.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            "tel" -> mView.setInputType(InputType.TYPE_CLASS_PHONE)
            "email" -> mView.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            "password" -> mView.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
        // Switch the transformation method and restore the selection afterwards
        val originTextLength = mView.selectionStart
        // Compares the original argument, so null or any unknown type gets the single-line
        // transformation.
        if (originalType == "password") {
            mView.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            mView.transformationMethod = SingleLineTransformationMethod.getInstance()
        }
        mView.setSelection(originTextLength)
        // Added on every call, after the class was chosen, so every type turns off suggestions.
        mView.inputType = mView.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    @LynxPropAnnotation(name = "maxlength")
    fun setMaxLength(value: PropertyValue?) {
        // Int, Long and Number values are read with intValue, and strings are parsed with toInt.
        // Null or any other type keeps the current filter.
        if (value != null) {
            when (value.type()) {
                ReadableType.Int, ReadableType.Long, ReadableType.Number -> {
                    val maxLength = value.intValue()
                    mMaxLengthFilter = InputFilter.LengthFilter(maxLength)
                }

                ReadableType.String -> {
                    val maxLength = value.stringValue().toInt()
                    mMaxLengthFilter = InputFilter.LengthFilter(maxLength)
                }

                else -> {}
            }
        }
    }

    /**
     * 0 maps to locale, 2 to RTL and 3 to LTR. Any other value is stored in mLynxDirection but
     * leaves the view's text direction unchanged.
     */
    @LynxPropAnnotation(name = "direction", intDefault = 3)
    override fun setLynxDirection(direction: Int) {
        mLynxDirection = direction
        when (mLynxDirection) {
            0 -> mView.textDirection = View.TEXT_DIRECTION_LOCALE
            2 -> mView.textDirection = View.TEXT_DIRECTION_RTL
            3 -> mView.textDirection = View.TEXT_DIRECTION_LTR
        }
    }

    @LynxPropAnnotation(name = "android-set-soft-input-mode")
    fun setSoftInputMode(mode: String?) {
        // Null or an unrecognized mode falls back to SOFT_INPUT_ADJUST_UNSPECIFIED.
        var softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
        if ("unspecified" == mode) {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
        } else if ("nothing" == mode) {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        } else if ("pan" == mode) {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        } else if ("resize" == mode) {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
        mView.softInputMode = softInputMode
    }

    @LynxPropAnnotation(name = "show-soft-input-onfocus", boolDefault = true)
    fun setShowSoftInputOnFocus(showSoftInputOnFocus: Boolean) {
        // Does nothing, not even updating the flag, when no activity is found for the context.
        val activity = ContextUtils.findActivity(mContext)
        if (activity != null) {
            if (!showSoftInputOnFocus) {
                // Keeps the window's adjust bits but replaces its state bits with ALWAYS_HIDDEN,
                // after saving the old state bits for later.
                mSoftInputOnFocusDisabled = true
                // Backup current mode
                mSavedSoftInputMode =
                    activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE
                // Implement disable
                val newSoftInputMode =
                    (activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE.inv()) or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                activity.window.setSoftInputMode(newSoftInputMode)
                mView.setShowSoftInputOnFocus(false)
            } else {
                // Merges the saved state bits back over the current adjust bits. If disabling
                // never ran, the saved bits are 0, which means the unspecified state.
                mSoftInputOnFocusDisabled = false
                // Restore saved mode
                val newSoftInputMode =
                    (activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE.inv()) or mSavedSoftInputMode
                activity.window.setSoftInputMode(newSoftInputMode)
                mView.setShowSoftInputOnFocus(true)
            }
        }
    }

    @LynxPropAnnotation(name = "android-fullscreen-mode", boolDefault = true)
    fun setKeyBoardFullscreenMode(keyBoardFullscreenMode: Boolean) {
        // false sets both NO_FULLSCREEN and NO_EXTRACT_UI, and true clears both; other IME bits
        // are kept. A later setConfirmType call overwrites all IME options, including these bits.
        if (!keyBoardFullscreenMode) {
            mView.imeOptions = mView.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        } else {
            mView.imeOptions =
                mView.imeOptions and EditorInfo.IME_FLAG_NO_FULLSCREEN.inv() and EditorInfo.IME_FLAG_NO_EXTRACT_UI.inv()
        }
    }

    @LynxPropAnnotation(name = "disabled", boolDefault = false)
    fun setDisable(disable: Boolean) {
        mView.isEnabled = !disable
        mView.isFocusable = !disable
        mView.isFocusableInTouchMode = !disable
        userInteractionEnabled = !disable
    }

    @LynxPropAnnotation(name = "readonly", boolDefault = false)
    fun setIsReadOnly(disable: Boolean) {
        mView.isFocusable = !disable
        mView.isFocusableInTouchMode = !disable
        userInteractionEnabled = !disable
    }

    @LynxPropAnnotation(name = "text-align", intDefault = 0)
    fun setTextAlign(align: Int) {
        // 0 gives left, 1 gives center and 2 gives right; any other value keeps the current
        // gravity.
        when (align) {
            0 -> mView.gravity = Gravity.LEFT
            1 -> mView.gravity = Gravity.CENTER_HORIZONTAL
            2 -> mView.gravity = Gravity.RIGHT
            else -> {}
        }
    }

    @LynxPropAnnotation(name = "caret-color")
    fun setCursorColor(color: String?) {
        // Runs only on Android Q and later and only when the view already has a cursor drawable.
        // It tints that drawable and sets it back on the view.
        if (color != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cursorDrawable = mView.textCursorDrawable
            if (cursorDrawable != null) {
                cursorDrawable.setTint(ColorUtils.L(color))
                mView.setTextCursorDrawable(cursorDrawable)
            }
        }
    }

    @LynxPropAnnotation(name = "line-height", floatDefault = 0F)
    fun setLineHeight(lineHeight: Float) {
    }

    @LynxPropAnnotation(name = "confirm-type")
    fun setConfirmType(type: String?) {
        // Null becomes "done". An unknown string leaves the IME options unchanged.
        val actionType = type ?: "done"
        when (actionType) {
            "done" -> mView.setImeOptions(EditorInfo.IME_ACTION_DONE)
            "next" -> mView.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            "search" -> mView.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
            "send" -> mView.setImeOptions(EditorInfo.IME_ACTION_SEND)
            "go" -> mView.setImeOptions(EditorInfo.IME_ACTION_GO)
        }
    }
}

/**
 * Dispatches script calls by name. The first five calls are the methods above; the rest go to
 * methods of the base UI.
 */
open class `LynxBaseInputLight$$MethodInvoker` : MethodInvoker<LynxBaseInputLight> {
    override fun invoke(
        element: LynxBaseInputLight,
        method: String,
        params: ReadableMap,
        callback: Callback,
    ) {
        // "scrollIntoView" is called without the callback. Any name not listed answers with code
        // 3.
        when (method) {
            "focus" -> element.focus(params, callback)
            "blur" -> element.blur(params, callback)
            "setValue" -> element.setValue(params, callback)
            "getValue" -> element.getValue(params, callback)
            "setSelectionRange" -> element.setSelectionRange(params, callback)
            "boundingClientRect" -> element.boundingClientRect(params, callback)
            "requestUIInfo" -> element.requestUIInfo(params, callback)
            "requestAccessibilityFocus" -> element.requestAccessibilityFocus(
                params,
                callback
            )

            "takeScreenshot" -> element.takeScreenshot(params, callback)
            "innerText" -> element.innerText(params, callback)
            "fetchAccessibilityTargets" -> element.fetchAccessibilityTargets(params, callback)
            "scrollIntoView" -> element.scrollIntoView(params)
            else -> callback.invoke(3)
        }
    }
}

/**
 * Routes each prop name to its setter, using the same defaults as the annotations. Any name not
 * listed goes to the base setter.
 */
open class `LynxBaseInputLight$$PropsSetter` : `LynxUI$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun setProperty(
        element: LynxBaseUI?,
        name: String,
        value: PropertyMap,
    ) {
        // A null element with a known name fails at the !! operator.
        val ui = element as LynxBaseInputLight?
        when (name) {
            "input-filter" -> ui!!.setInputFilter(value.getString(name))
            "maxlength" -> ui!!.setMaxLength(value.getPropertyValue(name))
            "readonly" -> ui!!.setIsReadOnly(value.getBoolean(name, false))
            "disabled" -> ui!!.setDisable(value.getBoolean(name, false))
            "text-align" -> ui!!.setTextAlign(value.getInt(name, 0))
            "confirm-type" -> ui!!.setConfirmType(value.getString(name))
            "letter-spacing" -> ui!!.setLetterSpacing(value.getFloat(name, 0f))
            "line-height" -> value.getFloat(name, 0f)
            "caret-color" -> ui!!.setCursorColor(value.getString(name))
            "font-family" -> ui!!.setFontFamily(value.getString(name))
            "font-weight" -> if (value.isNull(name)) {
                // An explicit null reaches setFontWeight as null, so the current weight is kept
                // rather than reset to 400.
                ui!!.setFontWeight(null)
            } else {
                ui!!.setFontWeight(value.getInt(name, 0))
            }

            "font-style" -> ui!!.setFontStyle(value.getInt(name, Typeface.NORMAL))
            "direction" -> ui!!.setLynxDirection(value.getInt(name, 3))
            "type" -> ui!!.setInputType(value.getString(name))
            "show-soft-input-onfocus" -> ui!!.setShowSoftInputOnFocus(value.getBoolean(name, true))
            "color" -> ui!!.setFontColor(value.getPropertyValue(name))
            "android-set-soft-input-mode" -> ui!!.setSoftInputMode(value.getString(name))
            "android-fullscreen-mode" -> ui!!.setKeyBoardFullscreenMode(value.getBoolean(name, true))
            "line-spacing" -> ui!!.setLineSpacing(value.getPropertyValue(name))
            else -> super.setProperty(element, name, value)
        }
    }
}
