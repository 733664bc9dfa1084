/*
 * A Kotlin lazy queries MediaCodecList once, on the first getValue, and reuses the list. Despite
 * the field's name, ALL_CODECS includes encoders too.
 */
package X;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The device's media codecs (MediaCodecList, all codecs), listed once on first use; callers pick
 * the decoders among them.
 */
public final class CodecInfos {
    public static final Lazy<List<MediaCodecInfo>> decoderInfos =
            LazyKt.lazy(() -> Arrays.asList(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()));

    private CodecInfos() {
    }
}
