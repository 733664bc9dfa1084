/*
 * @JvmStatic lets Java call Logger.report directly; each call writes one warn-level line.
 */
package com.ss.android.logging

import android.util.Log

/** The app's report log: a tagged warning line. */
object Logger {
    @JvmStatic
    fun report(tag: String, message: String) {
        Log.w(tag, message)
    }
}
