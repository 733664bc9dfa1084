/*
 * Static helpers that take a MediaPlayer along with parallel key and value arrays, a trait, an
 * image listener with its handler, or a PlayerEngineConfig. Every setter has an empty body and
 * getOption always returns null, so none of them change or read the player. No argument is
 * inspected, so null inputs raise nothing.
 */
package app.core;

import android.media.ImageReader;
import android.os.Handler;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttm.player.TraitObject;

public final class MediaPlayerHelper {
    public static void setIntArrayParams(MediaPlayer mediaPlayer, int[] keys, int[] values) {
    }

    public static Object getOption(MediaPlayer mediaPlayer, int option) {
        return null;
    }

    public static void setTrait(MediaPlayer mediaPlayer, int type, TraitObject traitObject) {
    }

    public static void setImageListener(MediaPlayer mediaPlayer, ImageReader.OnImageAvailableListener onImageAvailableListener, Handler handler) {
    }

    public static void setListener(MediaPlayer mediaPlayer, PlayerEngineConfig playerConfig3) {
    }

    public static void setStringArrayParams(MediaPlayer mediaPlayer, int[] keys, String[] values) {
    }

    public static void setFloatArrayParams(MediaPlayer mediaPlayer, int[] keys, float[] values) {
    }

    public static void setLongArrayParams(MediaPlayer mediaPlayer, int[] keys, long[] values) {
    }
}
