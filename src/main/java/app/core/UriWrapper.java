package app.core;

import android.net.Uri;

/**
 * 说明：Uri 包装器 — 作为 {@link UriBitmapDecoder} 接口的参数类型，封装需要解码的图片 Uri。
 */
public final class UriWrapper {
    /**
     * 说明：包装的 Uri 对象。
     */
    public final Uri uri;

    /**
     * Holds the Uri as given, with no check for null.
     */
    public UriWrapper(Uri uri) {
        this.uri = uri;
    }
}
