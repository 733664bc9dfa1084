package X;

/**
 * A mock uploader for A/B runs, made for an upload auth key.
 */
public interface ABMockUploader {
}
