/*
 * Negated membership test on the AbSyncSet's values: it returns true when the value is absent and
 * false when present, the inverse of SetContainsPredicate for the same set.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class SetNotContainsPredicate extends Lambda implements Function1 {
    public final AbSyncSet abSyncSet;

    public SetNotContainsPredicate(AbSyncSet abSyncSet) {
        super(1);
        this.abSyncSet = abSyncSet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        return Boolean.valueOf(!this.abSyncSet.values.contains(t));
    }
}
