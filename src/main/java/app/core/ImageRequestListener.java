/*
 * Callbacks across an image request's life: submit, intermediate image set or failed, final image
 * set with INFO, failure and release.
 */
package app.core;

import android.graphics.drawable.Animatable;

public interface ImageRequestListener<INFO> {
   void onSubmit(String callerContext);
   void onIntermediateImageSet(Object image, String id);
   void onFailure(String lastError, Throwable error);
   void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);
   void onRelease(Object image, String id);
   void onIntermediateImageFailed(String id, Throwable throwable);
}
