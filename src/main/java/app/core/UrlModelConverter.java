/*
 * Static mapping from a PlayRequest's video info to a SimVideoUrlModel. Callers get either null or
 * a model whose urlList is never null.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a play request into the url model the preloader takes: the video's id as source id, its key
 * as uri and the urls of its first bitrate variant. A request without a video gives null.
 */
public final class UrlModelConverter {
    private UrlModelConverter() {
    }

    public static SimVideoUrlModel convert(PlayRequest request) {
        if (request == null || request.video == null) {
            return null;
        }
        PlayerVideoInfo video = request.video;
        SimVideoUrlModel model = new SimVideoUrlModel(video.getVideoId());
        model.uri = video.getKey();
        List<VideoBitrateInfo> rates = video.getBitrateInfos();
        // The first variant's urls are copied into a new list, so editing the model's list leaves
        // the video's list alone. Missing variants or a null url list give an empty list.
        model.urlList = rates != null && !rates.isEmpty() && rates.get(0).getUrlList() != null
                ? new ArrayList<>(rates.get(0).getUrlList()) : new ArrayList<>();
        return model;
    }
}
