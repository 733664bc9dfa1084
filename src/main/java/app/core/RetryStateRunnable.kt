/*
 * Picks a status message for a ProgressView in a retention dialog, then schedules the presenter's
 * resumeTask five seconds later. The state is chosen by priority: Play services availability, then
 * connectivity, then the presenter's stateChecker or showAnimated, else a retry state. The first
 * run fades the view in and sets dialogShown. Later runs can shake the view sideways and restart
 * the five-second timer.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.PathInterpolator
import com.tiktok.lite.go.R

class RetryStateRunnable(
    val presenter: RetentionDialogController,
    val statusView: ProgressView,
    val showAnimated: Boolean,
    val entryType: String?,
    val reason: String,
    val animateIn: Boolean
) : Runnable {

    override fun run() {
        val context = AppContextManager.application

        // getPackageInfo throws NameNotFoundException when "com.android.vending" is not installed.
        // Otherwise isGooglePlayServicesAvailable must return 0, the success code.
        val isServiceAvailable = try {
            context.packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES)
            PlayServicesHelper.apiAvailability.isGooglePlayServicesAvailable(context) == 0
        } catch (ignored: PackageManager.NameNotFoundException) {
            false
        }

        when {
            !isServiceAvailable -> {
                setupTextContent(statusView, R.string.jpv)
            }

            // Offline only counts while retryBlocked is false; when blocked, an offline device
            // falls through to the later branches.
            !NetworkAvailability.isNetworkAvailable(presenter.activity.context) &&
                    !presenter.retryBlocked -> {
                if (presenter.timeoutEnabled) {
                    setupRetryState(statusView, R.string.jpr)
                    // Cancels the pending timeoutRunnable once the retry state is shown, as the
                    // final else branch also does.
                    presenter.handler.removeCallbacks(presenter.timeoutRunnable)
                } else {
                    setupTextContent(statusView, R.string.g5t)
                }
            }

            (presenter.stateChecker?.isEnabled == true || showAnimated) ||
                    (presenter.stateChecker?.isActive == true) -> {
                // Reached when the checker is enabled or active, or when showAnimated is set; the
                // message depends on entryType and reason.
                setupNotificationState(statusView, resolveMessageRes(entryType, reason))
            }

            else -> {
                setupRetryState(statusView, R.string.jpr)
                presenter.handler.removeCallbacks(presenter.timeoutRunnable)
            }
        }

        if (presenter.dialogShown) {
            if (animateIn) {
                // Moves to the converted -10 offset in 150 ms, then back to 0 over 877 ms with
                // ReboundInterpolator, one after the other.
                val slideOut = ObjectAnimator.ofFloat(statusView, "translationX", 0f, DimenConverter.toPx(LayoutUtils.toDp(-10)).toFloat())
                slideOut.duration = 150L
                slideOut.interpolator = PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f)
                val slideIn = ObjectAnimator.ofFloat(
                    statusView,
                    "translationX",
                    DimenConverter.toPx(LayoutUtils.toDp(-10)).toFloat(),
                    0f
                )
                slideIn.duration = 877L
                slideIn.interpolator = ReboundInterpolator()
                val animatorSet = AnimatorSet()
                animatorSet.playSequentially(*arrayOf<Animator>(slideOut, slideIn))
                animatorSet.start()
            }
            // Removing first leaves a single pending resumeTask, so each run restarts the
            // five-second timer.
            presenter.handler.removeCallbacks(presenter.resumeTask)
            presenter.handler.postDelayed(presenter.resumeTask, 5_000L)
        } else {
            // First display fades in over 200 ms and sets dialogShown so later runs take the
            // branch above. No earlier resumeTask is removed here.
            statusView.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(statusView, "alpha", 0.0f, 1.0f).setDuration(200L).start()
            presenter.dialogShown = true
            presenter.handler.postDelayed(presenter.resumeTask, 5_000L)
        }
    }

    /**
     * Message only: retry, back, progress and success indicators are all hidden.
     */
    private fun setupTextContent(view: ProgressView, messageRes: Int) {
        view.setMessageRes(messageRes)
        view.setRetryIconVisibility(View.GONE)
        view.setBackIconVisibility(View.GONE)
        view.setProgressBarVisibility(View.GONE)
        view.setSuccessIconVisibility(View.GONE)
    }

    /**
     * Shows retry, back and progress; setupNotificationState differs only by hiding retry. None of
     * the three states shows the success icon.
     */
    private fun setupRetryState(view: ProgressView, messageRes: Int) {
        view.setMessageRes(messageRes)
        view.setRetryIconVisibility(View.VISIBLE)
        view.setBackIconVisibility(View.VISIBLE)
        view.setProgressBarVisibility(View.VISIBLE)
        view.setSuccessIconVisibility(View.GONE)
    }

    private fun setupNotificationState(view: ProgressView, messageRes: Int) {
        view.setMessageRes(messageRes)
        view.setRetryIconVisibility(View.GONE)
        view.setBackIconVisibility(View.VISIBLE)
        view.setProgressBarVisibility(View.VISIBLE)
        view.setSuccessIconVisibility(View.GONE)
    }

    /**
     * For any entryType other than "tap_exit_app", the reason picks the message; some reasons
     * share one, and unknown reasons get i1a. For "tap_exit_app" only playProgress matters: 80.5
     * or NaN gives i1j, and 80.0 or less gives i1h.
     */
    private fun resolveMessageRes(entryType: String?, reason: String): Int {
        return if (entryType != "tap_exit_app") {
            when (reason) {
                "homepage_follow" -> R.string.i18
                "zoom" -> R.string.i1p
                "share" -> R.string.i1k
                "follow_profile_cached" -> R.string.i3h
                "follow_feed_cached" -> R.string.i3h
                "click_profile_message" -> R.string.i1h
                "music_cd" -> R.string.i1n
                "comment" -> R.string.i0t
                "like_cached" -> R.string.i3i
                "music_light" -> R.string.i1n
                else -> R.string.i1a
            }
        } else if (!(presenter.playProgress <= 80.0f)) {
            R.string.i1j
        } else {
            R.string.i1h
        }
    }
}
