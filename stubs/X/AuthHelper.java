package X;

/**
 * Plain stand-in for the third-party sign-in helper (platform OAuth SDKs are not in the build):
 * it keeps the callback it is given, and a login request opens no platform page, so the callback
 * is never answered.
 */
public class AuthHelper {
    public Object callback;
    public String lastType;
    public String lastUrl;

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void login(String type, String url) {
        lastType = type;
        lastUrl = url;
    }
}
