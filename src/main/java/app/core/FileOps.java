/*
 * Static helpers that copy, delete, read, write JSON or strings, and zip file trees, closing their
 * streams through FileUtils.closeQuietly. Error handling differs by method: copyFile and the JSON
 * writers swallow failures, readTextFile and addToZip let them out, and writeString rethrows them
 * unchecked through sneakyThrow.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final public class FileOps {

  /**
   * Copies only when source exists and target is missing or override is true; it first creates
   * target's parent directories and then truncates target before writing.
   */
  public static void copyFile(File source, File target, boolean override) {

    try {
      if (source.exists()) {
        if (!target.exists() || override) {
          FileInputStream fileInputStream = null;
          FileOutputStream fileOutputStream = null;

          try {
            // For a target with no parent, getParentFile returns null, and the resulting exception
            // ends the copy inside the swallowed Exception catch.
            target.getParentFile().mkdirs();
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target, false);
            byte[] buffer = new byte[8192];
            int read = Integer.MAX_VALUE;

            int total = 0;
            // read starts at Integer.MAX_VALUE so the first check passes; the loop ends once read
            // returns 0 or -1.
            while (read > 0 && (read = fileInputStream.read(buffer)) > 0) {
              fileOutputStream.write(buffer, 0, read);
              total += read;
              if (total >= Integer.MAX_VALUE) {
                break;
              }
            }

            try {
              fileInputStream.close();
            } catch (Throwable ignored) {

            }

          } catch (Exception e) {

          } finally {
            FileUtils.closeQuietly(fileInputStream);
            FileUtils.closeQuietly(fileOutputStream);
          }
        }
      }

    } catch (Throwable error) {
      // Failures outside the inner try, such as exists() on a null source, propagate unchanged.
      throw error;
    }
  }

  /**
   * Returns true when nothing exists at the path, and returns false for a file or directory that
   * is not writable. A directory is emptied first: plain children must be writable and are
   * deleted, subdirectories recurse, and the result is true only if every child and the directory
   * itself were removed.
   */
  public static boolean deleteFile(File file) {

    if (!file.exists()) {
      return true;
    }
    if (!file.canWrite()) {
      return false;
    }
    if (file.isFile()) {
      return file.delete();
    }

    if (file.isDirectory()) {
      boolean allDeleted = true;
      File[] children = file.listFiles();
      if (children != null) {
        for (int i = 0; i < children.length; i++) {
          allDeleted &= children[i].isFile() ? children[i].canWrite() ? children[i].delete() : false : deleteFile(children[i]);

        }
      }
      // The non-short-circuit & still attempts the directory delete after a child failed.
      return file.delete() & allDeleted;
    }
    // Reached for a path that exists but is neither a file nor a directory, which counts as
    // deleted.
    return true;
  }

  /**
   * A null or missing file reads as "". Otherwise readLine strips each terminator and lines are
   * rejoined with \n, so CRLF becomes LF and a trailing newline is lost.
   */
  public static String readTextFile(File file) throws IOException {
    if ((file == null || !file.exists())) return "";
    BufferedReader bufferedReader = null;
    try {
      bufferedReader = new BufferedReader(new FileReader(file));
      StringBuilder stringBuilder = new StringBuilder();
      while (true) {
        String line = bufferedReader.readLine();
        if (null == line) {
          break;
        }
        if (stringBuilder.length() != 0) {
          stringBuilder.append("\n");
        }
        stringBuilder.append(line);
      }
      return stringBuilder.toString();

    } finally {
      FileUtils.closeQuietly(bufferedReader);
    }
  }

  /**
   * A null file is ignored. A null array truncates the file to zero bytes; otherwise
   * JsonTreeWriter serializes the array into the truncated file, and any error is swallowed.
   */
  public static void writeJsonArray(File file, JSONArray jsonArray) {
    if (file == null) {
      return;
    }
    file.getParentFile().mkdirs();
    Closeable closeable = null;
    try {
      if (jsonArray == null) {
        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
        // closeable records whichever stream was opened, so one closeQuietly after the try covers
        // both branches.
        closeable = fileOutputStream;
        fileOutputStream.write("".getBytes());
        fileOutputStream.flush();
      } else {
        BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
        closeable = writer;
        new JsonTreeWriter(writer).writeArray(jsonArray);
        writer.flush();
      }
    } catch (Throwable ignored) {}
    FileUtils.closeQuietly(closeable);
  }

  /**
   * Unlike writeJsonArray, a null object leaves the file untouched rather than emptying it.
   */
  public static void writeJsonObject(File file, JSONObject jsonObject) {

    if (jsonObject == null) {
      return;
    }
    file.getParentFile().mkdirs();

    BufferedWriter bufferedWriter = null;
    try {
      FileWriter fileWriter = new FileWriter(file, false);
      bufferedWriter = new BufferedWriter(fileWriter);
      new JsonTreeWriter(bufferedWriter).writeObject(jsonObject);
      bufferedWriter.flush();
    } catch (Throwable ignored) {

    }
    FileUtils.closeQuietly(bufferedWriter);
  }


  /**
   * A null or empty string writes nothing, and append selects append mode. Any error, checked or not,
   * is rethrown as unchecked.
   */
  public static void writeString(File file, String text, boolean append) {
    try {
      if (!TextUtils.isEmpty(text)) {
        file.getParentFile().mkdirs();
        FileOutputStream fileOutputStream = null;
        try {
          fileOutputStream = new FileOutputStream(file, append);
          // getBytes encodes with the platform default charset.
          fileOutputStream.write(text.getBytes());
          fileOutputStream.flush();
        } finally {
          FileUtils.closeQuietly(fileOutputStream);
        }
      }
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  /**
   * Adds file under entryName and recurses into directories. A directory gets an entry ending in
   * /, and each child is named entryName/childName, so directory d holding a.txt yields entries d/
   * and d/a.txt. A missing file or an unlistable directory adds nothing.
   */
  public static void addToZip(File file, String entryName, ZipOutputStream zipOutputStream) throws IOException {
    FileInputStream fileInputStream = null;

    if (!file.exists()) {
      return;
    }
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children == null) {
        return;
      } else {
        zipOutputStream.putNextEntry(new ZipEntry(entryName + "/"));
        // With an empty name, the directory entry written above is just /, and children get no
        // prefix.
        if (entryName.length() == 0) {
          entryName = "";
        } else {
          entryName = entryName + "/";
        }
        for (File child : children) {
          addToZip(child, entryName + child.getName(), zipOutputStream);
        }
      }
    } else {
      zipOutputStream.putNextEntry(new ZipEntry(entryName));
      try {
        fileInputStream = new FileInputStream(file);

        byte[] buffer = new byte[4096];
        while (true) {
          // Copies in 4096-byte chunks until read returns -1, then closes the input; the entry
          // stays open until the next putNextEntry closes it.
          int read = fileInputStream.read(buffer);
          if (-1 != read) {
            zipOutputStream.write(buffer, 0, read);
          } else {
            try {
              fileInputStream.close();

            } catch (Throwable e) {
            }
            return;
          }
        }

      } catch (Throwable error) {
        throw error;
      } finally {
        FileUtils.closeQuietly(fileInputStream);
      }
    }
  }

  // 不声明受检异常，原样抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so any Throwable leaves unchanged; the RuntimeException return type
    // only lets callers write throw sneakyThrow(...), and the method never returns.
    throw (T) thrown;
  }
}
