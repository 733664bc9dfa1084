/*
 * Holds a predicate and a matcher fixed at construction; both fields are final, so the pair cannot
 * be swapped later.
 */
package common;

/**
 * A Roma condition filter: the predicate built from a condition model's condition lists and the matcher it is checked
 * with. Its only caller (ConditionModel.createFilter) builds it; no caller evaluates it.
 */
public class ConditionFilter<T> {
    public final ConditionPredicate predicate;
    public final ConditionMatcher matcher;

    public ConditionFilter(ConditionPredicate predicate, ConditionMatcher matcher) {
        this.predicate = predicate;
        this.matcher = matcher;
    }
}
