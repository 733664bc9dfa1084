/*
 * Three getters with no setters; each implementer decides where the values come from.
 */
package app.core;

import java.util.List;

/**
 * An operator step of a model: its name, string arguments and float options.
 */
public interface LabeledItem {
    String getOperator();

    List<String> getArgs();

    List<Float> getOPTs();
}
