package X;

/**
 * What the BD uploader SDK is handed to load its native library through the host (no member of it
 * is called in this app).
 */
public class UploadLoadProxy {
}
