/*
 * Reads an Android system property by name. Up to API level M it calls android.os.SystemProperties
 * by reflection; above that it runs getprop in a child process. The reflective path gives an empty
 * string on failure, while the process path gives an empty string on failure or null when the
 * output is empty.
 */
package app.core;

import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class SystemPropertyReader {

    public static BuildInfo buildInfo;

    /**
     * 获取指定的系统属性
     */
    public static String getSystemProperty(String propName) {
        String line = "";
        final int sdkInt = Build.VERSION.SDK_INT;
        // Up to and including API 23, the hidden SystemProperties.get is called by reflection with
        // an empty default value.
        if (sdkInt <= Build.VERSION_CODES.M) {
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                return (String) clz.getMethod("get", String.class, String.class).invoke(null, propName, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            BufferedReader input = null;
            try {
                Process p = Runtime.getRuntime().exec("getprop ".concat(propName));
                InputStream is = p.getInputStream();
                InputStreamReader ir = new InputStreamReader(is);
                input = new BufferedReader(ir, 1024);
                // Only the first line of getprop output is kept; if there is no output, readLine
                // returns null, and that null is returned.
                line = input.readLine();
                p.destroy();
            } catch (Throwable e) {
            } finally {
                // Runs on both success and failure; input is still null if the exception happened
                // before the reader was created.
                FileUtils.closeQuietly(input);
            }
            return line;
        }
    }

}
