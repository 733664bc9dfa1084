/*
 * Registers itself with a saved-state registry when constructed. When asked to save, it writes the
 * recorded class names into a new bundle under classes_to_restore.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateRestarter implements SavedStateProvider {
    /**
     * The LinkedHashSet keeps insertion order and drops duplicate names.
     */
    public final Set<String> classNames = new LinkedHashSet<>();

    @Override
    public final Bundle saveState() {
        SavedStateSupport.prepare();
        Pair[] pairs = new Pair[0];
        Bundle of = BundleFactory.of(Arrays.copyOf(pairs, pairs.length));
        List list = ListConversions.toList(this.classNames);
        // putStringArrayList needs an ArrayList, so any other List is copied into one.
        of.putStringArrayList("classes_to_restore",
                list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
        return of;
    }

    public SavedStateRestarter(SavedStateRegistry savedStateRegistry) {
        savedStateRegistry.registerProvider("androidx.savedstate.Restarter", this);
    }
}
