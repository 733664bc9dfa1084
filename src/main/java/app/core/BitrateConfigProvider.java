/*
 * A feature whose config is a ConfigSources built on first use from one fixed JSON rule and then
 * kept in the config field.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.g;

import java.util.ArrayList;
import java.util.List;

public final class BitrateConfigProvider extends ConfigurableFeature {
    /**
     * The field is public, so a value assigned from outside is returned by config() in place of
     * building one.
     */
    public ConfigSources config;

    @Override
    public ConfigSources config() {
        // Built on the first call; later calls return the same instance.
        if (null == config) {
            // One rule: on wifi with quality mode 3 or 4, use min_bitrate 200000 and the params
            // below.
            String str = "[{" +
                    "\"client_filter_requirement\":{" +
                    "\"network_type\":[\"wifi\"]," +
                    "\"user_choose_quality_mode\":[3,4]}," +
                    "\"config\":{" +
                    "\"min_bitrate\":200000," +
                    "\"param_a\":0," +
                    "\"param_b\":4.09949568e-9," +
                    "\"param_c\":0.0730333028," +
                    "\"param_d\":174827.725001}}]";

            // element comes from a Gson instance given the rule text; the null check below allows
            // for a result of null.
            g element = (g) new Gson().LC(g.class, str);
            // Nothing adds to this list before it is handed to ConfigSources.
            List<PredicateGroup> list = new ArrayList();

            if (element != null) {
                if (element.L.size() == 0) {
                    element.size();
                }

                element.size();
            }

            // The parsed element fills three slots. The predicate list stays empty.
            ConfigSources sources = new ConfigSources(element, element, null, element, list);
            sources.extraConfig = null;
            // Assigned only after extraConfig is set, so within one thread a non-null config field
            // always means a fully set-up ConfigSources.
            config = sources;
        }

        return config;
    }
}
