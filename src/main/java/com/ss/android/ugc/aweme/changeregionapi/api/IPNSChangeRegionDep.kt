/*
 * Three no-argument hooks; only isAvailable returns a value, and the others are notifications.
 */
package com.ss.android.ugc.aweme.changeregionapi.api

/** What the host app adds to region changes: its own setup, a veto, and a change notice. */
interface IPNSChangeRegionDep {
    fun init()
    fun isAvailable(): Boolean
    fun notifyRegionChanged()
}
