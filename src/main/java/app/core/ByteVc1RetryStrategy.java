/*
 * Player strategy that retries a failed playback without ByteVC1 data. A SimKitPlayer_PLAY event
 * stores the request being played. A PlayerCallback_FAILED event whose video key matches that
 * request and whose error code is 1 rebuilds the request. The rebuild clears the ByteVC1 play
 * address, keeps only bit rates with codec 0, and drops ByteVC1-flagged meta from the H.264
 * address along with its PlayerCache entry. The player then gets the request again, but only if
 * something playable is left.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ByteVc1RetryStrategy extends PlayerStrategy2 {
    /**
     * Last request seen on SimKitPlayer_PLAY; a failure is only retried when its video key equals
     * this request's key, so failures of other videos are ignored.
     */
    public PlayerVideoInfo currentPlayRequest;

    public ByteVc1RetryStrategy(StrategyContext context) {
        super(context);
    }

    @Override
    public final boolean isEnabled() {
        // Reports the strategy as enabled on every query, and also notifies the service each time.
        AppContext3.INSTANCE.holder.getService().onStrategyEnabled();
        return true;
    }

    @Override
    public final String getStrategyName() {
        return "ByteVC1RetryStrategy";
    }

    @Override
    public final List<String> getSubscribedEvents() {
        return Arrays.asList(
                "PlayerCallback_FAILED",
                "SimKitPlayer_PLAY"
        );
    }

    @Override
    public final void onEvent(Object obj, String event) {
        SimVideo video;
        List<SimBitRate> list;
        List<SimBitRate> newList;
        PlayRequest playRequest;
        switch (event) {
            case "PlayerCallback_FAILED":
                PlayerEvent2 playerEvent = (PlayerEvent2) obj;
                // All four conditions must hold: a non-empty key, a stored request, matching keys
                // and error code 1; anything else just returns.
                if (!TextUtils.isEmpty(playerEvent.videoKey)
                        && currentPlayRequest != null
                        && TextUtils.equals(currentPlayRequest.getKey(), playerEvent.videoKey)
                        && 1 == playerEvent.error.code) {
                    // The retry request is derived from the stored request and its video is then
                    // edited in place below.
                    playRequest = PlayRequestUtils.buildPlayRequest(currentPlayRequest, null);
                    video = playRequest.video;
                    if (video != null) {
                        video.playAddrBytevc1 = null;
                        list = video.getBitRateList();
                        // Bit rates with codec 0 are kept and all others dropped; a null list
                        // yields an empty list rather than null.
                        newList = new ArrayList();
                        if (list != null) {
                            for (SimBitRate bitRate : list) {
                                if (bitRate.codec == 0) {
                                    newList.add(bitRate);
                                }
                            }
                        }
                        video.bitRate = newList;
                        // 移除play_addr中的ByteVc1信息
                        if (video.getPlayAddrH264() != null
                                && video.getPlayAddrH264().meta != null
                                && video.getPlayAddrH264().meta.isBytevc1() == 1) {
                            // Clearing the meta and evicting the cache entry keyed by the H.264
                            // URI happen only when the meta is flagged as ByteVC1; an empty URI
                            // skips the eviction.
                            video.getPlayAddrH264().meta = null;
                            PlayerCache playerCache = PlayerCache.instance;
                            String uri = video.getPlayAddrH264().uri;
                            if (!TextUtils.isEmpty(uri)) {
                                playerCache.cache.remove(uri);
                            }
                        }
                        // Replays only if an H.264 address remains or the filtered bit rate list
                        // is non-empty; e.g. a video whose only bit rates had other codecs and no
                        // H.264 address is not retried.
                        if (video.getPlayAddrH264() != null
                                || (video.getBitRateList() != null && video.getBitRateList().size() != 0)) {
                            playRequest.video = video;
                            if (context.getPlayer() != null) {
                                context.getPlayer().onPlayRequest(playRequest);
                            }
                        }
                    }
                }
                // Returning here keeps the failure branch from falling into the PLAY case, which
                // would overwrite currentPlayRequest with a PlayerEvent2.
                return;
            case "SimKitPlayer_PLAY":
                // PLAY events are expected to carry a PlayerVideoInfo; the cast fails otherwise.
                currentPlayRequest = (PlayerVideoInfo) obj;
        }
    }

}
