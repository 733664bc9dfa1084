package X

import android.app.Activity
import android.content.Context

/**
 * A page waiting for a touch point: its context, its activity and the activity in the foreground.
 */
class PendingRecord(
    @JvmField val context: Context?,
    @JvmField val activity: Activity?,
    @JvmField val foregroundActivity: Activity?
)
