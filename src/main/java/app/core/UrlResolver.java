/*
 * Contract producing a URL string from a SimVideoUrlModel.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public interface UrlResolver {
    String resolveUrl(SimVideoUrlModel model);
}
