// Stand-in for Fresco's BaseBitmapDataSubscriber (ByteDance's fork keeps it under this name): hears a fetch's outcome and hands a loaded bitmap to onNewResult.
package app.core;

import android.graphics.Bitmap;

public abstract class BitmapLoadSubscriber implements ResultObserver<Object> {
    public abstract void onNewResult(Bitmap bitmap);

    public abstract void onFailure(ListenableResult result);

    @Override
    public void onSuccess(ListenableResult result) {
        Object value = result.getResult();
        onNewResult(value instanceof Bitmap ? (Bitmap) value : null);
    }

    @Override
    public void onCancelled(ListenableResult result) {
    }

    @Override
    public void onInProgress(ListenableResult result) {
    }
}
