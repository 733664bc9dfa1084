/*
 * Static file helpers for checking existence, copying, choosing the app's files directory and
 * deleting a tree. Failures come back as false, as a printed trace or as a fallback directory
 * rather than as thrown I/O exceptions. copyFile follows a strict order: validate both paths, make
 * sure the target file exists, require mounted external storage, then copy through file channels
 * and close every stream and channel.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Static file helpers that mostly report failure through a false return or a printed stack trace
 * instead of throwing.
 */
public final class SafeFileUtils {

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String path) {
        // A null or empty path counts as missing without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(String fromFilePath, String toFilePath) {
        // A null or empty path on either side gives false before any file is touched.
        if (TextUtils.isEmpty(fromFilePath) || TextUtils.isEmpty(toFilePath)) {
            return false;
        }
        // A missing source gives false, and in that case no target file is created.
        if (!new File(fromFilePath).exists()) {
            return false;
        }
        // The target and its parent directories are created up front; a failure here is only
        // printed and the copy still goes ahead.
        if (!TextUtils.isEmpty(toFilePath)) {
            File toFile = new File(toFilePath);
            if (!toFile.exists()) {
                try {
                    File parentFile = toFile.getParentFile();
                    if (!parentFile.exists()) {
                        // The result of mkdirs is not checked; if the parent still does not exist,
                        // createNewFile throws an IOException, which is only printed.
                        parentFile.mkdirs();
                    }
                    toFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The copy is refused unless external storage reports MEDIA_MOUNTED, whatever storage
            // the two paths are on.
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return false;
            }
        } catch (Exception e) {
            // An exception from the storage query also counts as not mounted. A target created
            // above stays as an empty file when this check returns false.
            return false;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel filefrom = null;
        FileChannel fileTo = null;
        try {
            // A source that has disappeared since the exists check, or a target that cannot be
            // opened, ends in FileNotFoundException and false.
            fileInputStream = new FileInputStream(fromFilePath);
            // FileOutputStream truncates an existing target, so the copy replaces its contents
            // rather than appending.
            fileOutputStream = new FileOutputStream(toFilePath);
            filefrom = fileInputStream.getChannel();
            fileTo = fileOutputStream.getChannel();
            // A single transferTo call from position 0 over the source's size at this moment.
            filefrom.transferTo(0, filefrom.size(), fileTo);
            // Each stream and channel is closed here and again in finally; closing one that is
            // already closed has no effect.
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                filefrom.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fileTo != null) {
                try {
                    fileTo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // True only means transferTo returned without throwing.
            return true;
        } catch (FileNotFoundException e) {
            // Both catch branches print the trace and return false; the finally block still closes
            // whatever was opened.
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The null checks cover failures partway through opening. For example, if the output
            // stream fails to open, only the input stream exists and only it is closed.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (filefrom != null) {
                try {
                    filefrom.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileTo != null) {
                try {
                    fileTo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取app内部的file存储目录
     * app内部私有目录，无需权限申请
     */
    public static File getAppFilesDir(Context context) {
        // Emulated storage uses the internal files dir. Otherwise the app-specific external dir is
        // used, falling back to internal when it is null. An exception from the check counts as
        // not emulated.
        boolean isEmulated = false;
        try {
            isEmulated = Environment.isExternalStorageEmulated();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEmulated) {
            return context.getFilesDir();
        } else {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return context.getFilesDir();
            }
            // A missing directory is created, and the File is returned whether or not mkdirs
            // succeeds.
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
            return externalFilesDir;
        }
    }

    /**
     * 递归删除文件目录
     */
    public static void deleteRecursively(File dir) {
        try {
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                // listFiles returns null on an I/O error, and the directory is then left in place.
                if (files == null) {
                    return;
                }

                for (File f : files) {
                    if (f.isDirectory()) {
                        // Subdirectories are emptied depth-first before the loop moves on; a child
                        // that cannot be removed leaves its parent non-empty, so the parent's
                        // delete then fails silently.
                        deleteRecursively(f);
                    } else {
                        // The result of delete is ignored, so a file that cannot be deleted is
                        // passed over without notice.
                        f.delete();
                    }
                }

                // The directory is deleted only after its children, because File.delete fails on a
                // non-empty directory. A non-directory argument does nothing.
                dir.delete();
            }
        } catch (Exception ex) {
            // Any exception, including a SecurityException, stops the walk where it is and is only
            // printed.
            ex.printStackTrace();
        }
    }
}
