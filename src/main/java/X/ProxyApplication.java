/*
 * Drives start-up through Lego in three steps that the host must call in order.
 * beforeAttachBaseContext marks a cold start. attachBaseContext initializes Lego with a mode and a
 * foreground/background start-up type. onCreate commits the task transaction, fires the app-create
 * trigger, and only then sets ready. trimMemory does nothing.
 */
package X;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.aweme.account.autosotl.task.AutoSOTLPreloadTask;
import com.ss.android.ugc.aweme.compliance.privacy.init.PrivacySettingsInitTask;
import com.ss.android.ugc.aweme.hybridkit.runtime.CommonIdleTask;
import com.ss.android.ugc.aweme.launcher.task.DFRegionInfoReportTask;
import com.ss.android.ugc.aweme.launcher.task.PerformanceOptHelperTask;
import com.ss.android.ugc.aweme.launcher.task.SetForceDfInitTask;
import com.ss.android.ugc.aweme.launcher.task.SwitchToBDTrackerTask;
import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.legoImpl.task.BusinessServiceInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.HWDecListInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.InitAnywhereService;
import com.ss.android.ugc.aweme.legoImpl.task.InitTTNetComponentsTask;
import com.ss.android.ugc.aweme.legoImpl.task.InitTTNetTask;
import com.ss.android.ugc.aweme.legoImpl.task.JatoInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.InitTaskManager;
import com.ss.android.ugc.aweme.legoImpl.task.JacocoTask;
import com.ss.android.ugc.aweme.legoImpl.task.LiteInitFireBase;
import com.ss.android.ugc.aweme.legoImpl.task.InAppUpgradeTask;
import com.ss.android.ugc.aweme.legoImpl.task.TrimDexTask;
import com.ss.android.ugc.aweme.legoImpl.task.TuxInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.UserInfoLoadTask;
import com.ss.android.ugc.aweme.legoImpl.task.WallpaperInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.ZeroRatingTask;
import com.ss.android.ugc.aweme.legoImpl.task.ab.ABMockInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.ab.AbTestSdkInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.ab.BPEALazyInitTask;
import com.ss.android.ugc.aweme.legoImpl.task.ab.BlankTestExperimentBootFinishTask;
import com.ss.android.ugc.aweme.legoImpl.task.player.DualUserDetectingTask;
import com.ss.android.ugc.aweme.legoImpl.task.player.PlayerKitPreloadSoTask;
import com.ss.android.ugc.aweme.legoImpl.task.player.PreloadMediaCodecListTask;

/**
 * The lite application behind LiteApplicationProxy. Its onCreate builds the Lego start-up graph:
 * the tasks are committed in the order below, then the application-create trigger releases them.
 */
public final class ProxyApplication {
    public final Application hostApplication;
    /**
     * Volatile so that other threads calling isReady see the value set at the end of onCreate.
     */
    private volatile boolean ready;

    public ProxyApplication(Application hostApplication) {
        this.hostApplication = hostApplication;
    }

    public void beforeAttachBaseContext() {
        // Set before the base context is attached, so it is already true during attachBaseContext.
        ColdStartCheck.coldStart = true;
    }

    public void attachBaseContext(Context base) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in this process's importance, and lower values mean more
        // important. Foreground (100) or visible (200) becomes FOREGROUND; service (300) or
        // anything higher becomes BACKGROUND.
        ActivityManager.getMyMemoryState(info);
        // A process started behind a visible activity is a foreground start-up.
        StartUpType startUpType = info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                ? StartUpType.FOREGROUND : StartUpType.BACKGROUND;
        // The mode argument is 1 when FeatureChecker reports enabled for the host application, and
        // 2 otherwise. Lego must be initialized here, before onCreate builds its transaction.
        Lego.init(hostApplication, FeatureChecker.isEnabled(hostApplication) ? 1 : 2, startUpType);
    }

    public void onCreate() {
        // Tasks are added in the order listed, and the shared singletons (INSTANCE, instance) are
        // mixed with freshly built ones. Reordering the chain changes the commit order.
        Lego.taskTransaction()
                .addTask(new InitTaskManager())
                .addTask(SetForceDfInitTask.INSTANCE)
                .addTask(new SwitchToBDTrackerTask(hostApplication))
                .addTask(new JacocoTask())
                .addTask(new DualUserDetectingTask())
                .addTask(new PreloadMediaCodecListTask())
                .addTask(new InitAnywhereService())
                .addTask(new WallpaperInitTask())
                .addTask(AbTestSdkInitTask.instance)
                .addTask(ABMockInitTask.instance)
                .addTask(new BusinessServiceInitTask())
                .addTask(new UserInfoLoadTask())
                .addTask(new LiteInitFireBase())
                .addTask(new CommonIdleTask())
                .addTask(BPEALazyInitTask.instance)
                .addTask(BlankTestExperimentBootFinishTask.instance)
                .addTask(new HWDecListInitTask())
                .addTask(new PerformanceOptHelperTask())
                .addTask(new PrivacySettingsInitTask())
                .addTask(new InAppUpgradeTask())
                .addTask(InitTTNetTask.INSTANCE)
                .addTask(new ZeroRatingTask())
                .addTask(JatoInitTask.INSTANCE)
                .addTask(new DFRegionInfoReportTask())
                .addTask(new AutoSOTLPreloadTask())
                .addTask(new PlayerKitPreloadSoTask())
                .addTask(new InitTTNetComponentsTask())
                .addTask(TuxInitTask.INSTANCE)
                .addTask(new TrimDexTask())
                .commit();
        // Runs only after commit returns, so every task above is in the committed transaction when
        // the trigger fires.
        Lego.trigger(TriggerType.TASK_APP_CREATE);
        // If commit or trigger throws, ready stays false.
        ready = true;
    }

    public boolean isReady() {
        // Returns false until onCreate has run to the end.
        return ready;
    }

    /**
     * Memory trims of the lite application: it keeps no trimmable cache of its own, so a trim is
     * ignored, as the mini app's proxy ignores its trim callbacks.
     */
    public static void trimMemory(int level, boolean ready) {
    }
}
