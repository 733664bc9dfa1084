/*
 * A single instance is created at class load; the private constructor blocks others.
 */
package app.layout;

/**
 * Companion of IMShareService: the shared instance its DEFAULT constant names.
 */
public final class ShareServiceFactory {
    public static final ShareServiceFactory DEFAULT = new ShareServiceFactory();

    private ShareServiceFactory() {
    }
}
