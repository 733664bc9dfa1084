/*
 * Merges condition configs that Gson parses from a primary and a secondary JSON source and sorts
 * them with ConditionConfigComparator. It keeps the sorted list in sortedConfigs and splits it
 * into consecutive priority groups. configSource must be set before loadConditionGroups is called.
 */
package app.core;

import com.ss.android.ugc.aweme.playerkit.configpickerimpl.data.ConditionConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ConditionConfigGroupLoader {
    public ConfigSources configSource;
    public List<List<ConditionConfig>> groupedConfigs;
    public List<ConditionConfig> sortedConfigs;

    // Groups consecutive sorted configs; a group ends before a config whose priority is lower than the group's first.
    public final List<List<ConditionConfig>> loadConditionGroups() {
        Type type = new ConditionConfigListHolder().type;
        Collection primaryConfigs = (Collection) GsonUtils.fromJson(this.configSource.primary, type);
        Collection secondaryConfigs = (Collection) GsonUtils.fromJson(this.configSource.secondary, type);
        ArrayList<ConditionConfig> configs = new ArrayList<>();
        // A source that parses to null adds nothing, so two null sources give an empty list and no
        // groups.
        if (primaryConfigs != null) {
            configs.addAll(primaryConfigs);
        }
        if (secondaryConfigs != null) {
            configs.addAll(secondaryConfigs);
        }
        Collections.sort(configs, new ConditionConfigComparator());
        // Keeps its own copy of the sorted order, apart from the list the groups are cut from.
        this.sortedConfigs = new ArrayList<>(configs);
        ArrayList<List<ConditionConfig>> groups = new ArrayList<>();
        int size = configs.size();
        int i = 0;
        while (i < size) {
            List<ConditionConfig> group = new ArrayList<>();
            int i2 = i;
            while (true) {
                if (i2 < size) {
                    group.add(configs.get(i2));
                    int i3 = i2 + 1;
                    // Each config is compared with the group's first config, not with its
                    // neighbour. Sorted priorities 3,3,2,1 give the groups [3,3], [2] and [1],
                    // while 1,1,2 stays one group because no later value is lower.
                    if (i3 < size && configs.get(i3).getPriority() < configs.get(i).getPriority()) {
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
            groups.add(group);
            // Every group holds at least one config, so i advances and the loop ends.
            i += group.size();
        }
        return groups;
    }
}
