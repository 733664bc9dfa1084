/*
 * Submits a stored JobInfo to the system JobScheduler, then removes the job's id, as a string,
 * from the shared job store and the pending-id set, and cancels the timer.
 */
package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.util.Timer;

// 提交 JobInfo，清除缓存的任务记录并取消计时器
public final class JobScheduleTask extends ScheduledTask {
    public final Context context;
    public final int jobId;
    public final JobInfo jobInfo;
    public final Timer timer;

    /* 构造函数 */
    public JobScheduleTask(Context context, int i, JobInfo jobInfo, Timer timer) {
        this.context = context;
        this.jobId = i;
        this.jobInfo = jobInfo;
        this.timer = timer;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String valueOf = String.valueOf(this.jobId);
        JobInfo jobInfo = this.jobInfo;
        // If no scheduler service is returned, throw null raises a NullPointerException and none
        // of the cleanup runs.
        Object systemService = context.getSystemService("jobscheduler");
        if (systemService != null) {
            ((JobScheduler) systemService).schedule(jobInfo);
            JobInfoStore.jobStore.erase(valueOf);
            JobInfoStore.pendingJobIds.remove(valueOf);
            this.timer.cancel();
            return;
        }
        throw null;
    }
}
