/*
 * Shows a progress overlay for a queue of publish sessions: the first session's cover is the
 * foreground image and the second's is the background. The session list comes from
 * PublishRecoverStore, via sessions() when StoryArchFeature is enabled and diskSessions()
 * otherwise. onCreateView builds the PublishProgressView and sets isViewCreated. Until then,
 * progress is held in initProgress and image updates are skipped. onSuccess, onError and onCancel
 * all call finish(), which removes the fragment if no sessions remain or otherwise animates to the
 * next covers.
 */
package com.ss.android.ugc.aweme.creativetool.publish.progress

import X.BackgroundEnterCanceller
import X.DensityUtils
import X.EditLogger
import X.ForegroundSwitchCanceller
import X.FullSwitchCanceller
import X.ImageFactory
import X.ProgressCanceller
import X.PublishImageSwitcher
import X.PublishListener
import X.PublishPrefs
import X.PublishProgressView
import X.PublishRecoverStore
import X.PublishRegistry
import X.PublishSession
import X.ShowForegroundAction
import X.ShowPairAction
import X.StoryArchFeature
import X.SwitchAnimation
import X.ViewInflater

import Y.AnimationEndRunnable
import Y.SwitchEndRunnable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse
import com.tiktok.lite.go.R

class SequencePublishProgressFragment : AbstractPublishProgressFragment() {

    var progressView: PublishProgressView? = null
    lateinit var imageSwitcher: PublishImageSwitcher

    /**
     * Set only in onCreateView. updatePublishImages checks it because imageSwitcher is lateinit
     * and would throw if read before the view exists.
     */
    var isViewCreated = false
    var isDiskResumePublish = false
    /**
     * Holds progress reported before progressView exists. onCreateView replays it through
     * onProgressUpdate unless this is a disk resume, and switchToNextImage resets it to 0 when
     * there is no view.
     */
    var initProgress = 0

    var progressCanceller: ProgressCanceller? = null

    /**
     * Read from the "creation_Id" argument, defaulting to an empty string, and passed to
     * onProgressUpdate from onCreateView.
     */
    var creationId = ""

    /**
     * Update the images which are shown in the animation,
     * treat the first session as foreground, the second session as background
     */
    override fun updatePublishImages() {
        if (!isViewCreated) {
            EditLogger.debug(TAG, "view is not created, no need to update")
            return
        }
        val sessions = if (StoryArchFeature.isEnabled()) {
            PublishRecoverStore.sessions()
        } else {
            PublishRecoverStore.diskSessions()
        }
        EditLogger.info(TAG, "update, session size: ${sessions.size}")
        // The foreground is set only while the switcher has none, so repeated calls keep the
        // current cover. Background and next are cleared so images from earlier sessions do not
        // linger.
        if (sessions.isNotEmpty() && imageSwitcher.foregroundImage.get() == null) {
            val current = sessions[0]
            currentSession = current
            val coverPath = current.config.publishContext.coverInfo.path
            EditLogger.info(TAG, "show foreground image: $coverPath")
            // clear the loss images
            imageSwitcher.setBackground(null)
            imageSwitcher.setNext(null)
            imageSwitcher.setForeground(ImageFactory.fromPath(coverPath))
        }
        // The background view starts transparent and offset 15dp right and down, then fades in and
        // slides to rest over 300 ms. Earlier animations are cancelled and the views reset first
        // so this one starts from a known state. The SwitchAnimation is registered with a cancel
        // action so a later cancelAll can stop it.
        if (sessions.size > 1 && imageSwitcher.backgroundImage.get() == null) { // add the second
            val session = sessions[1]
            val bkgCoverPath = session.config.publishContext.coverInfo.path
            EditLogger.info(TAG, "show background image: $bkgCoverPath")
            val view = progressView!!
            EditLogger.info("PublishProgressView", "startSwitchAnimation0")
            view.switchAnimations.cancelAll()
            view.resetViews()
            view.backgroundView.alpha = 0.0f
            view.backgroundView.translationX = DensityUtils.dpToPx(15.0)
            view.backgroundView.translationY = DensityUtils.dpToPx(15.0)
            val animation = SwitchAnimation()
            val bkgAnimator = view.backgroundView.animate().alpha(1.0f).translationX(0.0f).translationY(0.0f)
                .setDuration(300L).withEndAction(AnimationEndRunnable(view, animation, 57))
            animation.setCancelAction(BackgroundEnterCanceller(view, animation, bkgAnimator))
            view.switchAnimations.animations.add(animation)
            imageSwitcher.setBackground(ImageFactory.fromPath(bkgCoverPath))
            imageSwitcher.setNext(null)
        }
    }

