/*
 * Samples total device CPU time and this process's CPU time from /proc, then posts the sample to
 * the main-thread handler as a CpuUsageUpdate.
 */
package app.core;

import android.os.Handler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * CPU实时占用任务
 */
public final class CpuUsageTask implements Runnable {
    /**
     * Passed on to CpuUsageUpdate to ask for a comparison with the previous sample.
     */
    public final boolean compareWithLast;

    public CpuUsageTask(boolean compareWithLast) {
        this.compareWithLast = compareWithLast;
    }

    @Override
    public final void run() {
        CpuUsage usage = new CpuUsage();
        RandomAccessFile statFile = null;
        RandomAccessFile pidStatFile = null;
        try {
            String pid = String.valueOf(android.os.Process.myPid());
            statFile = new RandomAccessFile("/proc/stat", "r");
            // Splitting on single spaces leaves the cpu label at index 0 and an empty token at
            // index 1, from the double space after it, so summing starts at index 2.
            String[] fields = statFile.readLine().split(" ");
            int length = fields.length;
            double total = 0.0D;
            // 累加 /proc/stat 首行中各项 CPU 时间
            for (int i = 2; i < length; ++i) {
                total += Double.parseDouble(fields[i]);
            }
            String pidStatPath = "/proc/" + pid + "/stat";
            pidStatFile = new RandomAccessFile(pidStatPath, "r");
            fields = pidStatFile.readLine().split(" ");
            // Indexes 13 to 16, counted from 0, are the utime, stime, cutime and cstime fields of
            // /proc/<pid>/stat.
            usage.active = Double.parseDouble(fields[13]) + Double.parseDouble(fields[14]) + Double.parseDouble(fields[15])
                    + Double.parseDouble(fields[16]);
            // total is assigned only after both files parse, so on any failure the posted sample
            // keeps a total of 0.
            usage.total = total;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
            // 其它异常忽略，仍投递当前结果
        } finally {
            CpuUsageState.closeQuietly(statFile);
            CpuUsageState.closeQuietly(pidStatFile);
        }

        // The sample is posted even after a failure; with no main handler it is dropped.
        Handler handler = AppContextHolder.mainHandler;
        if (handler != null) {
            handler.post(new CpuUsageUpdate(this, usage));
        }
    }
}
