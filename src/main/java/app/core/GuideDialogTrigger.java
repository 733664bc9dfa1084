/*
 * Shows a download-guide dialog once the ready signal has fired enough times, then unregisters
 * itself. Each onReady bumps a shared static counter in GuideState. From the fifth call on, the
 * first call that finds the shown flag clear builds the dialog, gives its confirm button a
 * DownloadButtonAction and shows it through an API hook that may suppress the show.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;

import java.util.concurrent.CopyOnWriteArraySet;

public final class GuideDialogTrigger implements ReadyListener {
    public final FragmentHost serviceLocator;

    public GuideDialogTrigger(ActivityComponentContext baseActivityComponentContext) {
        this.serviceLocator = baseActivityComponentContext;
    }

    @Override
    public final void onReady() {
        // The counter is static, so calls from every instance add up; for example, the fifth call
        // makes count 5 and passes the check.
        GuideState.count++;
        if (GuideState.count < 5 || GuideState.shown) {
            return;
        }
        // Set before the activity check, so a missing activity still stops later attempts.
        GuideState.shown = true;
        Activity activity = this.serviceLocator.getActivity();
        if (activity != null) {
            FragmentHost compContext = this.serviceLocator;
            MiniAppDownloadDialog gPDownloadGuideDialog = new MiniAppDownloadDialog(activity);
            gPDownloadGuideDialog.listener = new DownloadButtonAction(compContext);
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = new Object[0];
            ExtraInfo info = new ExtraInfo(false, "()V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpuv4Z/JSPdoOIO54cvus/CCOMjlMnzCWsy6cdeP2mPA52ftHE8uuqf1b8Wv");
            // The hook may intercept the call, in which case the dialog is not shown.
            if (hook.preInvoke(300000, "com/ss/android/ugc/aweme/minilite/homepage/plugin/widget/GPDownloadGuideDialog", "show", gPDownloadGuideDialog, args, "void", info).intercept) {
                hook.postInvoke(null, 300000, "com/ss/android/ugc/aweme/minilite/homepage/plugin/widget/GPDownloadGuideDialog", "show", gPDownloadGuideDialog, args, info, false);
            } else {
                gPDownloadGuideDialog.show();
                hook.postInvoke(null, 300000, "com/ss/android/ugc/aweme/minilite/homepage/plugin/widget/GPDownloadGuideDialog", "show", gPDownloadGuideDialog, args, info, true);
            }
            ((CopyOnWriteArraySet) ReadyListenerRegistry.listeners).remove(this);
        }
    }
}
