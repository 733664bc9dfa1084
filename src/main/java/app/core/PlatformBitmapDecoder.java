/*
 * Decodes an encoded image to a bitmap with the pipeline's platform decoder and wraps it with the
 * image's rotation angle and EXIF orientation.
 */
package app.core;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

// Bitmap 解码器
public final class PlatformBitmapDecoder implements EncodedImageDecoder {
    @Override
    public final CloseableImage decode(CacheEntry encodedImage, int length, QualityInfo qualityInfo, DecodeOptions options) {
        CloseableReference<Bitmap> platformDecoder = ImagePipelineFactory.getInstance().getPlatformDecoder().LB(encodedImage, options.bitmapConfig, null, options.colorSpace);
        try {
            // Metadata is parsed before each field read, so both fields are filled before they are
            // used.
            encodedImage.parseMetadataIfNeeded();
            int rotationAngle = encodedImage.rotationAngle;
            encodedImage.parseMetadataIfNeeded();
            int exifOrientation = encodedImage.exifOrientation;
            return new CloseableBitmap(platformDecoder, rotationAngle, exifOrientation);
        } finally {
            // The decoder's reference is closed in finally, whether or not building the result
            // throws.
            platformDecoder.close();
        }
    }
}
