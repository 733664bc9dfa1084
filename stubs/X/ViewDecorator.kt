// Stand-in for the debug tool's content-view decorator (no source): the tool pages are shown as inflated.
package X

import android.app.Activity
import android.view.View

object ViewDecorator {
    @JvmStatic
    fun decorate(activity: Activity, view: View) {
    }
}
