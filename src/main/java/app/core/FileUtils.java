/*
 * Filesystem helpers that print stack traces or return null instead of throwing. They cover quiet
 * closing, forcing a path to be a directory or a file, bottom-up recursive deletion through
 * FileOps.deleteFile, and reading a whole file as text.
 */
package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final public class FileUtils {

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable ignored) {

      }
    }
  }

  public static File ensureChildDirectory(File parent, String name) {
    File dir = new File(parent, name);
    ensureDirectory(dir);

    return dir;
  }

  /**
   * A plain file at the path is deleted and replaced by a directory; the results of delete and
   * mkdirs are not checked.
   */
  public static void ensureDirectory(File file) {
    try {
      if (!file.exists()) {
        file.mkdirs();
      } else if (!file.isDirectory()) {
        file.delete();
        file.mkdirs();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A directory at the path is removed recursively so that an empty file can be created in its
   * place; an existing file is kept as it is.
   */
  public static File createChildFile(File parent, String name) {
    File child = new File(parent, name);
    if (child.isDirectory()) {
      deleteRecursively(child);
    }
    try {
      if (!child.exists()) {
        child.createNewFile();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return child;
  }

  /**
   * Children go first, so FileOps.deleteFile later sees an empty directory; its result and errors
   * are ignored.
   */
  public static void deleteRecursively(File file) {
    if (file.exists()) {
      if (file.isDirectory()) {
        File[] children = file.listFiles();
        if (children != null) {
          for (File child : children) {
            deleteRecursively(child);
          }
        }
      }
      try {
        FileOps.deleteFile(file);
      } catch (Throwable ignored) {

      }
    }
  }

  public static String readFileText(File file) {
    if (!file.exists() || file.isDirectory()) {
      return null;
    }

    // The buffer is sized from file length cast to int, and the text decodes, with the default
    // charset, the bytes returned by a single read call.
    byte[] buffer = new byte[(int) file.length()];
    FileInputStream fileInputStream = null;
    String text;

    try {
      fileInputStream = new FileInputStream(file);
      text = new String(
          buffer,
          0,
          fileInputStream.read(buffer, 0, buffer.length)
      );
    } catch (Throwable e) {
      if (fileInputStream != null) {
        try {
          fileInputStream.close();

        } catch (IOException ignored) {

        }
      }
      return null;
    }

    try {
      fileInputStream.close();

    } catch (IOException ignored) {

    }

    return text;
  }


}
