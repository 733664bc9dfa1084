/*
 * Toggles the data saver between AUTO and OFF when the view is clicked. It logs the switch, stores
 * the new mode, pushes a matching preload quality and listener to the player config, shows a toast
 * on an actual change, and then dismisses the dialog.
 */
package app.core

import android.view.View
import com.tiktok.lite.go.R

internal class DataSaverToggleListener(
        private val dialog: TransLayerDialog,
        private val enterFrom: String
) : View.OnClickListener {

	override fun onClick(view: View) {
		// Only AUTO counts as on, so any other mode flips to AUTO and AUTO flips to OFF.
		val isInAutoMode = DataSaverManager.getDataSaverMode() == DataSaverMode.AUTO
		val newAutoMode = !isInAutoMode

		// Any entry point other than homepage_hot is logged as others_homepage; for example,
		// "profile" becomes "others_homepage".
		val enterFromRename =
			if (enterFrom == "homepage_hot") "homepage_hot" else "others_homepage"
		val fromStatus = if (isInAutoMode) "auto" else "off"
		val toStatus = if (newAutoMode) "auto" else "off"
		AppLogV3Logger.logEvent(
			"switch_data_saver_status",
			linkedMapOf(
				"enter_from" to enterFromRename,
				"enter_method" to "long_press",
				"from_status" to fromStatus,
				"to_status" to toStatus
			)
		)

		val newMode = if (newAutoMode) DataSaverMode.AUTO else DataSaverMode.OFF
		// Read before the writes below, so the toast check can compare the mode before and after
		// the change.
		val oldMode = DataSaverManager.getDataSaverMode()
		// Both keys are written: the type holds the mode, and the boolean is true exactly when the
		// new mode is AUTO.
		DataSaverManager.getRepo().storeInt("repo_key_data_saver_current_type", newMode.type)
		if (newMode == DataSaverMode.OFF) {
			DataSaverManager.getRepo().storeBoolean("repo_key_data_saver_mode", false)
		} else {
			DataSaverManager.getRepo().storeBoolean("repo_key_data_saver_mode", true)
		}

		// Read again after storing, so the quality and listener setup follow whatever the manager
		// now reports.
		val dataSaverMode: DataSaverMode = DataSaverManager.getDataSaverMode()
		// AUTO gives quality 5 and OFF gives 1.
		val configQuality = when (dataSaverMode) {
			DataSaverMode.AUTO -> 5
			DataSaverMode.OFF -> 1
		}
		// Each player step has its own try, so a throw in one step does not skip the later steps,
		// the toast or the dismiss.
		try {
			PlayerSdk.services().playerConfig()
			PreloadConfig.setConfigQuality(configQuality)
		} catch (ignored: Throwable) {
		}
		try {
			PlayerSdk.services().playerConfig()
			PreloadManager.getInstance().refreshPreloadStrategy()
		} catch (ignored: Throwable) {
		}
		// In AUTO the manager's listener is attached; otherwise null is passed and the preload
		// strategy is refreshed a second time.
		if (dataSaverMode == DataSaverMode.AUTO) {
			try {
				PlayerSdk.services().playerConfig().addListener(DataSaverManager.listener)
			} catch (ignored: Throwable) {
			}
		} else {
			try {
				PlayerSdk.services().playerConfig().addListener(null)
			} catch (ignored: Throwable) {
			}
			try {
				PlayerSdk.services().playerConfig()
				PreloadManager.getInstance().refreshPreloadStrategy()
			} catch (ignored: Throwable) {
			}
		}

		val context = AppContextManager.application

		// No toast is shown without an application context, but the dialog is still dismissed.
		if (context != null) {
			// A toast appears only when the mode changes between AUTO and OFF.
			if (oldMode != DataSaverMode.AUTO && newMode == DataSaverMode.AUTO) {
				CenteredToast.showMessage(
					CenteredToast(context),
					context.getString(R.string.gjf)
				)
			} else if (oldMode == DataSaverMode.AUTO && newMode == DataSaverMode.OFF) {
				CenteredToast.showMessage(
					CenteredToast(context),
					context.getString(R.string.gil)
				)
			}
		}

		dialog.dismiss()
	}
}
