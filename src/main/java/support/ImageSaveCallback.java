package support;

/**
 * Told about the images a compile saves (VECompileSetting.saveImageCallback). No method of it is
 * called by the files in the build.
 */
public interface ImageSaveCallback {
}
