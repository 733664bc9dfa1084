/*
 * Interface extending LabeledItem that supplies a list of label strings.
 */
package app.core;

import java.util.List;

public interface LabelProvider extends LabeledItem {
    List<String> getLabels();
}