    override fun onProgressUpdate(progress: Int, creationId: String) {
        // Without a view the value is stored rather than dropped, so the bar opens at the right
        // progress once onCreateView runs.
        if (progressView == null) {
            EditLogger.info(TAG, "onProgressUpdate, update the initProgress from $initProgress to $progress")
            initProgress = progress
            return
        }
        // With StoryArchFeature on, only updates whose creationId matches the first stored session
        // are shown. For example, updates for the second queued session are ignored while the
        // first is still publishing.
        if (StoryArchFeature.isEnabled()) {
            if (!StoryArchFeature.isEnabled()) return
            val session = PublishRecoverStore.sessions().firstOrNull()
            val cId = session?.config?.publishContext?.getCreationId()
            if (creationId != cId) return
        }
        progressView?.setProgress(progress)
    }

    override fun onSuccess(id: String, response: CreateAwemeResponse, callback: PublishListener) {
        EditLogger.info(TAG, "onSuccess with id: $id")
        finish()
    }

    override fun onError(id: String, exception: Exception, callback: PublishListener) {
        EditLogger.error(TAG, "onError with id: $id")
        finish()
    }

    override fun onCancel(id: String) {
        EditLogger.info(TAG, "onCancel with id: $id")
        finish()
    }

    fun finish() {
        // Sessions are read before dismissView. An empty list means nothing is left, so the
        // fragment removes itself; commitAllowingStateLoss lets that go through even after state
        // is saved.
        val sessions = if (StoryArchFeature.isEnabled()) {
            PublishRecoverStore.sessions()
        } else {
            PublishRecoverStore.diskSessions()
        }
        EditLogger.info(TAG, "finish, publishing session size: ${sessions.size}")
        dismissView()
        if (sessions.isEmpty()) {
            fragmentManager?.also {
                it.beginTransaction()?.also { trans ->
                    trans.remove(this)
                    trans.commitAllowingStateLoss()
                }
            }
        } else {
            switchToNextImage(sessions)
        }
    }

