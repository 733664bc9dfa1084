/*
 * Playback options with defaults: autoplay, muted and loop on, speed 1.0, Normal scale mode,
 * hardware decode and caching on. Max and min bitrate and priority are -1, and the session id,
 * source tag and cache key are "". Fields declared final keep these fixed values on every
 * instance, so only the non-final fields can vary. useTextureView is read from PlayerFlags each
 * time an instance is built.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.OnPreRenderListener;

import java.util.HashMap;

public final class PlayerOptions {

    public final float speed = 1.0F;

    public boolean autoPlay = true;

    public boolean muted = true;

    public boolean loop = true;

    public final int maxBitrate = -1;

    public final int minBitrate = -1;

    public final boolean isHardwareDecode = true;

    public String sessionId = "";

    public final String sourceTag = "";

    public boolean keepScreenOn;

    public boolean pauseOnBackground;

    public final ScaleMode scaleType = ScaleMode.Normal;

    public final boolean useTextureView = PlayerFlags.useTextureView();

    public boolean reuseSurface;

    public boolean renderEnabled;

    public String tag;

    public HashMap<String, Object> extras;

    public int startPosition;

    public boolean preRender;

    public final int priority = -1;

    public boolean enabled = true;

    public final String cacheKey = "";

    public final boolean shouldCache = true;

    public int retryCount = 0;

    public String playerTag;

    public OnPreRenderListener listener;

    public boolean mirror;

    public Runnable onRenderRunnable;

    public boolean disableAudio;

    public boolean autoRelease;

}
