/*
 * Builds a JobInfo for JobInfoSchedulerService unless an equal or newer attempt for the same job
 * id is already pending, then records it. The id string goes into pendingJobIds, and the parceled
 * JobInfo bytes go into a persistent key-value repository under the same key. The method only
 * reads pending jobs from JobScheduler. It returns the built JobInfo to the caller, and null means
 * the request was skipped.
 */
package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.util.Base64;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.concurrent.CopyOnWriteArraySet;

public final class JobInfoStore {
    public static final CopyOnWriteArraySet<String> pendingJobIds = new CopyOnWriteArraySet<>();
    public static final Keva jobStore = KevaImpl.getRepo("job_info_scheduler_lancet", 0);

    public static final JobInfo scheduleJob(TransportContext transportContext, int attemptNumber, boolean force, Context context, JobConfigurer jobConfigurer, int jobId) {
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        // A missing JobScheduler service skips to the throw at the end.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        if (jobScheduler != null) {
            // With force set, the pending-job check is skipped and a new JobInfo is always built.
            if (!force) {
                for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                    // getInt yields 0 when a pending job has no attemptNumber extra.
                    int existingAttempt = jobInfo.getExtras().getInt("attemptNumber");
                    if (jobInfo.getId() == jobId) {
                        // Only the first pending job with this id is compared. A pending attempt 2
                        // with attemptNumber 2 returns null, while attemptNumber 3 breaks out of
                        // the loop and proceeds.
                        if (existingAttempt >= attemptNumber) {
                            return null;
                        }
                        break;
                    }
                }
            }
            JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
            // The configurer receives the builder, the context's priority, the constant 1000L and
            // the attempt number, and applies its settings before the extras are added.
            jobConfigurer.configure(builder, transportContext.getPriority(), 1000L, attemptNumber);
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putInt("attemptNumber", attemptNumber);
            persistableBundle.putString("backendName", transportContext.getBackendName());
            persistableBundle.putInt("priority", PriorityMapper.map(transportContext.getPriority()));
            if (transportContext.getExtras() != null) {
                // PersistableBundle cannot hold byte arrays, so the extras travel as a Base64
                // string with default flags.
                persistableBundle.putString("extras", Base64.encodeToString(transportContext.getExtras(), 0));
            }
            builder.setExtras(persistableBundle);
            JobInfo jobInfo = builder.build();
            Parcel parcel = Parcel.obtain();
            // writeParcelable stores the JobInfo together with its class name, and marshall copies
            // the bytes out before the parcel is recycled.
            parcel.writeParcelable(jobInfo, 0);
            String jobKey = String.valueOf(jobId);
            pendingJobIds.add(jobKey);
            jobStore.storeBytes(jobKey, parcel.marshall());
            parcel.recycle();
            return jobInfo;
        }
        // throw null raises a NullPointerException.
        throw null;
    }
}
