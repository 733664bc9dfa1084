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
   * Skips the copy when the source is missing, or when the target exists and override is false.
   * Errors during the copy are swallowed.
   */
  public static void copyFile(File file, File file2, boolean override) {

    try {
      if (file.exists()) {
        if (!file2.exists() || override) {
          FileInputStream fileInputStream = null;
          FileOutputStream fileOutputStream = null;

          try {
            file2.getParentFile().mkdirs();
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(file2, false);
            byte[] bArr = new byte[8192];
            // The MAX_VALUE start only lets the first loop test pass. The loop ends when read
            // returns 0 or -1.
            int i = Integer.MAX_VALUE;

            int i2 = 0;
            while (i > 0 && (i = fileInputStream.read(bArr)) > 0) {
              fileOutputStream.write(bArr, 0, i);
              i2 += i;
              if (i2 >= Integer.MAX_VALUE) {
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

    } catch (Throwable th) {
      throw th;
    }
  }

  /**
   * Returns true when the file is already gone and false when it is not writable. Entries that are
   * neither file nor directory report true.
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
      boolean z = true;
      File[] listFiles = file.listFiles();
      if (listFiles != null) {
        for (int i = 0; i < listFiles.length; i++) {
          // Unwritable files count as failures, and subdirectories are handled recursively.
          z &= listFiles[i].isFile() ? listFiles[i].canWrite() ? listFiles[i].delete() : false : deleteFile(listFiles[i]);

        }
      }
      // The non-short-circuit & means the directory delete is still tried after a child fails.
      return file.delete() & z;
    }
    return true;
  }

  /**
   * A null or missing file gives "", and other I/O errors propagate. Lines are joined with "\n"
   * and there is no trailing newline.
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
   * A null file does nothing. A null array truncates the file to empty. Write errors are
   * swallowed.
   */
  public static void writeJsonArray(File file, JSONArray jSONArray) {
    if (file == null) {
      return;
    }
    file.getParentFile().mkdirs();
    Closeable closeable = null;
    try {
      if (jSONArray == null) {
        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
        closeable = fileOutputStream;
        fileOutputStream.write("".getBytes());
        fileOutputStream.flush();
      } else {
        BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
        closeable = writer;
        JsonTreeWriter jsonWriter = new JsonTreeWriter(writer);
        jsonWriter.writeArray(jSONArray);
        writer.flush();
      }
    } catch (Throwable th) {}
    FileUtils.closeQuietly(closeable);
  }

  /**
   * Unlike writeJsonArray, a null object leaves the file untouched. Otherwise the file is always
   * overwritten.
   */
  public static void writeJsonObject(File file, JSONObject jSONObject) {

    if (jSONObject == null) {
      return;
    }
    file.getParentFile().mkdirs();

    BufferedWriter bufferedWriter = null;
    try {
      FileWriter fileWriter = new FileWriter(file, false);
      bufferedWriter = new BufferedWriter(fileWriter);
      JsonTreeWriter jsonWriter = new JsonTreeWriter(bufferedWriter);
      jsonWriter.writeObject(jSONObject);
      bufferedWriter.flush();
    } catch (Throwable th) {

    }
    FileUtils.closeQuietly(bufferedWriter);
  }


  /**
   * A null or empty string writes nothing, and z selects append mode. Any error, checked or not,
   * is rethrown as unchecked.
   */
  public static void writeString(File file, String str, boolean z) {
    try {
      if (!TextUtils.isEmpty(str)) {
        file.getParentFile().mkdirs();
        FileOutputStream fileOutputStream = null;
        try {
          fileOutputStream = new FileOutputStream(file, z);
          fileOutputStream.write(str.getBytes());
          fileOutputStream.flush();
        } finally {
          FileUtils.closeQuietly(fileOutputStream);
        }
      }
    } catch (Throwable th) {
      // This throw only satisfies the compiler, because sneakyThrow never returns.
      throw sneakyThrow(th);
    }
  }

  /**
   * A directory adds an entry ending in "/" and recurses with prefixed names. A directory that
   * cannot be listed is skipped entirely.
   */
  public static void addToZip(File file, String str, ZipOutputStream zipOutputStream) throws IOException {
    FileInputStream fileInputStream = null;

    if (!file.exists()) {
      return;
    }
    if (file.isDirectory()) {
      File[] listFiles = file.listFiles();
      if (listFiles == null) {
        return;
      } else {
        zipOutputStream.putNextEntry(new ZipEntry(str + "/"));
        if (str.length() == 0) {
          str = "";
        } else {
          str = str + "/";
        }
        for (File file2 : listFiles) {
          addToZip(file2, str + file2.getName(), zipOutputStream);
        }
      }
    } else {
      // putNextEntry closes the previous entry. File contents are copied in 4 KB chunks.
      zipOutputStream.putNextEntry(new ZipEntry(str));
      try {
        fileInputStream = new FileInputStream(file);

        byte[] bArr = new byte[4096];
        while (true) {
          int read = fileInputStream.read(bArr);
          if (-1 != read) {
            zipOutputStream.write(bArr, 0, read);
          } else {
            try {
              fileInputStream.close();

            } catch (Throwable e) {
            }
            return;
          }
        }

      } catch (Throwable th) {
        throw th;
      } finally {
        FileUtils.closeQuietly(fileInputStream);
      }
    }
  }

  // 不声明受检异常，原样抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
