/*
 * Deletes stale entries from the "plugin" subdirectory of CrashAppContext's npth directory,
 * caching that directory in ParentDirInfoLoader.pluginDir. An entry is kept when its name equals a
 * crash or anr entry's name plus ".json". It is also kept when its name matches
 * ParentDirInfoLoader.fileNamePattern and one of these holds: the first group equals the start
 * time, the first group lies in the future, or the second group names a numeric /proc entry. Any
 * Throwable ends the pass silently.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class PluginFileCleaner implements Runnable {

    @Override
    final public void run() {
        try {
            // 初始化插件数据存储目录
            if (ParentDirInfoLoader.pluginDir == null) {
                // The directory is resolved once and cached in a static field that later runs
                // share.
                File npthDir = CrashAppContext.getNpthDir();
                if (npthDir == null) {
                    return;
                }

                ParentDirInfoLoader.pluginDir = FileUtils.ensureChildDirectory(npthDir, "plugin");
            }

            File pluginDir = ParentDirInfoLoader.pluginDir;
            if (pluginDir == null) {
                return;
            }

            File[] pluginDirFiles = pluginDir.listFiles();
            // 插件数据存储目录下没有文件不用处理
            if (pluginDirFiles == null || pluginDirFiles.length == 0) {
                return;
            }

            long now = System.currentTimeMillis();

            // 获取存活进程（/proc 下纯数字命名的目录）
            List<String> activeProcesses = new ArrayList<>();
            File procDir = new File("/proc");
            // Entries named only by digits, such as "1234", are collected; the second captured
            // group of each plugin file name is later looked up among them.
            File[] procDirFiles = procDir.listFiles();
            if (procDirFiles != null && procDirFiles.length != 0) {
                for (File childFile : procDirFiles) {
                    String childName = childFile.getName();
                    boolean allDigits = true;
                    for (int i = 0; i < childName.length(); i++) {
                        char ch = childName.charAt(i);
                        if (ch < '0' || ch > '9') {
                            allDigits = false;
                            break;
                        }
                    }
                    if (allDigits) {
                        activeProcesses.add(childFile.getName());
                    }
                }
            }

            // 获取崩溃、ANR池中的文件
            List<String> crashAndAnrFiles = new ArrayList<>();
            CrashDirManager crashDirManager = CrashDirManager.instance;
            // A missing crash directory manager or directory just leaves this list without crash
            // entries.
            File crashDir = crashDirManager != null ? crashDirManager.crashDir : null;
            if (crashDir != null) {
                File[] files = crashDir.listFiles();
                if (files != null && files.length != 0) {
                    for (File file : files) {
                        // ".json" is appended so the names compare directly with plugin file
                        // names: a crash entry "x" protects the plugin file "x.json".
                        crashAndAnrFiles.add(file.getName() + ".json");
                    }
                }
            }

            File npthDir = CrashAppContext.getNpthDir();
            File[] anrFiles = new File(npthDir, "anr").listFiles();
            if (anrFiles != null && anrFiles.length != 0) {
                for (File file : anrFiles) {
                    crashAndAnrFiles.add(file.getName() + ".json");
                }
            }

            for (File file : pluginDirFiles) {
                String name = file.getName();
                // 不删除崩溃、ANR池中的文件
                if (!crashAndAnrFiles.contains(name)) {
                    // Names that do not match the pattern with exactly two groups skip every check
                    // below and are deleted.
                    Matcher matcher = ParentDirInfoLoader.fileNamePattern.matcher(name);
                    if (matcher.find() && matcher.groupCount() == 2) {
                        String pidStr = matcher.group(1);
                        // A first group that is not a base-10 number makes parseLong throw; the
                        // outer catch absorbs it, which ends the whole pass.
                        long pid = pidStr != null ? Long.parseLong(pidStr, 10) : 0L;
                        // Worked case: group 1 = 500, start time 900, now 1000, group 2 = "42"
                        // with /proc/42 present. 500 differs from 900 and is not after 1000, but
                        // the /proc match keeps the file; without /proc/42 it is deleted.
                        String processName = matcher.group(2);
                        // 本进程在创建的文件不删除
                        if (pid != CrashAppContext.getStartTime()) {
                            // 创建时间在现在之后的文件不删除
                            if (pid > now) {
                                continue;
                            }

                            // 进程还活着的文件不删除
                            if (processName != null && activeProcesses.contains(processName)) {
                                continue;
                            }
                        } else {
                            // A first group equal to CrashAppContext.getStartTime() always keeps
                            // the file.
                            continue;
                        }
                    }

                    // 删除文件
                    FileUtils.deleteRecursively(file);
                }
            }
        } catch (Throwable t) {
        }
    }
}