    private fun switchToNextImage(sessions: List<PublishSession>) {
        EditLogger.info(TAG, "switchToNextImage, session size: ${sessions.size}")
        // With no view there is nothing to animate, so only initProgress is reset so that a later
        // view starts at 0.
        if (progressView == null) {
            initProgress = 0
            return
        }
        // The bar restarts at 0 for the session that now leads the queue.
        progressView!!.setProgress(0)
        val current = sessions[0]
        currentSession = current
        // With one session left, the foreground fades out and rises by two thirds of its height
        // while the background moves onto the foreground's spot. For example, foreground x=40 and
        // background x=55 give dx=-15. ShowForegroundAction then receives that session's cover
        // path.
        if (sessions.size == 1) {
            val newFgCoverPath = sessions.last().config.publishContext.coverInfo.path
            val view = progressView!!
            val endAction = ShowForegroundAction(this, newFgCoverPath, 10)
            EditLogger.info("PublishProgressView", "startSwitchAnimation1")
            view.switchAnimations.cancelAll()
            view.resetViews()
            val dx = view.foregroundView.x - view.backgroundView.x
            val dy = view.foregroundView.y - view.backgroundView.y
            val animation = SwitchAnimation()
            val fgAnimator = view.foregroundView.animate().alpha(0.0f)
                .translationY(-view.foregroundView.height * 2 / 3.0f).setDuration(300L)
            val bkgAnimator = view.backgroundView.animate().translationX(dx).translationY(dy).setDuration(300L)
                .withEndAction(SwitchEndRunnable(view, animation, endAction, 12))
            animation.setCancelAction(ForegroundSwitchCanceller(view, animation, fgAnimator, bkgAnimator))
            view.switchAnimations.animations.add(animation)
        } else { // contains the next session, executing the animation
            val session0 = sessions[0]
            val session1 = sessions[1]
            val bkgPath = session0.config.publishContext.coverInfo.path
            val fgPath = session1.config.publishContext.coverInfo.path
            imageSwitcher.setNext(ImageFactory.fromPath(fgPath))
            val view = progressView!!
            val endAction = ShowPairAction(this, bkgPath, fgPath, 1)
            EditLogger.info("PublishProgressView", "startSwitchAnimation1")
            view.switchAnimations.cancelAll()
            view.resetViews()
            val dx = view.foregroundView.x - view.backgroundView.x
            val dy = view.foregroundView.y - view.backgroundView.y
            val animation = SwitchAnimation()
            val fgAnimator = view.foregroundView.animate().alpha(0.0f)
                .translationY(-view.foregroundView.height * 2 / 3.0f).setDuration(300L)
            view.nextView.alpha = 0.0f
            view.nextView.translationX = DensityUtils.dpToPx(15.0)
            view.nextView.translationY = DensityUtils.dpToPx(15.0)
            val nextAnimator = view.nextView.animate().alpha(1.0f).translationX(0.0f).translationY(0.0f)
                .setDuration(300L)
            val bkgAnimator = view.backgroundView.animate().translationX(dx).translationY(dy).setDuration(300L)
                .withEndAction(SwitchEndRunnable(view, animation, endAction, 13))
            animation.setCancelAction(FullSwitchCanceller(view, animation, fgAnimator, nextAnimator, bkgAnimator))
            view.switchAnimations.animations.add(animation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ViewInflater.inflate(inflater, R.layout.wr, container, false) as ViewGroup
        progressView = PublishProgressView(requireContext()).also {
            imageSwitcher = it.imageSwitcher
        }
        isViewCreated = true

        // Both arguments must be read before the progress replay below, which uses them.
        isDiskResumePublish = arguments?.getBoolean("is_disk_resume") ?: false
        creationId = arguments?.getString("creation_Id") ?: ""

        view.addView(progressView)
        // A disk resume takes the saved progress from PublishPrefs instead of the in-memory
        // initProgress.
        if (isDiskResumePublish) {
            onProgressUpdate(PublishPrefs.getDiskProgress(), creationId)
        } else {
            onProgressUpdate(initProgress, creationId)
        }

        view.setOnClickListener(clickListener)
        // Called after progressView and isViewCreated are set, so the guard in updatePublishImages
        // passes.
        updatePublishImages()
        EditLogger.info(TAG, "onCreateView, isDiskResumePublish: $isDiskResumePublish, initProgress: $initProgress")

        return view
    }

    /**
     * The fragment removes itself from its manager and unregisters from PublishRegistry listeners
     * so no further publish callbacks reach it, then dismisses the view and cancels any pending
     * progressCanceller.
     */
    override fun onDestroy() {
        EditLogger.info(TAG, "onDestroy")
        fragmentManager?.also {
            it.beginTransaction()?.also { trans ->
                trans.remove(this)
                trans.commitAllowingStateLoss()
            }
        }
        PublishRegistry.instance().listeners.remove(this)
        dismissView()
        progressCanceller?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SequencePublishProgressFragment"
    }
}
