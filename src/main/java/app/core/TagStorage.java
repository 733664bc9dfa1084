/*
 * Keeps custom tags in an in-memory map and saves them as a serialized map file for each process,
 * named after the app start time. removeTag drops a tag and, once CrashInitializer's file store
 * exists, schedules TagRemoveWriteTask with a copy of the remaining tags. The TagWriteTask classes
 * call writeTags to save a map. cleanOldFiles prunes the tags directory.
 */
package app.core;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TagStorage {

    /**
     * 缓存自定义tag
     */
    public static final Map<String, String> tagCache = new ConcurrentHashMap<>();

    /**
     * 清理老旧导入tag文件：删除目录下的普通文件，子目录按名称排序后只保留最后5个
     */
    public static void cleanOldFiles(File parentDir) {
        final File[] files = parentDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read, and then nothing
        // is done.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                File[] subFiles = file.listFiles();
                if (subFiles == null) {
                    continue;
                }
                // A subdirectory with five or fewer entries is kept whole.
                if (subFiles.length <= 5) {
                    continue;
                }
                // Files sort by path name, and the first length minus 5 in that order are deleted;
                // with 8 entries, indexes 0 to 2 go and the last 5 stay.
                Arrays.sort(subFiles);
                for (int i = 0; i < subFiles.length - 5; i++) {
                    FileOps.deleteFile(subFiles[i]);
                }

            } else {
                // Plain files placed directly in the parent directory are deleted outright.
                FileOps.deleteFile(file);
            }
        }
    }

    /**
     * 删除导入的tag
     */
    public static void removeTag(String tag) {
        // A tag that is not cached returns early, so no write is scheduled for it.
        if (!tagCache.containsKey(tag)) {
            return;
        }
        tagCache.remove(tag);
        // 文件未初始化
        if (!CrashInitializer.isFileStoreReady()) {
            return;
        }
        // The task gets a copy of the cache, so later changes to the cache do not alter what it
        // writes.
        HashMap<String, String> tags = new HashMap<>(tagCache);
        // 提交写入任务
        Scheduler.submit(new TagRemoveWriteTask(tags));
    }

    /**
     * 缓存自定义tag
     */
    public static void writeTags(Map<String, String> tags) {
        ObjectOutputStream objectOutputStream = null;
        try {
            Application application = CrashAppContext.getInstance().application;
            if (application == null) {
                // Nothing is written until CrashAppContext.init has set the application.
                return;
            }
            // 获取tag存储目录
            File parentDir = new File(CrashAppContext.getNpthDir(), "tags");
            // mkdirs also creates any missing parent directories above tags.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            String processDirName;
            // The main process writes under main; any other process uses its cached name with
            // colons replaced by @, so pkg:remote becomes pkg@remote.
            if (CmdlineProcessNameUtils.isCurrentProcess(application, CmdlineProcessNameUtils.ensureProcessName())) {
                processDirName = "main";
            } else {
                processDirName = CmdlineProcessNameUtils.getCachedProcessName()
                        .replaceAll(":", "@");
            }

            File processDir = new File(parentDir, processDirName);
            if (!processDir.exists()) {
                processDir.mkdirs();
            }
            // 创建文件
            String filename = "import_tag_" + CrashAppContext.getStartTime() + ".txt";
            File targetTagFile = new File(processDir, filename);

            // The file is opened without append, so each write replaces the file for this start
            // time with the latest full tag map.
            FileOutputStream fileOutputStream = new FileOutputStream(targetTagFile);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);

            // The map is written with Java serialization; any failure is swallowed by the catch
            // below.
            objectOutputStream.writeObject(tags);

        } catch (Throwable e) {
        } finally {
            // Closing the object stream also closes the file stream it wraps.
            CloseUtils.closeQuietly(objectOutputStream);
        }
    }
}
