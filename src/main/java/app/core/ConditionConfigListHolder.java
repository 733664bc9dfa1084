/*
 * Binds TypeHolder2 to a list of ConditionConfig, adding no members of its own.
 */
package app.core;

import com.ss.android.ugc.aweme.playerkit.configpickerimpl.data.ConditionConfig;

import java.util.List;

public class ConditionConfigListHolder extends TypeHolder2<List<ConditionConfig>> {
}
