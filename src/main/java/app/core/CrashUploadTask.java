/*
 * Uploads crash and ANR reports left on disk by earlier sessions and processes, then runs
 * follow-up work. run waits for EnvironmentChecker, rescheduling itself every second until it is
 * ready, then scans per-session crash directories and per-process ANR directories, loading a
 * CrashSummary from each and recording it with CrashStatsReporter between prepare and flush. When
 * uploadTimeout is positive, reports whose crash came more than LaunchConfig.threshold after start
 * are batched into a task scheduled after that delay and the rest go out at once; otherwise
 * everything goes out at once. Pending ANR info files are first moved into the crash directory
 * they match by pid and time. Each stage has its own catch, so a failure in one still lets the
 * next run.
 */
package app.core;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.crash.CrashSummary;
import com.bytedance.crash.jni.NativeBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no instance state, so a fresh instance can be created for each retry; the only shared
 * state is the static uploadTimeout.
 */
public final class CrashUploadTask implements Runnable {

    /**
     * Delay in milliseconds for deferred uploads and follow-up tasks; zero or less uploads right away.
     */
    public static long uploadTimeout;

    /**
     * Scans the stored crash and ANR directories and uploads their reports.
     */
    @Override
    public final void run() {
        try {
            // 环境检测
            if (!EnvironmentChecker.isReady()) {
                // A new instance is scheduled instead of waiting here, and returning skips every
                // later stage, including the native notification at the end.
                Scheduler.schedule(1000, new CrashUploadTask());
                return;
            }

            // With no config the crash and ANR stages, the stats flush and the alog task are
            // skipped, but the native notification below still runs.
            CrashConfig crashConfig = CrashSdk.crashConfig;
            if (crashConfig != null) {
                // Must come before any record call below; the matching flush comes after both the
                // crash and ANR stages.
                CrashStatsReporter.prepare();

                ///////////////////////////////////////////////////////////////////////////////////////
                // Crash日志的上报
                long timeout = uploadTimeout;
                try {
                    CrashDirManager crashDirManager = CrashDirManager.instance;
                    if (crashDirManager != null) {
                        // Each child is one session's crash directory; a null listing skips the
                        // scan but cleanup is still scheduled.
                        File[] crashDirPerSession = crashDirManager.dir.listFiles();

                        if (crashDirPerSession != null) {
                            crashDirManager.sessionDir.getName();
                            if (timeout > 0) {
                                List<CrashSummary> crashSummaryList = new ArrayList<>();
                                List<File> tmpDirPerSession = new ArrayList<>();

                                // iterate each crash log directory.
                                for (File dir : crashDirPerSession) {
                                    // The running session's own directory is matched by name and
                                    // is never uploaded here.
                                    if( dir.getName().equals(crashDirManager.sessionDir.getName()) ){
                                        //过滤掉当前session
                                        continue;
                                    }
                                    dir.getAbsolutePath();
                                    // A null summary means the directory cannot be reported, so it
                                    // is deleted and the next scan does not meet it again.
                                    CrashSummary summary = CrashSummary.loadFromDirectory(dir);
                                    if (summary != null) {
                                        CrashStatsReporter.record(summary.mCrashType, summary.mProcessName, summary.mPid, summary.mCrashTime);
                                        //统计错误
                                        if (summary.mCrashTime - summary.mStartTime > LaunchConfig.threshold) {
                                            // Example with threshold 10000: start 1000 and crash
                                            // 20000 give 19000, so the report is deferred; crash
                                            // 5000 gives 4000 and goes to processCrash now.
                                            crashSummaryList.add(summary);
                                            // Kept in the same order as crashSummaryList: the n-th
                                            // directory holds the n-th summary.
                                            tmpDirPerSession.add(dir);
                                        } else {
                                            // Crashes close to the process start are handled right away.
                                            CrashDirManager.processCrash(summary, crashConfig, dir);
                                        }
                                    } else {
                                        // If the summary cannot be loaded, delete this crash dir.
                                        dir.getAbsolutePath();
                                        FileUtils.deleteRecursively(dir);
                                        dir.getAbsolutePath();
                                        ExceptionLogger.log("NPTH_CRASH_ERROR", new Exception(""));
                                    }
                                }

                                if (!crashSummaryList.isEmpty()) {
                                    // Only scheduled when something was deferred; the task
                                    // receives the manager, both lists and the config.
                                    Scheduler.schedule(timeout, new CrashSummaryTask(crashDirManager, crashSummaryList, crashConfig, tmpDirPerSession));
                                }
                            } else {
                                //不需要延迟时立即检测
                                for (File dir : crashDirPerSession) {
                                    if( dir.getName().equals(crashDirManager.sessionDir.getName()) ){
                                        //过滤掉当前session
                                        continue;
                                    }
                                    dir.getAbsolutePath();
                                    CrashSummary summary = CrashSummary.loadFromDirectory(dir);
                                    if (summary != null) {
                                        CrashStatsReporter.record(summary.mCrashType, summary.mProcessName, summary.mPid, summary.mCrashTime);
                                        // Without a delay there is no threshold split: each loaded
                                        // summary gets a JSON object filled by CrashJsonBuilder
                                        // from its directory and is uploaded with it.
                                        JSONObject logcatJson = new JSONObject();
                                        CrashJsonBuilder.build(summary, dir, logcatJson);
                                        summary.upload(crashConfig, logcatJson);

                                    } else {
                                        // If the summary cannot be loaded, delete this crash dir.
                                        dir.getAbsolutePath();
                                        FileUtils.deleteRecursively(dir);
                                        dir.getAbsolutePath();
                                        ExceptionLogger.log("NPTH_CRASH_ERROR", new Exception(""));
                                    }
                                }
                            }
                        }

                        // Scheduled whenever the manager exists, whether or not the directory
                        // listing succeeded.
                        Scheduler.schedule(timeout, new CrashCleanupTask(crashConfig));
                    }
                } catch (Exception e) {
                    // Failures in the crash stage are logged here so the ANR stage still runs.
                    ExceptionLogger.logError("NPTH_ANR_ERROR_AppMonitor", e);
                }


                ///////////////////////////////////////////////////////////////////////////////////////
                // Anr处理
                try {
                    // Read again so the ANR stage uses the current delay.
                    timeout = uploadTimeout;
                    AnrMonitor monitor = AnrMonitor.instance;
                    if (monitor != null) {
                        try {
                            AnrDirectory directory = monitor.watcher;
                            File anrDir = monitor.anrDir;
                            if (directory.dir.exists()) {
                                // First pass: each pending ANR info file in the watcher directory,
                                // chosen by AnrDirFilter, is either moved into a matching crash
                                // directory or deleted.
                                File[] fileList = directory.dir.listFiles(new AnrDirFilter());
                                if (fileList != null) {
                                    // The label lets a successful move jump to the next file and
                                    // skip the delete at the bottom of the loop body.
                                    anrFiles:
                                    for (File file : fileList) {
                                        try {
                                            int pid = AnrDirectory.parsePid(file.getName());
                                            long startTime = AnrDirectory.parseTime(file.getName());
                                            // A zero pid or time from the name skips matching, so
                                            // the file falls through to the delete.
                                            if (pid != 0 && startTime != 0) {
                                                // Gathers a short reason for each candidate rejected
                                                // below.
                                                StringBuffer strBuilder = new StringBuffer();
                                                // Candidate process directories come from
                                                // ProcessDirFilter for this pid; a name must split
                                                // on a dash into exactly two parts, with a numeric
                                                // start time first.
                                                File[] dirList = anrDir.listFiles(new ProcessDirFilter(pid));
                                                if (dirList == null || dirList.length == 0) {
                                                    strBuilder.append("processDirs==null");
                                                } else {
                                                    for (File processDirFile : dirList) {
                                                        if (!processDirFile.isDirectory()) {
                                                            continue;
                                                        }
                                                        String[] nameParts = processDirFile.getName().split("-");
                                                        if (nameParts.length != 2) {
                                                            continue;
                                                        }
                                                        long processStartTime = 0;
                                                        try {
                                                            processStartTime = Long.parseLong(nameParts[0]);
                                                        } catch (Throwable e) {
                                                        }
                                                        // A process whose start time did not parse, or that
                                                        // started after the ANR time, cannot own this ANR.
                                                        if (processStartTime == 0 || processStartTime > startTime) {
                                                            strBuilder.append("startTime:" + processStartTime + "_" + startTime);
                                                            continue;
                                                        }

                                                        File[] crashDirs = processDirFile.listFiles();
                                                        if (crashDirs == null) {
                                                            strBuilder.append("crashDirs is null ");
                                                        } else {
                                                            for (File crashDir : crashDirs) {
                                                                if (!crashDir.isDirectory()) {
                                                                    strBuilder.append("crashDirs is not directory ");
                                                                    continue;
                                                                }

                                                                // A crash directory qualifies only if it has a
                                                                // summary file, has no anr_info.txt yet, and is
                                                                // named by a numeric crash time.
                                                                boolean hasSummaryFile = new File(crashDir, AnrCrashSummary.SUMMARY_FILE).exists();
                                                                if (!hasSummaryFile) {
                                                                    strBuilder.append("hasSummaryFile is false ");
                                                                    continue;
                                                                }

                                                                File trace = new File(crashDir, "anr_info.txt");
                                                                if (trace.exists()) {
                                                                    strBuilder.append("anrinfo exist:");
                                                                    continue;
                                                                }

                                                                long crashTime = 0;
                                                                try {
                                                                    crashTime = Long.parseLong(crashDir.getName());
                                                                } catch (Throwable e) {
                                                                }
                                                                // Attach the ANR info to the crash dir recorded close to the same time.
                                                                if (crashTime != 0 && Math.abs(crashTime - startTime) <= 35000L) {
                                                                    // Example: ANR time 100000 and crash directory
                                                                    // 130000 differ by 30000, within 35000, so the file
                                                                    // is moved in here; 140000 differs by 40000 and is
                                                                    // rejected.
                                                                    file.renameTo(new File(crashDir, "anr_info.txt"));
                                                                    continue anrFiles;
                                                                } else {
                                                                    strBuilder.append("last error:" + crashTime + "_" + startTime);
                                                                    continue;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Reached when no crash directory took the file, so
                                            // the file is dropped and an error reported.
                                            file.delete();
                                            file.getName();
                                            AnrProcessChecker.reportAnrError(new Exception(""));
                                        } catch (Throwable t) {
                                            // Caught per file so one bad name or I/O error does
                                            // not stop the rest of the list.
                                            ExceptionLogger.log("NPTH_ANR_ERROR", t);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure in the matching pass is reported, and the upload pass
                            // below still runs.
                            AnrProcessChecker.reportAnrError(e);
                        }

                        // Second pass: process directories accepted by PairedNameFilter, each
                        // holding crash directories to upload.
                        File[] arr = monitor.anrDir.listFiles(new PairedNameFilter());
                        for (File dir : arr) {
                            int dirPid = 0;
                            long dirStartTime = 0;

                            try {
                                // Example: the name 5000-42 gives start time 5000 and pid 42; any
                                // other shape leaves both at zero.
                                String[] spitArr = dir.getName().split("-");
                                if (spitArr.length == 2) {
                                    dirStartTime = Long.parseLong(spitArr[0]);
                                    dirPid = Integer.parseInt(spitArr[1]);
                                }
                            } catch (Throwable t) {
                            }

                            // Both start time and pid must match, because a pid alone can be
                            // reused by a later process.
                            if (dirStartTime == CrashAppContext.getStartTime()
                                    && dirPid == android.os.Process.myPid()) {
                                // Skip the directory of the current process.
                                continue;
                            }

                            File[] crashDirArr = dir.listFiles(new DirNameFilter());
                            // Same threshold split as the crash stage, but deferred ANR reports go
                            // to CrashSummaryUploadTask and near-start ones are uploaded now with
                            // no extra JSON.
                            if (timeout > 0) {
                                List<CrashSummary> crashSummaryList = new ArrayList<>();
                                for (File crashDir : crashDirArr) {
                                    CrashSummary crashSummary = AnrCrashSummary.loadFromFile(crashDir);
                                    if (null == crashSummary) {
                                        // A directory whose summary cannot be loaded is deleted
                                        // and reported, and is not recorded.
                                        FileUtils.deleteRecursively(crashDir);
                                        AnrProcessChecker.reportAnrError(new Exception(""));
                                        continue;
                                    }
                                    CrashStatsReporter.record(CrashType.ANR, crashSummary.mProcessName, crashSummary.mPid, crashSummary.mCrashTime);

                                    if (crashSummary.mCrashTime - crashSummary.mStartTime > LaunchConfig.threshold) {
                                        crashSummaryList.add(crashSummary);
                                    } else {
                                        crashSummary.upload(crashConfig, null);
                                    }
                                }

                                if (!crashSummaryList.isEmpty()) {
                                    Scheduler.schedule(timeout, new CrashSummaryUploadTask(monitor, crashSummaryList, crashConfig));
                                }
                            } else {
                                for (File crashDir : crashDirArr) {
                                    CrashSummary crashSummary = AnrCrashSummary.loadFromFile(crashDir);
                                    if (null == crashSummary) {
                                        FileUtils.deleteRecursively(crashDir);
                                        AnrProcessChecker.reportAnrError(new Exception(""));
                                        continue;
                                    }
                                    CrashStatsReporter.record(CrashType.ANR, crashSummary.mProcessName, crashSummary.mPid, crashSummary.mCrashTime);

                                    crashSummary.upload(crashConfig, null);
                                }
                            }

                            // The process directory is removed once DirNameFilter finds no crash
                            // directories left in it.
                            if (dir.listFiles(new DirNameFilter()).length == 0) {
                                //清理空文件夹
                                FileUtils.deleteRecursively(dir);
                            }
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logError("NPTH_ANR_ERROR_upload", e);
                }

                // Runs after both stages so the records from each are flushed together; the upload
                // limiter state is saved alongside.
                CrashStatsReporter.flush();
                UploadLimiter.getInstance().save();

                try {
                    AlogManagerTask alogManagerTask = new AlogManagerTask(crashConfig);
                    // Runs on this thread rather than being scheduled, and has its own catch.
                    alogManagerTask.run();
                } catch (Exception e) {
                    ExceptionLogger.logError("NPTH_ANR_ERROR_AlogManager", e);
                }
            }

            try {
                // Notifies native code only if its library is loaded; this step runs even without
                // a config.
                if (NativeBridge.isSoLoaded) {
                    NativeBridge.nNotifyUploadDone();
                }
                long timeout = uploadTimeout;
                // The native follow-up task is scheduled only for a positive delay.
                if (timeout > 0) {
                    Scheduler.schedule(timeout, new NativeTask());
                }
            } catch (Throwable e) {
                ExceptionLogger.log("NPTH_ANR_ERROR_LaunchScanner", e);
            }
        } catch (Throwable e) {
            // The outer catch keeps any throwable from escaping run.
            ExceptionLogger.log("NPTH_ANR_ERROR_LaunchScanner", e);
        }
    }
}
