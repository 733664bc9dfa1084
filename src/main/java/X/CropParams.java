package X;

/**
 * A crop of the edit preview, posted to the crop page.
 */
public final class CropParams {
}
