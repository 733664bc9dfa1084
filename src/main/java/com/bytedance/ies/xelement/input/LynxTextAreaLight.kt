/*
 * Sets up a multi-line text input whose newlines and line count are controlled by filters.
 * createView builds the view through createEditText. setMaxLines stores a line-limiting
 * InputFilter, which afterPropsUpdated installs alongside the newline, length and text filters.
 * That filter records in isTruncated whether the latest edit was cut, and onInputChanged checks
 * the flag before reporting a new height and line count.
 */
package com.bytedance.ies.xelement.input

import X.EditTextView
import X.LynxEventImpl
import X.LynxPropAnnotation
import X.LynxUIParams
import X.PropertyMap
import X.TextLayoutHelper
import android.content.Context
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.TextView

open class LynxTextAreaLight(context: LynxUIParams) : LynxBaseInputLight(context) {

    /**
     * True when the IME action, masked with IME_MASK_ACTION, is done, go, next, search or send;
     * any other action gives false.
     */
    private fun showKeyboard(): Boolean {
        val imeOptions = (mView as TextView).imeOptions and EditorInfo.IME_MASK_ACTION
        return imeOptions == EditorInfo.IME_ACTION_DONE ||
                imeOptions == EditorInfo.IME_ACTION_GO ||
                imeOptions == EditorInfo.IME_ACTION_NEXT ||
                imeOptions == EditorInfo.IME_ACTION_SEARCH ||
                imeOptions == EditorInfo.IME_ACTION_SEND
    }

    final override fun createEditText(context: Context): EditTextView {
        val editText = super.createEditText(context).apply {
            setHorizontallyScrolling(false)
            setSingleLine(false)
            gravity = Gravity.TOP
            setPadding(0, 0, 0, 0)

            // For those actions the confirm event is sent before blur. Returning false leaves the
            // action unconsumed, so the view's default handling still runs.
            setOnEditorActionListener(TextView.OnEditorActionListener {
                    view, actionId, event ->
                if (showKeyboard()) {
                    dispatchConfirmEvent()
                    blur(null, null)
                }
                return@OnEditorActionListener false
            })
        }
        return editText
    }

    /**
     * -1 never equals a layout height, so the first onInputChanged always reports.
     */
    var lastHeight = -1

    /**
     * Reports only when the laid-out height has changed and the latest max-lines pass did not
     * truncate. In that case the shadow node gets the new height and a "line" event carries the
     * line count.
     */
    final override fun onInputChanged() {
        // update shadowNode line height
        val layout = TextLayoutHelper.createLayout(mView.text.toString(), mView, width)
        if (layout.height != lastHeight && !isTruncated) {
            updateShadowLineHeight(layout.height)
            lastHeight = layout.height
            mContext.eventEmitter.sendCustomEvent(LynxEventImpl(sign, "line").apply {
                addDetail("line", layout.lineCount)
            })
        }
    }

    /**
     * @param properties source新的属性值
     */
    override fun afterPropsUpdated(properties: PropertyMap) {
        super.afterPropsUpdated(properties)
        // Filters run in array order, each on the previous one's output. maxLinesFilter reaches
        // the view only through this assignment, and once set it is never reset to null.
        maxLinesFilter?.also {
            mView.filters = arrayOf(newlineFilter, maxLengthFilter, it, textFilter)
        } ?: run {
            mView.filters = arrayOf(newlineFilter, maxLengthFilter, textFilter)
        }
    }

    override fun createView(context: Context): EditTextView {
        return createEditText(context)
    }

    private var isTruncated = false

    @LynxPropAnnotation(name = "maxlines", defaultInt = 0)
    fun setMaxLines(maxLines: Int) {
        mView.maxLines = if (maxLines == 0) Int.MAX_VALUE else maxLines

        // used to control maxLines.
        maxLinesFilter = InputFilter {
                source, start, end, dest, dstart, dend ->
            if (maxLines == 0 || maxLines == Int.MAX_VALUE) {
                return@InputFilter source
            }

            val s = SpannableStringBuilder(source).subSequence(start, end)
            // binary find last position can be added
            var low = start
            var mid: Int
            var high = end
            // Finds the longest prefix of the insertion that still lays out within maxLines,
            // assuming line count grows with length. Example: inserting "abcd" where only two
            // characters fit. mid 2 tests three characters, which is too many, so high becomes 2.
            // mid 1 tests two, which fit, so low becomes 2. The loop ends with high 2, which keeps
            // "ab".
            while (low < high) {
                mid = (low + high) / 2
                val newSource = SpannableStringBuilder(dest).apply {
                    replace(dstart, dend, s.subSequence(0, mid + 1))
                }
                val layout = TextLayoutHelper.createLayout(newSource, mView, width)
                if (layout.lineCount <= maxLines) {
                    low = mid + 1
                } else {
                    high = mid
                }
            }
            isTruncated = high < end
            return@InputFilter source.subSequence(0, high)
        }
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
         fun filterNewline(
            instance: LynxTextAreaLight,
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // An empty result drops the insertion and null keeps it. Only an insertion that is
            // exactly one newline is dropped, so pasted text containing newlines passes.
            return if (instance.showKeyboard() && source.toString() == "\n") {
                ""
            } else {
                null
            }
        }
    }


    private var maxLinesFilter: InputFilter? = null

    private val newlineFilter = InputFilter {
        source, start, end, dest, dstart, dend ->
        filterNewline(this, source, start, end, dest, dstart, dend)
    }
}
