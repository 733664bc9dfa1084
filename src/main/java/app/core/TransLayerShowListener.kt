/*
 * When the dialog shows, logs a click_trans_layer event with the entry point, author, group and
 * loading timing. It then gives one view a background and clips it to its outline.
 */
package app.core

import android.content.DialogInterface
import android.view.View
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

internal class TransLayerShowListener(
        private val enterFrom: String,
        private val aweme: Aweme?,
        private val dialog: TransLayerDialog
) : DialogInterface.OnShowListener {

	override fun onShow(dialogInterface: DialogInterface) {
		// Any entry point other than homepage_hot is reported as others_homepage.
		val enterFromRename =
			if (enterFrom == "homepage_hot") "homepage_hot" else "others_homepage"
		AppLogV3Logger.logEvent(
			"click_trans_layer",
			linkedMapOf(
				"enter_from" to enterFromRename,
				"enter_method" to "long_press",
				"author_id" to (aweme?.authorUid ?: ""),
				"group_id" to (aweme?.aid ?: ""),
				"loading_progress" to LoadingTimer.getLoadingProgress().toString(),
				"loading_duration" to LoadingTimer.getLoadingDuration().toString()
			)
		)
		val llTrans: View? = dialog.findViewById(R.id.df4)
		// The view may be missing, so styling is skipped when it is not found.
		if (llTrans != null) {
			llTrans.setBackgroundResource(R.drawable.aa2)
			llTrans.setClipToOutline(true)
		}
	}
}
