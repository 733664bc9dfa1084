/*
 * Keeps the given nested list by reference; the field is final, but the lists stay open to change
 * by whoever owns them.
 */
package common;

import com.google.gson.JsonPrimitive;

import java.util.List;

/** The condition lists ("c") of a Roma condition model, as the predicate of its filter. */
public class ConditionPredicate {
    public final List<List<JsonPrimitive>> conditions;

    public ConditionPredicate(List<List<JsonPrimitive>> conditions) {
        this.conditions = conditions;
    }
}
