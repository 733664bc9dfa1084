/*
 * Tests whether a value is among the AbSyncSet's values, reading the live collection on every
 * call. SetNotContainsPredicate gives the opposite answer.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class SetContainsPredicate extends Lambda implements Function1 {
    public final AbSyncSet abSyncSet;

    public SetContainsPredicate(AbSyncSet abSyncSet) {
        super(1);
        this.abSyncSet = abSyncSet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        return Boolean.valueOf(this.abSyncSet.values.contains(t));
    }
}
