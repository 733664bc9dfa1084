/*
 * Presents the player interface as a thin forwarding shell around one MediaPlayerClient, which
 * loadExoClient builds by reflection and stores in client. Until that call succeeds, client is
 * null, and each instance method then does nothing or returns a fixed default (0, false, null, -1
 * or the caller's default), so calls made too early are lost without an error. A failed load sets
 * hasError, appends to errorLog and adds the Throwable to the static loadErrors list.
 * applyGlobalIntOption works on its own: it calls a static option setter on a class fetched
 * through PlayerConfigHolder and needs no wrapper or client.
 */
package app.core;

import android.content.Context;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttm.player.IMediaDataSource;
import com.ss.ttm.player.MediaPlayer;
import com.ss.ttm.player.MediaPlayerClient;
import com.ss.ttm.player.MediaTransport;
import com.ss.ttm.player.OSPlayerClient;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttm.player.TraitObject;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MediaPlayerWrapper implements MediaPlayer {
	/**
	 * Static, so every wrapper in the process shares it; each failed loadExoClient call appends
	 * its Throwable, and nothing in this class ever removes entries.
	 */
	public static final List<Throwable> loadErrors = new ArrayList<Throwable>();
	public static boolean loaded = false;
	/**
	 * Null until loadExoClient succeeds; every instance method below checks it first, so calls
	 * made before loading are ignored or answered with a default value.
	 */
	public MediaPlayerClient client;
	/**
	 * Set only by a failed loadExoClient call and never cleared here; errorLog holds the text of
	 * the same failures.
	 */
	public boolean hasError;
	public String errorLog = "";

	// Creates the ExoPlayer-based client through reflection; failures are recorded instead of thrown.
	public static boolean loadExoClient(Context context, MediaPlayerWrapper wrapper) {
		try {
			// The client class is looked up by name at run time, so if it is absent this throws
			// ClassNotFoundException, which the catch below records instead of letting it escape.
			Class clientClazz = Class.forName("com.ss.ttexo.ExoPlayerClient");
			Method method = clientClazz.getDeclaredMethod("create", MediaPlayer.class, Context.class);
			method.setAccessible(true);
			// The class object is passed as the receiver, which reflection ignores for a static
			// method; the wrapper itself goes in as the MediaPlayer argument, and the cast fails
			// into the catch if create returns another type.
			wrapper.client = (MediaPlayerClient) method.invoke(clientClazz, wrapper, context);
			return true;
		} catch (Throwable e) {
			FeatureFlags.log("MediaPlayerWrapper", e.toString());
			wrapper.hasError = true;
			// Messages are joined with no separator, so two failures on one wrapper give one
			// run-on string.
			wrapper.errorLog = wrapper.errorLog + e.toString();
			loadErrors.add(e);
			return false;
		}
	}

	public static void applyGlobalIntOption(int option, int value) {
		try {
            Class clazz = PlayerConfigHolder.loadClass(200, "com.ss.ttm.player.TTPlayerClient");
			Class[] params = new Class[2];
			params[0] = Integer.TYPE;
			params[1] = Integer.TYPE;
			// The lookup needs the exact primitive signature (int, int); boxed Integer parameter
			// types would not match and would throw NoSuchMethodException.
			Method method = clazz.getDeclaredMethod("setGlobalIntOptionForKey", params);
			method.setAccessible(true);

			// The two ints are autoboxed into the argument array, and reflection unboxes them to
			// match the int parameters; a null receiver would work equally for the static method.
			method.invoke(clazz, new Object[] { option, value });
		} catch (Throwable e) {
			// Any failure, from loading the class to the invoked method throwing, is dropped with
			// no log and no result, so callers cannot tell whether the option took effect.
			return;
		}
	}

	@Override
	public final void deselectTrack(int index) {
		if (client != null) {
			client.deselectTrack(index);
		}
	}

	@Override
	public final int getCurrentPosition() {
		if (client != null) {
			return client.getCurrentPosition();
		}
		// Without a client, position, duration, video sizes, type and selected track all read as
		// 0, which callers cannot tell apart from a real 0.
		return 0;
	}

	@Override
	public final String getDataSource() {
		if (client != null) {
			return client.getDataSource();
		}
		return null;
	}

	@Override
	public final int getDuration() {
		if (client != null) {
			return client.getDuration();
		}
		return 0;
	}

	@Override
	public final float getFloatOption(int key, float defValue) {
		if (client != null) {
			return client.getFloatOption(key, defValue);
		}
		// With no client the caller's default comes back unchanged; the int and long option
		// getters follow the same rule.
		return defValue;
	}

	@Override
	public final int getIntOption(int key, int defValue) {
		if (client != null) {
			return client.getIntOption(key, defValue);
		}
		return defValue;
	}

	@Override
	public final long getLongOption(int key, long defValue) {
		if (client != null) {
			return client.getLongOption(key, defValue);
		}
		return defValue;
	}

	@Override
	public final Object getObjectOption(int key) {
		if (client != null) {
			return client.getObjectOption(key);
		}
		return null;
	}

	@Override
	public final int getPlayerType() {
		if (client != null) {
			// Passes the client's getType value through; without a client the result is 0.
			return client.getType();
		}
		return 0;
	}

	@Override
	public final int getSelectedTrack(int typeId) {
		if (client != null) {
			return client.getSelectedTrack(typeId);
		}
		return 0;
	}

	@Override
	public final String getStringOption(int key) {
		if (client != null) {
			return client.getStringOption(key);
		}
		return null;
	}

	@Override
	public final TrackInfo[] getTrackInfo() {
		if (client != null) {
			return client.getTrackInfo();
		}
		return null;
	}

	@Override
	public final int getVideoHeight() {
		if (client != null) {
			return client.getVideoHeight();
		}
		return 0;
	}

	@Override
	public final int getVideoType() {
		if (client != null) {
			return client.getVideoType();
		}
		return 0;
	}

	@Override
	public final int getVideoWidth() {
		if (client != null) {
			return client.getVideoWidth();
		}
		return 0;
	}

	@Override
	public final boolean isLooping() {
		if (client != null) {
			return client.isLooping();
		}
		return false;
	}

	@Override
	public final boolean isMute() {
		if (client != null) {
			return client.isMute();
		}
		return false;
	}

	@Override
	public final boolean isOSPlayer() {
		// instanceof is false for null, so no separate null check is needed and this returns false
		// before a client is loaded.
		return client instanceof OSPlayerClient;
	}

	@Override
	public final boolean isPlaying() {
		if (client != null) {
			return client.isPlaying();
		}
		return false;
	}

	@Override
	public final void mouseEvent(int x, int y, int type) {
		if (client != null) {
			client.mouseEvent(x, y, type);
		}
	}

	@Override
	public final void pause() {
		if (client != null) {
			client.pause();
		}
	}

	@Override
	public final void prepare() {
		if (client != null) {
			client.prepare();
		}
	}

	@Override
	public final void prepareAsync() {
		if (client != null) {
			client.prepareAsync();
		}
	}

	@Override
	public final void prevClose() {
		if (client != null) {
			client.prevClose();
		}
	}

	@Override
	public final void release() {
		if (client != null) {
			client.release();
		}
	}

	@Override
	public final void releaseAsync() {
		if (client != null) {
			client.releaseAsync();
		}
	}

	@Override
	public final void reset() {
		if (client != null) {
			client.reset();
		}
	}

	@Override
	public final void rotateCamera(float x, float y) {
		if (client != null) {
			client.rotateCamera(x, y);
		}
	}

	@Override
	public final void seekTo(int msec) {
		if (client != null) {
			client.seekTo(msec);
		}
	}

	@Override
	public final void selectTrack(int index) {
		if (client != null) {
			client.selectTrack(index);
		}
	}

	@Override
	public final void setCacheFile(String path, int index) {
		if (client != null) {
			client.setCacheFile(path, index);
		}
	}

	@Override
	public final void setConfig(PlayerEngineConfig config) {
		if (client != null) {
			client.setConfig(config);
		}
	}

	@Override
	public final void setDataSource(Context context, Uri uri) throws IOException {
		if (client != null) {
			client.setDataSource(context, uri);
		}
	}

	@Override
	public final void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
		if (client != null) {
			client.setDataSource(context, uri, headers);
		}
	}

	@Override
	public final void setDataSource(IMediaDataSource source) {
		if (client != null) {
			client.setDataSource(source);
		}
	}

	@Override
	public final void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
		if (client != null) {
			client.setDataSource(fd, offset, length);
		}
	}

	@Override
	public final void setDataSource(String path) throws IOException {
		if (client != null) {
			client.setDataSource(path);
		}
	}

	@Override
	public final void setDisplay(SurfaceHolder h) {
		if (client != null) {
			client.setDisplay(h);
		}
	}

	@Override
	public final int setFloatOption(int key, float value) {
		if (client != null) {
			// The client's own result is not read here, so this returns 0 whether or not a client
			// is present.
			client.setFloatOption(key, value);
		}
		return 0;
	}

	@Override
	public final void setFloatOptionArray(int[] keys, float[] values_) {
	}

	@Override
	public final void setIntOption(int key, int value) {
		if (client != null) {
			client.setIntOption(key, value);
		}
	}

	@Override
	public final void setIntOptionArray(int[] keys, int[] values_) {
	}

	@Override
	public final void setIsMute(boolean mute) {
		if (client != null) {
			client.setIsMute(mute);
		}
	}

	@Override
	public final long setLongOption(int key, long value) {
		if (client != null) {
			// Unlike setFloatOption, the client's result is passed back; -1 comes back when no
			// client is loaded.
			return client.setLongOption(key, value);
		}
		return -1L;
	}

	@Override
	public final void setLongOptionArray(int[] keys, long[] values_) {
	}

	@Override
	public final void setLooping(boolean looping) {
		if (client != null) {
			client.setLooping(looping);
		}
	}

	@Override
	public final void setMediaTransport(MediaTransport transport) {
		if (client != null) {
			client.setMediaTransport(transport);
		}
	}

	@Override
	public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		// Listeners are handed to the client, not kept here, so a listener registered before
		// loadExoClient succeeds is lost and must be set again afterwards.
		if (client != null) {
			client.setOnBufferingUpdateListener(listener);
		}
	}

	@Override
	public final void setOnCompletionListener(OnCompletionListener listener) {
		if (client != null) {
			client.setOnCompletionListener(listener);
		}
	}

	@Override
	public final void setOnErrorListener(OnErrorListener listener) {
		if (client != null) {
			client.setOnErrorListener(listener);
		}
	}

	@Override
	public final void setOnExternInfoListener(OnExternInfoListener listener) {
		if (client != null) {
			client.setOnExternInfoListener(listener);
		}
	}

	@Override
	public final void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
		if (client != null) {
			client.setOnImageAvailableListener(listener, handler);
		}
	}

	@Override
	public final void setOnInfoListener(OnInfoListener listener) {
		if (client != null) {
			client.setOnInfoListener(listener);
		}
	}

	@Override
	public final void setOnLogListener(OnLogListener listener) {
		if (client != null) {
			client.setOnLogListener(listener);
		}
	}

	@Override
	public final void setOnPreparedListener(OnPreparedListener listener) {
		if (client != null) {
			client.setOnPreparedListener(listener);
		}
	}

	@Override
	public final void setOnSARChangedListener(onSARChangedListener listener) {
		if (client != null) {
			client.setOnSARChangedListener(listener);
		}
	}

	@Override
	public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		if (client != null) {
			client.setOnSeekCompleteListener(listener);
		}
	}

	@Override
	public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		if (client != null) {
			client.setOnVideoSizeChangedListener(listener);
		}
	}

	@Override
	public final void setPanoVideoControlModel(int model) {
		if (client != null) {
			client.setPanoVideoControlModel(model);
		}
	}

	@Override
	public final void setPlaybackParams(PlaybackParams params) {
		if (client != null) {
			client.setPlaybackParams(params);
		}
	}

	@Override
	public final void setScreenOnWhilePlaying(boolean isScreenOn) {
		if (client != null) {
			client.setScreenOnWhilePlaying(isScreenOn);
		}
	}

	@Override
	public final void setStringOption(int key, String value) {
		if (client != null) {
			client.setStringOption(key, value);
		}
	}

	@Override
	public final void setStringOptionArray(int[] keys, String[] values_) {
	}

	@Override
	public final void setSurface(Surface surface) {
		// Null is forwarded as it is, and a non-null surface only when isValid() returns true; an
		// invalid surface is dropped without error and the client keeps its previous one.
		if (surface == null || surface.isValid()) {
			if (client != null) {
				client.setSurface(surface);
			}
		}
	}

	@Override
	public final void setTraitObject(int idx, TraitObject obj) {
		if (client != null) {
			client.setTraitObject(idx, obj);
		}
	}

	@Override
	public final void setVolume(float leftVolume, float rightVolume) {
		if (client != null) {
			client.setVolume(leftVolume, rightVolume);
		}
	}

	@Override
	public final void setWakeMode(Context context, int mode) {
		if (client != null) {
			client.setWakeMode(context, mode);
		}
	}

	@Override
	public final void start() {
		if (client != null) {
			client.start();
		}
	}

	@Override
	public final void stop() {
		if (client != null) {
			client.stop();
		}
	}

	@Override
	public final void switchStream(int nextIndex, int rate) {
		if (client != null) {
			client.switchStream(nextIndex, rate);
		}
	}

	@Override
	public final void takeScreenshot(OnScreenshotListener mOnScreenshotListener) {
		if (client != null) {
			client.takeScreenshot(mOnScreenshotListener);
		}
	}
}
