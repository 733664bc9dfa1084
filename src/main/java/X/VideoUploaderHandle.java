package X;

/**
 * A video uploader made for an upload auth key.
 */
public interface VideoUploaderHandle {
}
