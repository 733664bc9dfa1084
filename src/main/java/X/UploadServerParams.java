/*
 * getParams returns the volatile field as last written, so any thread sees a host update on its
 * next read.
 */
package X;

/**
 * The parameters every upload request carries after its own ("&key=value..."). No file of the app
 * names any, so there are none until the host sets them.
 */
public final class UploadServerParams {
    public static volatile String params = "";

    public static String getParams() {
        return params;
    }
}
