package X;

/**
 * The image upload settings the image uploaders are made with (no member of it is read in this
 * app).
 */
public class ImageUploadConfig {
}
