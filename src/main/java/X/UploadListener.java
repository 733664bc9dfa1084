package X;

/**
 * Told of a video upload's progress and result (no member of it is called in this app).
 */
public interface UploadListener {
}
