/*
 * Subclasses Gson's TypeToken so that the generic type RateSettingsResponse<PlayerTypeAbConfigV2>
 * survives erasure when Gson parses it.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.aweme.simkit.model.hwdec.PlayerTypeAbConfigV2;

public class RateSettingsResponseTypeToken extends TypeToken<RateSettingsResponse<PlayerTypeAbConfigV2>> {
}
