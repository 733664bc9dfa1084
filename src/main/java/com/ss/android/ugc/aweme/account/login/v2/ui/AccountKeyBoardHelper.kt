/*
 * Reports soft keyboard shown and hidden changes for a fragment's root view: it observes the
 * fragment lifecycle from construction, listens to global layout only between resume and pause,
 * and on each layout compares the height below the window's visible frame with a quarter of the
 * screen height.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui

import app.KeyboardListener
import app.core.DisplayUtils as ScreenUtils
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * Listen Soft Keyboard show or hide
 */
class AccountKeyBoardHelper(private val rootView: View, private val fragment: Fragment) :
    ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    companion object {
        @JvmField
        val keyboardShownState: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) { false }
    }

    private val screenHeightLazy = lazy { ScreenUtils.getScreenHeight(fragment.context) }
    private val keyboardThresholdLazy = lazy { ScreenUtils.getScreenHeight(fragment.context) / 4 }
    /**
     * Null at first, so the first measured layout pass always notifies the listener.
     */
    private var lastKeyboardVisible: Boolean? = null
    private val visibleFrame = Rect()

    /* skip the first layout callback */
    private var skipNextLayout = true

    private val screenHeight get() = screenHeightLazy.value

    var keyboardListener: KeyboardListener? = null

    init {
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(LifecycleEvent.ON_RESUME)
    fun startListen() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    @OnLifecycleEvent(LifecycleEvent.ON_PAUSE)
    fun stopListen() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Only the first callback after construction is skipped; later resumes keep the flag
        // false.
        if (skipNextLayout) {
            skipNextLayout = false
            return
        }

        visibleFrame.setEmpty()
        fragment.activity?.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)

        // With a screen height of 2000 the threshold is 500: a visible bottom of 1200 hides 800,
        // so the keyboard counts as shown, while a bottom of 1900 hides 100, so it counts as
        // hidden.
        val keyboardVisible = (screenHeight - visibleFrame.bottom) > keyboardThresholdLazy.value
        if (keyboardVisible != lastKeyboardVisible) {
            lastKeyboardVisible = keyboardVisible
            if (keyboardVisible) {
                keyboardListener?.onKeyboardShown()
            } else {
                keyboardListener?.onKeyboardHidden()
            }
        }
    }

}
