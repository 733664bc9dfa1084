/*
 * Callback receiving resolved video URL models as a list, as a model paired with a string, or
 * singly.
 */
package app.core;

import android.util.Pair;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public interface PreloadUrlCallback {

    void onUrlList(List<SimVideoUrlModel> urls);

    void onUrlPair(Pair<SimVideoUrlModel, String> pair);

    void onUrl(SimVideoUrlModel url);
}
