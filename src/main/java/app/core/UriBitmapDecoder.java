package app.core;

import android.graphics.Bitmap;

/**
 * 说明：Bitmap 解码器接口 — 用于自定义 Bitmap 解码逻辑。
 */
public interface UriBitmapDecoder {

    /**
     * 说明：根据 Uri 解码 Bitmap。
     *
     * @param uri 图片 Uri 包装器
     * @return 解码后的 Bitmap
     */
    Bitmap decode(UriWrapper uri);

}
